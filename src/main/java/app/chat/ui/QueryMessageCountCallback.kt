package app.chat.ui

import app.billing.BillingUtils
import app.hub.ResultCallback

class QueryMessageCountCallback : ResultCallback<Number> {
    /**
     * The error is ignored; only the count is logged, truncated to an Int.
     */
    override fun onResult(result: Number, error: Throwable?) {
        val count = result.toInt()
        BillingUtils.logInt("onCreate, qryMessageCount result:", count, "ChatActivity")
    }
}
