package app.billing

import billing.BillingException
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref
import app.chat.util.Analytics as AnalyticsTracker

/**
 * Finishes a subscription acknowledge. The result goes to whatever callback is in resultRef at
 * the time of the response. A null element drops it.
 */
class AcknowledgeResultCallback(
    val resultRef: Ref.ObjectRef<((Boolean, BillingException?) -> Unit)?>,
    val purchase: Purchase
) : AcknowledgePurchaseResponseListener {

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // Only OK reports success with no error.
        if (billingResult.responseCode == 0) {
            resultRef.element?.invoke(true, null)
        } else {
            resultRef.element?.invoke(false, BillingException(AnalyticsTracker.describe(billingResult))
                .apply {
                    this.billingResult = billingResult
                    this.extra = billingResult
                    this.purchase = this@AcknowledgeResultCallback.purchase
                })
        }
    }
}
