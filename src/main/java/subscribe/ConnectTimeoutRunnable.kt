/*
 * Timeout task that toasts a Google Play connection timeout and closes the subscription management
 * screen.
 */
package subscribe

import app.toast.Toaster
import com.tz.android.businessline.subscribe.SubscriptionManageActivity

class ConnectTimeoutRunnable(private val activity: SubscriptionManageActivity) : Runnable {
        override fun run() {
            Toaster.showText("Connect GooglePlay Time Out !")
            activity.finish()
        }
    }
