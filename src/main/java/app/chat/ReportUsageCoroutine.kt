/*
 * Suspends while loading message ids of one type for the current account, which must be set or the
 * call throws.
 */
package app.chat

import app.chat.ui.CommonUtils
import app.hub.AccountHolder

suspend fun reportUsageCoroutine(reportType: Int) = AccountHolder.current!!.loadMessageIds(
   listOf(reportType)
)
