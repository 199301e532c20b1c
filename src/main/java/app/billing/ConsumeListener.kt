/*
 * Turns a consume response into a (success, error) callback: an OK code reports true with no
 * error, and any other code reports false with a BillingException.
 */
package app.billing

import billing.BillingException
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import common.describe

class ConsumeListener(
    private val callback: ((Boolean, BillingException?) -> Unit)?,
    private val purchase: Purchase
) :
    ConsumeResponseListener {
    override fun onConsumeResponse(p0: BillingResult, p1: String) {
        if (p0.responseCode == BillingClient.BillingResponseCode.OK) {
            callback?.invoke(true, null)
        } else {
            // The exception carries the BillingResult as both extra and billingResult, plus the
            // purchase; the token p1 is not passed on.
            callback?.invoke(
                false, BillingException(p0.describe().toString())
                    .apply {
                        extra = p0
                        billingResult = p0
                        purchase = this@ConsumeListener.purchase
                    }
            )
        }
    }
}
