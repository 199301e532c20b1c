/*
 * Fills the shared bottom sheet for picking a redirect target. Its two items come from the
 * command's descriptions for arguments 1 and 2, and become empty strings when there is no command.
 * It then sets the title and makes VoicemailSelectListener handle the pick.
 */
package app.callmenu.ui

import androidx.appcompat.widget.AppCompatTextView
import com.tz.android.businessline.setting.view.MenuOptionView
import me.easyline.call.text.R

class RedirectMenuAction(
    private val menuView: MenuOptionView,
    private val dialog: SelectBottomSheetDialog,
) : () -> Unit {

    override fun invoke() {
        val creator = RedirectItemFactory(menuView)
        with(dialog) {
            val before = menuView.callMenuCmd?.getCmdIdDesc(1) ?: ""
            val sheetItems = arrayOf(
                creator(before),
                creator(menuView.callMenuCmd?.getCmdIdDesc(2) ?: ""),
            )
            with(dialog) {
                items.clear()
                items.addAll(sheetItems)
                findViewById<AppCompatTextView>(R.id.tvTitle).text = "Redirect to"
                onSelect = VoicemailSelectListener(menuView, dialog)
            }
        }
    }

}
