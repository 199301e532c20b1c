/*
 * Completes a purchase once its SkuDetails are known, passing the purchase and the shared
 * callbackRef to an acknowledge or consume listener that reports the outcome.
 */
package app.billing

import billing.BillingException
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.ConsumeParams
import kotlin.jvm.internal.Ref

class SkuTypeDispatcher(
    val purchase: Purchase,
    val billingManager: BillingContext,
    val callbackRef: Ref.ObjectRef<((Boolean, BillingException?) -> Unit)?>
) : (SkuDetails) -> Unit {

    // subscriptions are acknowledged, in-app items are consumed
    override fun invoke(sDetail: SkuDetails) {
        // The type strings are the Play Billing values "subs" and "inapp", and matching is exact.
        if (sDetail.type == "subs") {
            // In both branches a missing token throws to the caller instead of reaching
            // callbackRef, so no result callback fires.
            val token = purchase.purchaseToken
                ?: throw IllegalArgumentException("Purchase token must be set")
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
            val client = billingManager.billingClient
            val listener = AcknowledgeResultCallback(callbackRef, purchase)
            // The client reports every outcome, a lost connection included, to the listener.
            client.acknowledgePurchase(params, listener)
        } else if (sDetail.type == "inapp") {
            val token = purchase.purchaseToken
                ?: throw IllegalArgumentException("Purchase token must be set")
            val params = ConsumeParams.newBuilder().setPurchaseToken(token).build()
            val client = billingManager.billingClient
            // ConsumeResultCallback reads callbackRef.element only when the consume response
            // arrives.
            val listener = ConsumeResultCallback(callbackRef, purchase)
            client.consumeAsync(params, listener)
        } else {
            // Any other type fails at once on the calling thread, with the SkuDetails attached to
            // the exception.
            callbackRef.element?.invoke(
                false,
                BillingException("Unrecognized type !!").apply {
                    skuDetails = sDetail
                })
        }
    }
}
