/*
 * Logs a purchases query result, keeps only the purchases that
 * BillingContext.filterPurchasesByAccount returns, logs that filtered list and hands it to the
 * optional callback, adding a BillingException when nothing is left.
 */
package app.billing

import app.chat.util.AccountConfig
import common.describe as toLogString
import com.android.billingclient.api.PurchasesResponseListener as PurchasesListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import billing.BillingException

class PurchaseListCallback(
        private val owner: BillingContext, private val tag: String, private val callback: ((MutableList<Purchase>?, BillingException?) -> Unit)?
) : PurchasesListener {


    override fun onQueryPurchasesResponse(result: BillingResult, list: MutableList<Purchase>) {
        AccountConfig.log(tag, buildString {
            append("#a ").append(result.toLogString()).append(", ").append(java.util.Arrays.toString(list.toTypedArray()))
        })

        val purchaseList = BillingContext.filterPurchasesByAccount(list)
        AccountConfig.log(tag, buildString { append("#a after filter, ").append(java.util.Arrays.toString(purchaseList.toTypedArray())) })
        var e: BillingException? = null
        // The failure check runs on the filtered list, so a response whose purchases are all
        // removed by the filter is reported like an empty one; the callback still gets the empty
        // list.
        if (purchaseList.isEmpty()) {
            e = BillingException("can't find purchaseList")
            e.billingResult = result
            e.extra = purchaseList
        }
        callback?.invoke(purchaseList, e)
    }
}
