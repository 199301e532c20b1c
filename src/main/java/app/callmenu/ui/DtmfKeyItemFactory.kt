/*
 * Builds one DTMF key sheet item. The key is disabled unless callMenu and its used-key list both
 * exist and the list lacks the key. Otherwise the item is checked when the command's dtmfKey as
 * text equals the key (dtmfKey 3 checks "3") and is unchecked in every other case.
 */
package app.callmenu.ui

import app.callmenu.ui.SelectBottomSheetDialog.SheetItem
import com.tz.android.businessline.setting.view.MenuOptionView

class DtmfKeyItemFactory(private val optionView: MenuOptionView): (String) -> SheetItem {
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
            val dtmfKeyValue = callMenuCmd?.dtmfKey.toString()
            if (dtmfKeyValue == key) {
                item.state = ELCheckBoxState.CHECKED
            } else {
                item.state = ELCheckBoxState.UNCHECKED
            }
        }

        return item
    }
}
