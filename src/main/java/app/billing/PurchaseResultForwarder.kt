/*
 * Forwards a purchase result to whatever callback callbackRef holds at call time, so a later
 * replacement is used and a null drops it.
 */
package app.billing

import billing.BillingException
import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref

class PurchaseResultForwarder(
    val callbackRef: Ref.ObjectRef<((Purchase?, BillingException?) -> Unit)?>
) : (Purchase?, BillingException?) -> Unit {

    override fun invoke(purchase: Purchase?, error: BillingException?) {
        callbackRef.element?.invoke(purchase, error)
    }
}
