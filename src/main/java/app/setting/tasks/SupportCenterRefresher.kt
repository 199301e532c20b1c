/*
 * Runs ModuleSetting.actionHandler's runWithCallback with an empty lambda. Nothing happens when
 * actionHandler is null.
 */
package app.setting.tasks

import app.hub.ModuleSetting
import com.tz.android.businessline.setting.SupportCenterActivity

class SupportCenterRefresher(val activity: SupportCenterActivity): Runnable {
    override fun run() {
        val action = { }
        ModuleSetting.actionHandler?.runWithCallback(activity, action)
    }

}
