package app.billing

import billing.BillingError
import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref

/**
 * Reads callbackRef at call time. A null element drops the result.
 */
class PurchaseResultForwarder(
    val callbackRef: Ref.ObjectRef<((Purchase?, BillingError?) -> Unit)?>
) : (Purchase?, BillingError?) -> Unit {

    override fun invoke(purchase: Purchase?, error: BillingError?) {
        callbackRef.element?.invoke(purchase, error)
    }
}
