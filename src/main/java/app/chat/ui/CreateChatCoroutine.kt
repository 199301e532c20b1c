/*
 * Suspend block that switches to Dispatchers.IO and calls uploadRecord on the account API there.
 * It does not keep the continuation argument.
 */
package app.chat.ui

import app.hub.AccountHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/** Calls uploadRecord with fixed arguments on the IO dispatcher. */
class CreateChatCoroutine(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = withContext(Dispatchers.IO) {
        // Throws NullPointerException when no account API is set, and the exception surfaces from
        // the withContext call.
        val ah = AccountHolder.api!!
        ah.uploadRecord(0L, 0L, "", "", 9)
    }
}
