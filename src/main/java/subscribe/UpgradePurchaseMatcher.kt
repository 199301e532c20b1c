/*
 * Handles a SKU query result for the upgrade screen. It finds the SkuDetails for the current
 * user's team product id, then a purchase listing that sku, and passes both to onPurchaseMatched.
 * If either lookup fails, it shows a toast and closes the activity.
 */
package subscribe

import app.hub.AccountHolder
import app.billing.BillingContext
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.subscribe.SubscriptionUpgradeV2Activity
import billing.BillingException
import me.easyline.call.text.R
import app.toast.Toaster

class UpgradePurchaseMatcher(private val activity: SubscriptionUpgradeV2Activity,
                             private val onPurchaseMatched: (Purchase, SkuDetails) -> Unit,
                             private val purchases: List<Purchase>?
) : (BillingContext, List<SkuDetails>?, BillingException?) -> Unit {

    override fun invoke(p1: BillingContext, p2: List<SkuDetails>?, p3: BillingException?) {
        // May be null; toString() then yields "null", which matches a sku only if one is literally
        // that string.
        val currentProductId = AccountHolder.currentUser?.teamInfo?.productId

        // findLast keeps the last entry when several SkuDetails share the same sku.
        val currentPlanSkuDetails = p2?.findLast {
            it.sku == currentProductId.toString()
        }
        if (currentPlanSkuDetails != null) {
            // Takes the first purchase whose skus contain the plan's sku.
            val purchase = purchases?.find { purchase ->
                purchase.skus.contains(currentPlanSkuDetails.sku)
            }

            if(purchase != null) {
                onPurchaseMatched.invoke(purchase, currentPlanSkuDetails)
            } else {
                // Reached when purchases is null or none of them lists the plan's sku.
                Toaster.showResource(R.string.cant_find_purchase)

                activity.close()
            }
        } else {
            // Reached when p2 is null or lacks the current product id.
            Toaster.showResource(R.string.cant_find_sku)

            activity.close()
        }
    }
}
