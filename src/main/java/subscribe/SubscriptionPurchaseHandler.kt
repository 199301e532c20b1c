/*
 * Completes a subscription flow using the visible, selected ELProductShortItemView in the product
 * area, reading its SkuDetails from the view tag. With neither a purchase nor SKU details, it
 * starts a new purchase for the number. With both, it passes the existing purchase to
 * handleExpiredPurchase. If exactly one is present, or no product is selected, it shows an error
 * toast and dismisses the dialog.
 */
package subscribe

import app.chat.util.Analytics
import app.toast.Toaster
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.model.response.toPhoneNumber
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity
import com.tz.android.businessline.widget.ELProductShortItemView
import me.easyline.call.text.R
import me.syvovik.im.core.RtProperties

/**
 * Uses the product the user selected in the product area (cardLayout), not the SKU details passed in, for both
 * the analytics event and the purchase.
 */
class SubscriptionPurchaseHandler(
    val numberInfo: NumberInfo,
    val activity: SubscriptionExpiredV2Activity
) : (Purchase?, SkuDetails?) -> Unit {
    override fun invoke(purchase: Purchase?, skuDetails: SkuDetails?) {
        var finalSkuDetails: SkuDetails? = null
        for (i in 0 until activity.binding.cardLayout.childCount) {
            val view = activity.binding.cardLayout.getChildAt(i)
            if (view is ELProductShortItemView && view.visibility == 0 && view.isSelected) {
                val skuDetails3 = view.tag
                // The loop stops at the first visible selected item even if its tag is not
                // SkuDetails, and that case leads to the error branch.
                finalSkuDetails = if (skuDetails3 is SkuDetails) skuDetails3 else null
                break
            }
        }
        if (finalSkuDetails != null) {
            // The selected SkuDetails is stored under "finalSkuDetails" before the event is
            // logged, and this happens even when the branch below ends in an error.
            RtProperties.put("finalSkuDetails", finalSkuDetails)
            Analytics.logEvent(101, linkedMapOf("productId" to finalSkuDetails.sku, "organicPrice" to finalSkuDetails.price, "currencyCode" to finalSkuDetails.priceCurrencyCode), 12)
            if (purchase != null || skuDetails != null) {
                if (purchase != null && skuDetails != null) {
                    activity.handleExpiredPurchase(finalSkuDetails, purchase)
                } else {
                    Toaster.showResource(R.string.common_error)
                    activity.dismissDialog()
                }
            } else {
                activity.purchase(numberInfo.toPhoneNumber(), finalSkuDetails, "SubscriptionExpiredV2")
            }
        } else {
            Toaster.showResource(R.string.common_error)
            activity.dismissDialog()
        }
    }
}
