/*
 * Logs a purchase history query result and passes the record list to the optional callback, adding
 * a BillingException when the list is null or empty.
 */
package app.billing

import app.chat.util.AccountConfig
import common.describe as toLogString
import com.android.billingclient.api.PurchaseHistoryResponseListener as PurchaseHistoryListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord
import billing.BillingException

class PurchaseHistoryCallback(private val tag: String, private val callback: ((MutableList<PurchaseHistoryRecord>?, BillingException?) -> Unit)?) : PurchaseHistoryListener {

    override fun onPurchaseHistoryResponse(result: BillingResult, list: MutableList<PurchaseHistoryRecord>?) {
        AccountConfig.log(tag, buildString { append("#a ").append(result.toLogString()).append(", ").append(list?.let { java.util.Arrays.toString(it.toTypedArray()) }) })
        var exception: BillingException? = null
        // An empty list counts as a failure even if the result code reports success; the exception
        // keeps both the result and the list for the caller.
        if (list.isNullOrEmpty()) {
            exception = BillingException("can't find purchaseHistoryList")
            exception.billingResult = result
            exception.extra = list
        }
        callback?.invoke(list, exception)
    }
}
