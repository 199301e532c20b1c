/*
 * One instance serves every product card. Each click walks the children of cardLayout and updates
 * the selected state of each ELProductShortItemView. For the clicked card it moves the badge, sets
 * the price and the center text, and logs the productId. It then uses the purchase state and
 * introductory pricing to decide whether the badge shows and which price is displayed.
 */
package subscribe

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity
import com.tz.android.businessline.widget.ELProductShortItemView
import android.widget.TextView
import app.hub.SubscriptionHelper.introductoryPriceWithPeriod
import app.hub.SubscriptionHelper.priceWithPeriod
import me.easyline.call.text.R
import app.chat.util.Analytics
import app.chat.util.AnalyticsLogger
import java.util.LinkedHashMap

/**
 * Handles product card selection clicks in the expired subscription screen.
 * Iterates all sibling product short-item views, marks the clicked one as
 * selected, aligns the promo badge over it, and updates the price/CTA text.
 */
class ProductSelectListener(
    private val activity: SubscriptionExpiredV2Activity
) : View.OnClickListener {

    /**
     * A null clickedView matches no card, so every card is deselected and nothing else changes.
     */
    override fun onClick(clickedView: View?) {
        val container = activity.binding.cardLayout
        val count = container.getChildCount()

        for (i in 0 until count) {
            // Children of other types are skipped and keep their selected state.
            val candidate = container.getChildAt(i) as? ELProductShortItemView ?: continue
            candidate.setSelected(candidate == clickedView)
            if (candidate != clickedView) continue

            // Align promo badge to the selected card
            val badgeParams = activity.binding.descriptionText.getLayoutParams()
            // The badge is re-anchored only when its params are ConstraintLayout.LayoutParams; otherwise it
            // keeps its old position.
            if (badgeParams is ConstraintLayout.LayoutParams) {
                // Tying left and right to the card centres the badge horizontally over it. Tying
                // both top and bottom to the card's top edge centres it vertically on that edge.
                badgeParams.leftToLeft = candidate.getId()
                badgeParams.rightToRight = candidate.getId()
                badgeParams.topToTop = candidate.getId()
                badgeParams.bottomToTop = candidate.getId()
                activity.binding.descriptionText.setLayoutParams(badgeParams)
            }

            // A card without a SkuDetails tag is still selected and gets the badge moved, but the
            // price text is left unchanged.
            val sku = candidate.getTag() as? SkuDetails ?: continue

            activity.binding.priceText.setText(priceWithPeriod(sku))
            activity.findViewById<TextView>(R.id.center_txt).setText(activity.getString(R.string.pay_immediately))

            val params = LinkedHashMap<String, String>()
            params["productId"] = sku.sku
            AnalyticsLogger.add(100, params, 12)

            // An already purchased SKU hides the badge and keeps the regular price. A true
            // setExpiredHalfOffTestMode flag skips this check, so the introductory path runs.
            if (activity.isSkuPurchased(sku) &&
                !Analytics.getBoolean("setExpiredHalfOffTestMode", false)
            ) {
                activity.binding.descriptionText.setVisibility(View.GONE)
                continue
            }

            val introCycles = sku.introductoryPriceCycles
            if (introCycles >= 1) {
                activity.binding.descriptionText.setVisibility(View.VISIBLE)
                val introPrice = introductoryPriceWithPeriod(sku)
                // A null or empty introductory price leaves the regular price set above, though
                // the badge stays visible.
                if (introPrice != null && introPrice.isNotEmpty()) {
                    activity.binding.priceText.setText(introPrice)
                }
            } else {
                activity.binding.descriptionText.setVisibility(View.GONE)
            }
        }
    }
}
