/*
 * Starts the upgrade order for a purchase. The deferred action shows a progress dialog and builds
 * an order listener from pId, details and purchase. It then queries number info for this device,
 * passing a NumberInfoDispatch that carries the listener. A signed-in user who is not a Google
 * subscriber and is buying a subscription SKU is shown a warning instead. That warning is a
 * non-cancelable alert with only an OK button, and the action is not run on that path.
 */
package subscribe

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.core.model.response.isGoogleSub
import app.hub.AccountHolder
import app.media2.NumberHelper
import app.dialog.AlertDialog2
import me.easyline.call.text.R
import kotlinx.coroutines.coroutineScope

suspend fun upgrade(
    details: SkuDetails,
    activity: BaseSubscriptionActivity,
    pId: String,
    purchase: Purchase,
) {
    coroutineScope {
        // This is a lambda rather than direct code, so the warning path can skip it completely.
        val action = {
            activity.showDialog()
            val orderListener = OrderRoutineListener2(
                activity = activity,
                orderId = pId,
                skuDetails = details,
                purchase = purchase
            )
            NumberHelper.queryNumberInfo(
                AccountHolder.api?.deviceId.toString(),
                NumberInfoDispatch(activity, details, orderListener, purchase)
            )
        }
        val user = AccountHolder.currentUser
        // A null user goes straight to the action, and non-subscription SKUs are never warned.
        if (user != null && !user.isGoogleSub && details.type == BillingClient.SkuType.SUBS) {
            // Subscription was made on another platform: warn before purchasing
            val context: Context = activity
            val message = context.getString(R.string.last_subscription_platform_tip)
            val positiveListener = PurchaseInterruptClickListener(activity, 2)
            val positiveText = context.getString(R.string.ok)
            val dialog = AlertDialog2(context)
            dialog.title = null
            dialog.message = message
            dialog.contentView = null
            dialog.closeIconResId = null
            dialog.showCloseIcon = false
            // With cancel, outside touch, the close icon and the negative button all off, the
            // positive button is the only way to leave the dialog.
            dialog.cancelable = false
            dialog.canceledOnTouchOutside = false
            dialog.positiveText = positiveText
            dialog.negativeText = null
            dialog.hideBottomBackground = false
            dialog.closeClickListener = null
            dialog.positiveListener = positiveListener
            dialog.negativeListener = null
            dialog.showInput = false
            dialog.inputText = null
            dialog.maxInputLength = null
            dialog.hideBottomBackground = false
            dialog.show()
        } else action()
    }
}
