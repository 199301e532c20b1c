/*
 * Logs a message count result, treating a null count as 0 and ignoring any error.
 */
package app.chat.ui

import app.billing.BillingUtils
import app.hub.ResultCallback

class QueryMessageCountCallback : ResultCallback<Int> {
    override fun onResult(result: Int?, error: Throwable?) {
        val count = result ?: 0
        BillingUtils.logInt("onCreate, qryMessageCount result:", count, "ChatActivity")
    }
}
