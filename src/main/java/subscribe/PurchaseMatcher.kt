/*
 * Picks the SkuDetails whose sku equals the current user's team productId, then the first purchase
 * that lists that sku, and passes both to the callback held in resultCallback. If either lookup
 * fails, it shows the matching error toast and dismisses the activity's dialog instead of calling
 * back.
 */
package subscribe

import app.billing.BillingContext
import app.hub.AccountHolder
import app.toast.Toaster
import billing.BillingException
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R

class PurchaseMatcher(
    val activity: SubscriptionExpiredV2Activity,
    val purchases: List<Purchase>?,
    val resultCallback: Ref.ObjectRef<out (Purchase?, SkuDetails?) -> Unit>
) : (BillingContext, List<SkuDetails>?, BillingException?) -> Unit {
    override fun invoke(ctx: BillingContext, skuDetailsList: List<SkuDetails>?, billingException: BillingException?) {
        var matchedSkuDetails: SkuDetails? = null
        // Every entry is checked, and later matches overwrite earlier ones, so with duplicate skus
        // the last one is kept. A null list matches nothing.
        skuDetailsList?.forEach { skuDetails ->
            if (skuDetails.sku == "${AccountHolder.currentUser?.teamInfo?.productId}") {
                matchedSkuDetails = skuDetails
            }
        }
        val skuDetails = matchedSkuDetails
        if (skuDetails != null) {
            // The first purchase that covers the matched SKU wins
            val purchase = purchases?.firstOrNull { it.skus.contains(skuDetails.sku) }
            if (purchase != null) {
                resultCallback.element.invoke(purchase, skuDetails)
            } else {
                Toaster.showResource(R.string.cant_find_purchase)
                activity.dismissDialog()
            }
        } else {
            Toaster.showResource(R.string.cant_find_sku)
            activity.dismissDialog()
        }
    }
}
