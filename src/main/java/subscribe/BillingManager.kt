package subscribe

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri

/**
 * Opens Google Play's subscription page for this app, where the user ends the plan. When no app
 * can show that page, failureCallback runs instead.
 */
class BillingManager(private val activity: Activity) {

    @JvmField
    var failureCallback: Runnable? = null

    fun show() {
        val uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=" + activity.packageName)
        try {
            activity.applicationContext.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            failureCallback?.run()
        }
    }
}
