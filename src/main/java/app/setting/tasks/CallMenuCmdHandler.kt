/*
 * Ignores the received call menu command, null included, and only makes the edit activity
 * recompute its save state.
 */
package app.setting.tasks

import com.tz.android.businessline.core.model.response.CallMenuCmd
import com.tz.android.businessline.setting.CallMenuEditActivity

/**
 * CallMenuEditActivity 中菜单指令的回调。
 */
class CallMenuCmdHandler(private val activity: CallMenuEditActivity) : (CallMenuCmd?) -> Unit {
    override fun invoke(it: CallMenuCmd?) {
        activity.refreshSaveState()
    }
}
