/*
 * Runs one message-id load on the account API for a fixed one-element list, wrapped as a coroutine
 * body that ignores its scope.
 */
package app.setting.tasks

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import app.chat.ui.CommonUtils
import app.hub.AccountHolder

internal suspend fun startBusinessInsights() {
    AccountHolder.api!!.loadMessageIds(listOf(19))
}

class BusinessInsightsStartCoroutine(continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = startBusinessInsights()
}
