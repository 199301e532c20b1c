/*
 * Runs a purchase-history query for subscriptions when invoked, replying to whichever collector
 * the shared holder contains at call time.
 */
package app.billing

import kotlin.jvm.internal.Ref

class SubsReportAction(
    val context: BillingContext,
    val historyListenerRef: Ref.ObjectRef<PurchaseHistoryCollector>
) : Function0<Unit> {

    override fun invoke() {
        context.billingClient.queryPurchaseHistoryAsync(
            "subs",
            historyListenerRef.element
        )
    }

}
