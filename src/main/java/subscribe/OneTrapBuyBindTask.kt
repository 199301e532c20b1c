/*
 * Fills the change-number screen with the product's price and sets the action button's listener to
 * a MultiActionClickListener that holds the activity, number and product. Then it hides the
 * loading state.
 */
package subscribe

import app.setting.tasks.MultiActionClickListener
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.subscribe.ChangeLinkedNumberActivity

fun oneTrapBuyBindTask(
    skuDetails: SkuDetails,
    phoneNumber: PhoneNumber,
    activity: ChangeLinkedNumberActivity
) {
    activity.binding.changeNumberChancePrice.text = skuDetails.price
    activity.binding.tvActionBtn.apply {
        setOnClickListener(
            MultiActionClickListener(
                activity,
                phoneNumber,
                skuDetails,
                1
            )
        )
    }
    activity.hideLoading()
}
