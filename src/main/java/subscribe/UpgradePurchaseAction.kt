/*
 * Runs after billing to find the plan chosen on the upgrade screen. It searches the visible pro
 * area and then the visible basic area for the first visible, selected long item, and takes the
 * SkuDetails from its tag. With a plan found, it stores that plan under "finalSkuDetails", logs
 * event 104 with id, price and currency, and routes on the purchase and skuDetails arguments.
 * Without a plan, it prompts the user to choose one and ends the flow.
 */
package subscribe

import android.view.View
import androidx.core.view.children
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.model.response.toPhoneNumber
import com.tz.android.businessline.subscribe.SubscriptionUpgradeV2Activity
import com.tz.android.businessline.widget.ELProductLongItemView
import app.chat.util.AnalyticsLogger
import app.toast.Toaster
import me.syvovik.im.core.RtProperties
import me.easyline.call.text.R

class UpgradePurchaseAction(
    private val activity: SubscriptionUpgradeV2Activity,
    private val info: NumberInfo,
) : (Purchase?, SkuDetails?) -> Unit {

    override fun invoke(
        purchase: Purchase?,
        skuDetails: SkuDetails?,
    ) {
        var finalSkuDetails: SkuDetails? = null
        // A selected item in the first area ends the search, even without SkuDetails
        var found = false
        if (activity.binding.proArea.visibility == View.VISIBLE) {
            for (child in activity.binding.proArea.children) {
                val item = child as? ELProductLongItemView
                // Hidden or unselected items are passed over, and the first match in child order
                // wins.
                if (item != null && item.visibility == View.VISIBLE && item.isSelected) {
                    val sku = child.tag as? SkuDetails
                    if (sku != null) {
                        finalSkuDetails = sku
                    }
                    found = true
                    break
                }
            }
        }
        // The basic area is searched only if the pro area is hidden or had no selected item.
        // Example: a selected pro item with no SkuDetails tag sets found, so basic is skipped,
        // finalSkuDetails stays null and the choose-a-plan toast appears.
        if (!found && activity.binding.basicArea.visibility == View.VISIBLE) {
            for (child in activity.binding.basicArea.children) {
                val item = child as? ELProductLongItemView
                if (item != null && item.visibility == View.VISIBLE && item.isSelected) {
                    val sku = child.tag as? SkuDetails
                    if (sku != null) {
                        finalSkuDetails = sku
                    }
                    // No found flag is needed here because no later area is searched.
                    break
                }
            }
        }
        if (finalSkuDetails != null) {
            RtProperties.put("finalSkuDetails", finalSkuDetails)
            AnalyticsLogger.logEvent(
                104,
                mapOf(
                    "productId" to finalSkuDetails.sku,
                    "organicPrice" to finalSkuDetails.price,
                    "currencyCode" to finalSkuDetails.priceCurrencyCode,
                ),
            )

            // With neither a purchase nor details, the selected plan goes to the
            // expired-subscription handler under the SubscriptionExpiredV2 key.
            if (purchase == null && skuDetails == null) {
                activity.onExpired(
                    phoneNumber = info.toPhoneNumber(),
                    skuDetails = finalSkuDetails,
                    orderResponseKey = "SubscriptionExpiredV2"
                )
            } else if (purchase != null && skuDetails != null) {
                // The passed skuDetails is only checked for non-null; the plan found on screen is
                // what gets handled.
                activity.onPurchaseHandled(finalSkuDetails, purchase)
            } else {
                // Exactly one of purchase and skuDetails being null counts as an error.
                Toaster.showResource(R.string.common_error)
                activity.finishFlow()
            }
        } else {
            Toaster.showResource(R.string.please_choose_a_plan)
            activity.finishFlow()
        }
    }
}
