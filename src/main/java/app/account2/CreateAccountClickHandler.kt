/*
 * Runs as the guide screen's click action on the main thread. It logs the device in with
 * UserInfo.elraniaID, closes the guide's dialog, then opens registration or shows a network error
 * toast.
 */
package app.account2

import app.hub.AccountHolder
import app.toast.Toaster
import com.tz.android.businessline.GuideActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import login.DeviceRegistrant
import me.easyline.call.text.R
import me.syvovik.core.account.login.model.UserInfo

/** Guide "Create account": registers and logs in this device, then opens the registration screens. */
class CreateAccountClickHandler(private val activity: GuideActivity) : Runnable {
    override fun run() {
        MainScope().launch {
            val result = DeviceRegistrant.easyLineLogin(UserInfo.elraniaID)
            // Dismissed before the branch, so the dialog closes on success and on failure.
            activity.dismissDialog()
            // A null result and any non-zero errCode both count as failure.
            if (result != null && result.errCode == 0) {
                AccountHolder.api?.registerListener(activity)
            } else {
                Toaster.showResource(R.string.network_error)
            }
        }
    }
}
