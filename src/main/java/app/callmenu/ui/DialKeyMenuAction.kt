/*
 * Fills the shared bottom sheet for picking a DTMF key. It builds items for keys 0 to 4 with
 * DtmfKeyItemFactory, replaces the dialog's items, sets the title to Dial Key and installs
 * DtmfKeySelectListener to handle the pick.
 */
package app.callmenu.ui

import androidx.appcompat.widget.AppCompatTextView
import com.tz.android.businessline.setting.view.MenuOptionView
import me.easyline.call.text.R

class DialKeyMenuAction(
    private val menuView: MenuOptionView,
    private val dialog: SelectBottomSheetDialog,
) : () -> Unit {

    override fun invoke() {
        with(menuView) {
            val creator = DtmfKeyItemFactory(this)
            val sheetItems = arrayOf(
                creator("0"),
                creator("1"),
                creator("2"),
                creator("3"),
                creator("4")
            )
            with(dialog) {
                items.clear()
                items.addAll(sheetItems)
                dialog.findViewById<AppCompatTextView>(R.id.tvTitle).text = "Dial Key"
                onSelect = DtmfKeySelectListener(menuView)
            }
        }
    }

}
