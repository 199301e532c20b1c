package app.setting.tasks

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import app.hub.AccountHolder

/** Coroutine body started from the text signature settings screen. */
class TextSigLoadCoroutine(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = load()


    /** Passes a list holding the id 14 to the account API. */
    internal suspend fun load() {
            // Throws if the account API has not been set.
            val api = AccountHolder.api!!
            val tabIds = listOf(14)
            api.loadMessageIds(tabIds)
    }
}
