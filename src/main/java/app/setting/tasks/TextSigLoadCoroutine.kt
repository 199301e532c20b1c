package app.setting.tasks

import app.hub.AccountHolder

/** Coroutine body started from the text signature settings screen. */
class TextSigLoadCoroutine {

    /** Passes a list holding the id 14 to the account API. */
    internal suspend fun load() {
            // Throws if the account API has not been set.
            val api = AccountHolder.api!!
            val tabIds = listOf(14)
            api.loadMessageIds(tabIds)
    }
}
