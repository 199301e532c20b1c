package subscribe

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity
import com.tz.android.businessline.widget.ELProductShortItemView
import hub.introductoryPriceWithPeriod
import hub.priceWithPeriod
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
     * Single selection: every product card is deselected except the one equal to clickedView.
     */
    override fun onClick(clickedView: View?) {
        val container = activity.getBinding().productContainer
        val count = container.getChildCount()

        for (i in 0 until count) {
            val candidate = container.getChildAt(i) as? ELProductShortItemView ?: continue
            candidate.setSelected(candidate == clickedView)
            if (candidate != clickedView) continue

            // Align promo badge to the selected card
            val badgeParams = activity.getBinding().promoBadge.getLayoutParams()
            // The badge is re-anchored only when its params are ConstraintLayout.a_2; otherwise it
            // keeps its old position.
            if (badgeParams is ConstraintLayout.a_2) {
                badgeParams.e = candidate.getId()
                badgeParams.h = candidate.getId()
                badgeParams.i = candidate.getId()
                badgeParams.k = candidate.getId()
                activity.getBinding().promoBadge.setLayoutParams(badgeParams)
            }

            // A card with no SkuDetails tag keeps its selection but skips the price, analytics and
            // badge updates.
            val sku = candidate.getTag() as? SkuDetails ?: continue

            activity.getBinding().tvPrice.setText(priceWithPeriod(sku))
            activity.getBinding().tvPayButton.setText(activity.getString(R.string.pay_immediately))

            val params = LinkedHashMap<String, String>()
            params["productId"] = sku.sku
            AnalyticsLogger.add(100, params, 12)

            // An already purchased SKU hides the badge and keeps the regular price, unless
            // setExpiredHalfOffTestMode is on.
            if (activity.isSkuPurchased(sku) &&
                !Analytics.getBoolean("setExpiredHalfOffTestMode", false)
            ) {
                activity.getBinding().promoBadge.setVisibility(View.GONE)
                continue
            }

            // One or more intro cycles shows the badge. A null or empty intro price leaves the
            // regular price set above.
            val introCycles = sku.b.optInt("introductoryPriceCycles")
            if (introCycles >= 1) {
                activity.getBinding().promoBadge.setVisibility(View.VISIBLE)
                val introPrice = introductoryPriceWithPeriod(sku)
                if (introPrice != null && introPrice.isNotEmpty()) {
                    activity.getBinding().tvPrice.setText(introPrice)
                }
            } else {
                activity.getBinding().promoBadge.setVisibility(View.GONE)
            }
        }
    }
}
