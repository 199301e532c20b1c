/*
 * Selects a call menu when its row switch is tapped and, if the pick differs from
 * CallMenuManager's current menu, stores it there and reloads the menus behind a dialog.
 */
package com.tz.android.businessline.setting

import androidx.recyclerview.widget.RecyclerView
import callmenu.CallMenuManager
import com.tz.android.businessline.core.model.response.CallMenu
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.setting.tasks.VoiceMailItemView

class CallMenuSelectAction(private val switchItem: VoiceMailItemView, private val activity: CallMenuSettingActivity, private val menu: CallMenu, private val callMenuList: Ref.ObjectRef<List<CallMenu>>, private val adapter: RecyclerView.Adapter<*>) : () -> Unit {
    override fun invoke() {
        if (!switchItem.checked) {
            switchItem.checked = true
            activity.selectedCallMenuId = menu.callMenuId
            // Every index of the shared list is notified, so all rows are re-bound, not only the
            // tapped one.
            for ((i, _) in callMenuList.element.withIndex()) {
                adapter.notifyItemChanged(i)
            }

            if (activity.selectedCallMenuId != CallMenuManager.getCurrentCallMenuId()) {
                val callMenus = menu
                CallMenuManager.callMenu = callMenus
                CallMenuManager.callMenusJson?.callMenus = callMenus
                activity.showDialog()
                // MainScope() is created on each tap and is not tied to the activity lifecycle.
                MainScope().launch {
                    ReloadCallMenuTask(activity).run()
                }
            }
        }
    }
}
