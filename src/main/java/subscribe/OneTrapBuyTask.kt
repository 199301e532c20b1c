/*
 * Locks the chosen number before buying. On success it stores the product under finalSkuDetails,
 * logs an analytics event with its id, price and currency, and starts the purchase through the
 * activity. On failure it shows a non-cancelable alert whose button finishes the activity. The
 * class wraps the function as a suspend block for a coroutine launch.
 */
package subscribe

import kotlinx.coroutines.CoroutineScope
import app.api.ApiService2
import app.chat.util.AnalyticsLogger
import app.dialog.AlertDialog2
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.subscribe.ChangeLinkedNumberActivity
import android.view.View
import me.easyline.call.text.R
import me.syvovik.im.core.RtProperties
import me.syvovik.im.core.edgehttp.isSuccess

suspend fun oneTrapBuyTask(
    skuDetails: SkuDetails?,
    phoneNumber: PhoneNumber,
    activity: ChangeLinkedNumberActivity
) {
    val number = phoneNumber.phoneNumber
    val countryCode = phoneNumber.countryCode
    val providerId = phoneNumber.providerId.toString()
    val dtBaseModel = ApiService2.lockNumber(
        countryCode,
        number,
        providerId
    )

    if (dtBaseModel.isSuccess()) {
        // skuDetails is nullable, and this assertion throws only on the success path, after the
        // lock request; the failure path never reads it.
        RtProperties.put("finalSkuDetails", skuDetails!!)
        // The assertion on the line above smart-casts the parameter to non-null, so these repeated
        // assertions cannot fail.
        val productId = skuDetails!!.sku
        val price = skuDetails!!.price
        val currencyCode = skuDetails!!.priceCurrencyCode
        AnalyticsLogger.logEvent(
            107, mapOf(
                "productId" to productId,
                "organicPrice" to price,
                "currencyCode" to currencyCode
            ), 12
        )
        activity.purchase(phoneNumber, skuDetails, "ChangeLinkedNumber")
    } else {
        val message = activity.getString(R.string.phone_number_not_available)
        val positiveText = activity.getString(R.string.ok)
        AlertDialog2(activity).apply {
            title = null
            this.message = message
            contentView = null
            closeIconResId = null
            showCloseIcon = false
            cancelable = false
            canceledOnTouchOutside = false
            this.positiveText = positiveText
            negativeText = null
            hideBottomBackground = false
            closeClickListener = null
            this.positiveListener = View.OnClickListener {
                activity.finish()
            }
            negativeListener = null
            showCloseIcon = false
            closeClickListener = null
            maxInputLength = null
            cancelable = false
        }.show()
    }
    // This runs in both branches; an exception from lockNumber or a null product on success skips
    // it.
    activity.hideLoading()
}

/** oneTrapBuyTask as a coroutine block, the form the buy button launches. */
class OneTrapBuyTask(private val skuDetails: SkuDetails?, private val phoneNumber: PhoneNumber,
                     private val activity: ChangeLinkedNumberActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = oneTrapBuyTask(skuDetails, phoneNumber, activity)
}
