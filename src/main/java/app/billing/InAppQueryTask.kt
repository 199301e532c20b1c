/*
 * Starts the in-app purchase query, reporting to the shared listener's current element.
 */
package app.billing

import kotlin.jvm.internal.Ref

class InAppQueryTask(val instance: BillingContext, val listener: Ref.ObjectRef<PurchaseListener>) :
    () -> Unit {
    override fun invoke() {
        instance.billingClient.queryPurchasesAsync("inapp", listener.element)
    }
}
