package subscribe

import app.hub.AccountHolder
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.model.response.prodNameStr
import com.tz.android.businessline.subscribe.SubscriptionManageActivity

/**
 * Number lookup result for SubscriptionManageActivity: closes the loading dialog and, when the
 * number is known, shows the current plan's name.
 */
class SendSuccessCallback(private val activity: SubscriptionManageActivity) : (NumberInfo?) -> Unit {

    override fun invoke(info: NumberInfo?) {
        activity.dismissDialog()
        if (info != null) {
            activity.binding.planName.text = AccountHolder.currentUser.prodNameStr
        }
    }
}
