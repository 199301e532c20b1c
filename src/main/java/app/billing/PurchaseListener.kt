/*
 * Merges the answers of two async purchase queries into one callback. Each answer is logged,
 * filtered by account, and then stored either as purchases or as an error. After the second
 * answer, the callback gets either every purchase found or null with an exception carrying all
 * recorded errors.
 */
package app.billing

import com.android.billingclient.api.PurchasesResponseListener as PurchaseQueryListener
import app.chat.util.AccountConfig
import app.chat.util.Analytics
import billing.BillingException
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref

// Collects the results of both purchase queries; the callback fires once the second one has answered.
class PurchaseListener(val instance: BillingContext, val tag: Ref.ObjectRef<String>, val callback: Ref.ObjectRef<((List<Purchase>?, BillingException?) -> Unit)?>) :
    PurchaseQueryListener {
    /**
     * Never reset, so an instance serves exactly one pair of queries; any later answer does not
     * fire the callback again.
     */
    var callCount = 0

    val purchases: MutableList<Purchase> = ArrayList()

    val errors: MutableList<BillingException> = ArrayList()

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchaseList: List<Purchase>) {
        AccountConfig.log(
            tag.element,
            "#b#" + callCount + " " + Analytics.describe(billingResult) + ", " + purchaseList.toTypedArray()
                .contentToString()
        )
        val qFP = BillingContext.filterPurchasesByAccount(purchaseList)
        AccountConfig.log(
            tag.element,
            "#b#" + callCount + " after filter, " + qFP.toTypedArray().contentToString()
        )
        // A list that is non-empty but fully filtered out still counts as an error.
        if (qFP.isEmpty()) {
            val ex = BillingException("can't find purchase")
            ex.billingResult = billingResult
            errors.add(ex)
        } else {
            purchases.addAll(qFP)
        }
        callCount++
        if (callCount == 2) {
            // If either query found purchases, they are delivered and the other query's error is
            // dropped.
            if (purchases.isNotEmpty()) {
                callback.element?.invoke(purchases, null)
            } else {
                val ex = BillingException("can't find purchase")
                ex.extra = errors
                // The exception carries the second answer's billing result, while extra holds both
                // errors.
                ex.billingResult = billingResult
                callback.element?.invoke(null, ex)
            }
        }
    }
}
