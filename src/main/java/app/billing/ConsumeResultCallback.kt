/*
 * Turns a Play Billing consume response into a success-or-error call on the callback held in
 * resultRef, which is read when the response arrives and skipped if null.
 */
package app.billing

import billing.BillingException
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import kotlin.jvm.internal.Ref
import com.android.billingclient.api.ConsumeResponseListener as ConsumeListener
import app.chat.util.Analytics as AnalyticsTracker

class ConsumeResultCallback(
    val resultRef: Ref.ObjectRef<((Boolean, BillingException?) -> Unit)?>,
    val purchase: Purchase
) : ConsumeListener {

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == 0) {
            resultRef.element?.invoke(true, null)
        } else {
            // Any response code other than 0 (OK) fails, and the exception carries the raw
            // BillingResult in both billingResult and extra, plus the consumed purchase.
            resultRef.element?.invoke(false, BillingException(AnalyticsTracker.describe(billingResult).toString())
                .apply {
                    this.billingResult = billingResult
                    this.extra = billingResult
                    this.purchase = this@ConsumeResultCallback.purchase
                })
        }
    }
}
