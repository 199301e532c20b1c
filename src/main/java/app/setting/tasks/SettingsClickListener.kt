/*
 * Turns a click on a settings row into an action chosen by an integer code. Codes 0 to 2 open the
 * profile, update-check and text settings screens. Code 3 handles port-in, and every other code
 * starts a user-info refresh, guarded so that only one runs at a time.
 */
package app.setting.tasks

import com.tz.android.businessline.setting.CheckForUpdateActivity
import com.tz.android.businessline.setting.PortInNoticeActivity
import com.tz.android.businessline.setting.ProfileSettingActivity
import com.tz.android.businessline.setting.TextSettingActivity

import android.content.Intent
import android.view.View
import app.chat.util.AnalyticsLogger
import app.chat.util.CoroutineUtils
import app.hub.AccountHolder
import app.toast.Toaster
import app.chat.ui2.BaseChatActivity
import com.tz.android.businessline.core.model.response.isPortInIng
import me.easyline.call.text.R
import me.syvovik.im.core.RtProperties

class SettingsClickListener(private val fragment: SettingFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val context = fragment.context!!
                context.startActivity(Intent(context, ProfileSettingActivity::class.java))
            }
            1 -> fragment.requireContext()?.let { it.startActivity(Intent(it, CheckForUpdateActivity::class.java)) }
            2 -> {
                val context = fragment.context!!
                context.startActivity(Intent(context, TextSettingActivity::class.java))
            }
            3 -> {
                // A set "turn_off_no_check_portin_status_check" property skips the in-progress
                // check, so the notice screen opens even during a port-in.
                val noCheck = RtProperties.get("turn_off_no_check_portin_status_check") != null
                if (AccountHolder.currentUser?.isPortInIng == true && !noCheck) {
                    Toaster.showText(fragment.getString(R.string.port_in_doing_tip))
                } else {
                    val context = fragment.context!!
                    context.startActivity(Intent(context, PortInNoticeActivity::class.java))
                }
                // Event 76 is logged on every click, whether the screen opened or the tip was
                // shown.
                val portInDoing = AccountHolder.currentUser?.isPortInIng == true
                AnalyticsLogger.logEvent(
                    76,
                    linkedMapOf("portInDoing" to portInDoing.toString())
                )
            }
            else -> {
                // The tag marks a refresh that is already running
                if (fragment.expireDate?.tag == null) {
                    // While this tag stays set, later clicks with this code do nothing.
                    fragment.expireDate?.tag = "ing"
                    // The progress dialog is shown only when the host is a BaseChatActivity.
                    if (fragment.context is BaseChatActivity) {
                        val baseActivity = fragment.context as BaseChatActivity
                        baseActivity.showDialogWithDefaults()
                    }
                    // The refresh runs on the default coroutine scope, using this fragment.
                    CoroutineUtils.launch(CoroutineUtils.defaultScope(), null, RefreshUserInfoCoroutine(fragment, null))
                }
            }
        }
    }
}
