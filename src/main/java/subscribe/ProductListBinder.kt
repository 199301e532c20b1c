/*
 * Fills SubscriptionExpiredV2Activity's product area once NumberInfo arrives. Each id in
 * productIds is matched to its SkuDetails, and the price, period and tag are written into the
 * matching ELProductShortItemView. Valid items share one ProductSelectListener; ids without a
 * valid SKU and surplus children are hidden. It then clicks shortItemView, shows the list and
 * schedules ExpireCountdownTask. The SkuDetails stored as each view's tag is what
 * SubscriptionPurchaseHandler later reads from the selected view.
 */
package subscribe

import account.signin.tasks.ClickDispatcher4
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import app.chat.util.Analytics
import app.hub.SubscriptionHelper
import app.toast.Toaster
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity
import com.tz.android.businessline.widget.ELProductShortItemView
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R

/**
 * Fills the product views in the product area (cardLayout) by position: product id i goes to child i.
 */
class ProductListBinder(
    val activity: SubscriptionExpiredV2Activity,
    val skuDetails: List<SkuDetails>,
    val productIds: Ref.ObjectRef<List<String>?>
) : (NumberInfo?) -> Unit {
    override fun invoke(numberInfo: NumberInfo?) {
        if (numberInfo != null) {
            // productIds is a Ref, so the list assigned to it by the time of this call is used. If
            // it is still null, the product area is left untouched, but sectionLayout below is
            // still enabled.
            val productIds = productIds.element
            if (productIds != null) {
                val selectListener = ProductSelectListener(activity)
                // Children past the end of productIds are hidden. For example, with three children
                // and two ids, child 2 gets visibility 8 (gone).
                for (i in 0 until activity.binding.cardLayout.childCount) {
                    if (i < productIds.size) {
                        val view = activity.binding.cardLayout.getChildAt(i)
                        if (view is ELProductShortItemView) {
                            val result = BaseSubscriptionActivity.findSkuDetails(productIds[i], skuDetails)
                            if (SubscriptionHelper.isSkuInfoValid(result)) {
                                view.setOnClickListener(selectListener)
                                // The "???" fallbacks only apply if isSkuInfoValid accepts a null
                                // result.
                                view.mainTxt = result?.price ?: "???"
                                view.subTxt = if (result != null) SubscriptionHelper.periodName(result) else "???"
                                view.setTag(result)
                                view.setVisibility(0)
                            } else {
                                view.setVisibility(8)
                            }
                            // Show the introductory price next to the struck-through regular price
                            if ((!activity.isSkuPurchased(result) || Analytics.getBoolean("setExpiredHalfOffTestMode", false)) && result != null && result.introductoryPriceCycles >= 1) {
                                val deliveryCharge_price = result.price
                                val spannableString: SpannableString
                                if (result.introductoryPriceAmountMicros != 0L) {
                                    val action = " $deliveryCharge_price"
                                    // The introductory amount is converted from micros to a float.
                                    // For example, 4990000 becomes "4.99", which gives "4.99
                                    // $9.99" for a regular price of $9.99. The space and the
                                    // regular price are struck through and scaled to 60%.
                                    val blank = (result.introductoryPriceAmountMicros / 1e6f).toString()
                                    spannableString = SpannableString(blank + action)
                                    spannableString.setSpan(StrikethroughSpan(), blank.length, blank.length + action.length, 0x11)
                                    spannableString.setSpan(RelativeSizeSpan(0.6f), blank.length, blank.length + action.length, 0x11)
                                } else {
                                    // With a zero introductory amount, only the regular price is
                                    // shown, with no strikethrough.
                                    spannableString = SpannableString(deliveryCharge_price)
                                }
                                if (spannableString.length > 0) {
                                    view.main_txt.setText(spannableString)
                                }
                            }
                        }
                    } else {
                        (activity.binding.cardLayout.getChildAt(i)).visibility = 8
                    }
                }
                // Simulates a tap on the first product (shortItemView) so its click listener runs before the list
                // becomes visible.
                activity.binding.shortItemView.performClick()
                activity.binding.cardLayout.visibility = 0
                // ExpireCountdownTask is posted on the root view to run 100 ms later with the same
                // NumberInfo.
                activity.binding.rootView.postDelayed(ExpireCountdownTask(numberInfo, activity), 100L)
            }
            activity.binding.sectionLayout.isEnabled = true
            activity.binding.sectionLayout.setOnClickListener(ClickDispatcher4(activity, numberInfo, 11))
        } else {
            // A null result here only shows a toast; unlike FreeTrailEnabler, no dialog is
            // dismissed.
            Toaster.showResource(R.string.common_error)
        }
    }
}
