/*
 * Loads message ids for the list `[15]` on the current account, throwing if no account is set.
 */
package app.chat.ui

import app.hub.AccountHolder

suspend fun fetchShortcutMessageIds() {
    AccountHolder.current!!.loadMessageIds(listOf(15))
}
