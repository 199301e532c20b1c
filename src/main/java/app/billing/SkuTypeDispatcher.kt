package app.billing

import android.text.TextUtils
import billing.BillingError
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.e_2
import com.google.android.gms.internal.play_billing.zzb
import kotlin.jvm.internal.Ref
import playbilling.AcknowledgeCallable
import playbilling.AcknowledgeTimeout
import playbilling.ConsumeCallable
import playbilling.ConsumeTimeout
import playbilling.InAppConsumeParams
import playbilling.SubsConsumeParams
import util.AnalyticsTracker

/**
 * Completes a purchase according to the type in its SkuDetails. Any type other than "subs" or
 * "inapp" fails the callback without contacting the billing client.
 */
class SkuTypeDispatcher(
    val purchase: Purchase,
    val billingManager: BillingManager,
    val callbackRef: Ref.ObjectRef<((Boolean, BillingError?) -> Unit)?>
) : (SkuDetails) -> Unit {

    // subscriptions are acknowledged, in-app items are consumed
    override fun invoke(sDetail: SkuDetails) {
        if (sDetail.type == "subs") {
            // A purchase without a token throws here instead of reporting through the callback.
            val token = purchase.purchaseToken
                ?: throw IllegalArgumentException("Purchase token must be set")
            val params = SubsConsumeParams()
            params.purchaseToken = token
            val client = billingManager.billingClient
            val listener = AcknowledgeResultCallback(callbackRef, purchase)
            // Each rejecting branch records a result and reports it to the listener itself, so the
            // callback still fires on these paths.
            if (!client.w()) {
                val result = e_2.l
                client.o.record(AnalyticsTracker.billingLog(2, 3, result))
                listener.onAcknowledgeResponse(result)
            } else if (TextUtils.isEmpty(params.purchaseToken)) {
                zzb.zzj("BillingClient", "Please provide a valid purchase token.")
                val result = e_2.i
                client.o.record(AnalyticsTracker.billingLog(26, 3, result))
                listener.onAcknowledgeResponse(result)
            } else if (!client.u) {
                val result = e_2.b
                client.o.record(AnalyticsTracker.billingLog(27, 3, result))
                listener.onAcknowledgeResponse(result)
            } else if (client.E(
                    AcknowledgeCallable(client, params, listener, 0),
                    30000L,
                    AcknowledgeTimeout(client, listener, 0),
                    client.A()
                ) == null
            ) {
                val result = client.C()
                client.o.record(AnalyticsTracker.billingLog(25, 3, result))
                listener.onAcknowledgeResponse(result)
            }
        } else if (sDetail.type == "inapp") {
            val token = purchase.purchaseToken
                ?: throw IllegalArgumentException("Purchase token must be set")
            val params = InAppConsumeParams()
            params.purchaseToken = token
            val client = billingManager.billingClient
            val listener = ConsumeResultCallback(callbackRef, purchase)
            // The consume path checks only w() before calling E. It has no empty-token or u check.
            if (!client.w()) {
                val result = e_2.l
                client.o.record(AnalyticsTracker.billingLog(2, 4, result))
                listener.onConsumeResponse(result, params.purchaseToken)
            } else if (client.E(
                    ConsumeCallable(client, params, listener, 0),
                    30000L,
                    ConsumeTimeout(client, listener, params),
                    client.A()
                ) == null
            ) {
                val result = client.C()
                client.o.record(AnalyticsTracker.billingLog(25, 4, result))
                listener.onConsumeResponse(result, params.purchaseToken)
            }
        } else {
            callbackRef.element?.invoke(
                false,
                BillingError("Unrecognized type !!").apply {
                    data = sDetail
                })
        }
    }
}
