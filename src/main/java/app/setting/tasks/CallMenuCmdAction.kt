package app.setting.tasks

import com.tz.android.businessline.core.model.response.CallMenuCmd
import com.tz.android.businessline.setting.CallMenuEditActivity

/** Callback for a call menu command; refreshes the save state of the activity. */
class CallMenuCmdAction(private val activity: CallMenuEditActivity) :
    (CallMenuCmd) -> Unit {

    /**
     * A command change only refreshes the save state; the add button is untouched.
     */
    override fun invoke(cmd: CallMenuCmd) {
        activity.refreshSaveState()
    }
}
