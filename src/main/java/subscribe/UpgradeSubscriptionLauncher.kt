/*
 * Handles a purchase query for the upgrade screen. With no purchases it reports (null, null)
 * straight away. Otherwise it queries the subscription SkuDetails for the current team product id
 * and lets UpgradePurchaseMatcher pair them with the purchases.
 */
package subscribe

import app.hub.AccountHolder
import app.billing.BillingContext
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.subscribe.SubscriptionUpgradeV2Activity
import billing.BillingException

class UpgradeSubscriptionLauncher(private val onPurchaseSelected: (pick: Purchase?, planSkuDetails: com.android.billingclient.api.SkuDetails?) -> Unit, private val activity: SubscriptionUpgradeV2Activity) : (BillingContext, List<Purchase>?, BillingException?) -> Unit {

    override fun invoke(p1: BillingContext, purchases: List<Purchase>?, p3: BillingException?) {
        // A null list and an empty one are treated alike; the exception argument is not consulted.
        if (purchases == null || purchases.isEmpty()) {
            onPurchaseSelected.invoke(null, null)
        } else {
            // The query runs on the activity's gpContext, not on the p1 context passed in.
            activity.billingManager.gpContext.querySkuDetails(
                listOf(AccountHolder.currentUser?.teamInfo?.productId.toString()), BillingClient.SkuType.SUBS,
                UpgradePurchaseMatcher(activity, onPurchaseSelected, purchases)
            )
        }
    }
}
