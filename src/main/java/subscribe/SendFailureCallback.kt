package subscribe

import android.content.Intent
import com.tz.android.businessline.subscribe.SubscriptionCancelActivity
import com.tz.android.businessline.subscribe.SubscriptionManageActivity

/** When Google Play's subscription page cannot be opened, the cancel request goes by email instead. */
class SendFailureCallback(private val activity: SubscriptionManageActivity) : Runnable {
    override fun run() {
        activity.startActivity(Intent(activity, SubscriptionCancelActivity::class.java))
    }
}
