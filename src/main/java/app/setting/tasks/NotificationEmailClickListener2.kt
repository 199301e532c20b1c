package app.setting.tasks

import android.view.View
import app.hub.AccountHolder
import com.tz.android.businessline.setting.EmailSettingActivity
import com.tz.android.businessline.setting.NotificationSettingActivity

/**
 * OK on the "set your email first" prompt: opens the email screen so an address can be set.
 */
class NotificationEmailClickListener2(private val activity: NotificationSettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        EmailSettingActivity.Launcher.start(activity, 0, AccountHolder.currentUser?.email)
    }
}
