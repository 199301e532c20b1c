/*
 * Handles a purchases query for SubscriptionExpiredV2Activity. A null or empty list sends (null,
 * null) to the result callback. Otherwise the SKU details for the current user's team product are
 * queried as a subscription, and PurchaseMatcher completes the match. Only the purchases list
 * decides the path; billingException is not read.
 */
package subscribe

import app.billing.BillingContext
import app.hub.AccountHolder
import billing.BillingException
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity
import kotlin.jvm.internal.Ref

class PurchaseLookup(
    val resultCallback: Ref.ObjectRef<out (Purchase?, SkuDetails?) -> Unit>,
    val activity: SubscriptionExpiredV2Activity
) : (BillingContext, List<Purchase>?, BillingException?) -> Unit {
    override fun invoke(ctx: BillingContext, purchases: List<Purchase>?, billingException: BillingException?) {
        if (purchases == null || purchases.isEmpty()) {
            resultCallback.element.invoke(null, null)
        } else {
            val billingClient = activity.billingManager.gpContext
            val currentUser = AccountHolder.currentUser
            val productId = currentUser?.teamInfo?.productId
            // A null productId is formatted into the text "null", which is the same string
            // PurchaseMatcher compares against.
            billingClient.querySkuDetails(listOf("$productId"), "subs", PurchaseMatcher(activity, purchases, resultCallback))
        }
    }
}
