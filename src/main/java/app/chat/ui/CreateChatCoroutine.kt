package app.chat.ui

import app.hub.AccountHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Calls uploadRecord with fixed arguments on the IO dispatcher. */
class CreateChatCoroutine {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // Throws when no account API is set.
        val ah = AccountHolder.api!!
        ah.uploadRecord(0L, 0L, "", "", 9)
    }
}
