/*
 * Starts the subscription purchase query, reporting to the shared listener's current element.
 */
package app.billing

import kotlin.jvm.internal.Ref

class SubsQueryTask(val instance: BillingContext, val listener: Ref.ObjectRef<PurchaseListener>) :
    () -> Unit {
    override fun invoke() {
        instance.billingClient.queryPurchasesAsync("subs", listener.element)
    }
}
