/*
 * Runs a purchase-history query for one-time products when invoked. The reply goes to whichever
 * PurchaseHistoryCollector the shared holder contains at that moment.
 */
package app.billing

import kotlin.jvm.internal.Ref

class InAppReportAction(
    val context: BillingContext,
    val historyListenerRef: Ref.ObjectRef<PurchaseHistoryCollector>
) : Function0<Unit> {

    override fun invoke() {
        context.billingClient.queryPurchaseHistoryAsync(
            "inapp",
            historyListenerRef.element
        )
    }

}
