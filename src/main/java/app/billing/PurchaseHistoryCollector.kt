/*
 * Gathers purchase-history replies from two queries and reports them as one result. A reply with
 * records adds them to the list. An empty or null reply adds a BillingException instead. After the
 * second reply, the callback receives all collected records or, if there are none, an error
 * listing the failures. InAppReportAction and SubsReportAction each issue one such query and reach
 * the collector through a holder.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchaseHistoryRecord

import billing.BillingException
import kotlin.jvm.internal.Ref
import com.android.billingclient.api.PurchaseHistoryResponseListener as PurchaseHistoryRecordListener
import app.chat.util.Analytics as BillingUtils
import app.chat.util.AccountConfig as Logger

class PurchaseHistoryCollector(
    val callIdRef: Ref.ObjectRef<String>,
    val resultCallbackRef: Ref.ObjectRef<Function2<List<PurchaseHistoryRecord>?, BillingException?, Unit>?>
) : PurchaseHistoryRecordListener {

    /**
     * Counts the replies received. The result fires only when the count is exactly 2, so a third
     * reply adds data but reports nothing.
     */
    var responsesReceived = 0
    var historyRecords = arrayListOf<PurchaseHistoryRecord>()
    var failures = arrayListOf<BillingException>()

    override fun onPurchaseHistoryResponse(
        billingResult: BillingResult,
        purchaseHistoryRecords: MutableList<PurchaseHistoryRecord>?
    ) {
        Logger.log(
            callIdRef.element,
            StringBuilder("#b#").append(responsesReceived)
                .append(' ').append(BillingUtils.describe(billingResult)).append(", ")
                .append(purchaseHistoryRecords?.toTypedArray()?.contentToString()).toString()
        )

        if (purchaseHistoryRecords.isNullOrEmpty()) {
            val e = BillingException("can't find PurchaseHistory")
            e.billingResult = billingResult
            failures.add(e)
        } else {
            historyRecords.addAll(purchaseHistoryRecords)
        }

        responsesReceived++
        // The result is reported once the second response has arrived
        if (responsesReceived == 2) {
            // Example: inapp returns nothing and subs returns 3 records, so the callback gets
            // those 3 and the inapp failure is dropped. If both replies are empty, extra holds 2
            // failures and billingResult is the second reply's.
            if (historyRecords.isEmpty()) {
                resultCallbackRef.element?.invoke(null, BillingException("can't find PurchaseHistory").apply {
                    extra = this@PurchaseHistoryCollector.failures
                    this.billingResult = billingResult
                })
            } else {
                resultCallbackRef.element?.invoke(historyRecords, null)
            }
        }
    }

}
