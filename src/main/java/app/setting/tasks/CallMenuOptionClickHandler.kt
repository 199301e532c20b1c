/*
 * On each menu option callback, updates the edit activity's add button and then its save state;
 * the option view is not read.
 */
package app.setting.tasks

import com.tz.android.businessline.setting.CallMenuEditActivity
import com.tz.android.businessline.setting.view.MenuOptionView

/**
 * CallMenuEditActivity 中菜单选项的回调。
 */
class CallMenuOptionClickHandler(private val activity: CallMenuEditActivity) : (MenuOptionView) -> Unit {
    override fun invoke(it: MenuOptionView) {
        activity.updateAddButton()
        activity.refreshSaveState()
    }
}
