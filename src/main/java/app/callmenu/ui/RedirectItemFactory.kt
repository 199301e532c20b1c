/*
 * Builds one redirect sheet item. The key is disabled unless callMenu and its used-key list both
 * exist and the list lacks the key. Otherwise the item is checked when the command's current
 * getCmdIdDesc() equals the key exactly, and unchecked when it differs or there is no command.
 */
package app.callmenu.ui

import app.callmenu.ui.SelectBottomSheetDialog.SheetItem
import com.tz.android.businessline.setting.view.MenuOptionView

class RedirectItemFactory(private val optionView: MenuOptionView): (String) -> SheetItem {
    override fun invoke(key: String): SheetItem {
        val item = SheetItem(key)
        var enabled = false
        val callMenu = optionView.callMenu
        val list = callMenu?.getAlreadyCostKey()
        if (callMenu != null && list != null && !list.contains(key)) {
            enabled = true
        }
        if (!enabled) {
            item.state = ELCheckBoxState.DISABLED
        } else {
            val callMenuCmd = optionView.callMenuCmd
            val cmdIdDesc = callMenuCmd?.getCmdIdDesc()
            if (cmdIdDesc == key) {
                item.state = ELCheckBoxState.CHECKED
            } else {
                item.state = ELCheckBoxState.UNCHECKED
            }
        }

        return item
    }
}
