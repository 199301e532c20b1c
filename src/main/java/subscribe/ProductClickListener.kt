/*
 * Handles a tap on a product item. It walks the short product items of both containers and marks
 * only the tapped one as selected. For the tapped item it reads the SkuDetails stored under the
 * sku_detail tag and shows that price with its period. It then either hides the trial text for pro
 * purchases or fills it with the trial-then-price wording, and logs event 97 with the product id.
 */
package subscribe

import android.view.View
import androidx.core.view.children
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.subscribe.SubscriptionV2Activity
import com.tz.android.businessline.widget.ELProductShortItemView
import app.chat.util.AnalyticsLogger
import app.hub.SubscriptionHelper
import me.easyline.call.text.R

class ProductClickListener(
    private val activity: SubscriptionV2Activity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Both containers are walked as one sequence, so a tap in either one clears the selection
        // in the other.
        sequenceOf(
            activity.binding.productContainer.children,
            activity.binding.discountProductContainer.children,
        ).flatten()
            .forEach {
                // Children of other view types are skipped and keep their selection state.
                if (it is ELProductShortItemView) {
                    it.isSelected = it == view
                    if (it == view) {
                        val details = it.getTag(R.id.sku_detail) as? SkuDetails
                        // A tapped item without SkuDetails still becomes selected, but the price,
                        // trial text and event are left unchanged.
                        if (details != null) {
                            activity.binding.priceText.text =
                                SubscriptionHelper.priceWithPeriod(details)
                            // The pro branch only hides the trial text; the other branch sets its
                            // text but does not change its visibility.
                            if (activity.purchaseSource().isPro) {
                                activity.binding.trialText.visibility = View.GONE
                            } else {
                                activity.binding.trialText.text =
                                    activity.getString(
                                        R.string.svn_days_free_trail_and_then_xxx,
                                        SubscriptionHelper.priceWithPeriod(details)
                                    )
                            }

                            val skuDetails = details
                            AnalyticsLogger.logEvent(
                                97,
                                mapOf(
                                    "productId" to skuDetails.sku,
                                ),
                            )
                        }
                    }
                }
            }
    }
}
