package app.setting.tasks

import com.tz.android.businessline.setting.CallMenuEditActivity
import com.tz.android.businessline.setting.view.MenuOptionView

/** Callback for a menu option view; updates the add button and the save state of the activity. */
class CallMenuEditOptionAction(private val activity: CallMenuEditActivity) :
    (MenuOptionView) -> Unit {

    override fun invoke(v: MenuOptionView) {
        // Runs on every option view change; the add button updates before the save state
        // refreshes.
        activity.updateAddButton()
        activity.refreshSaveState()
    }
}
