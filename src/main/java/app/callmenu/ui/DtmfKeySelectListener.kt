/*
 * Applies a picked DTMF key. A null pick is ignored; otherwise the item value is parsed as an Int
 * into the command's dtmfKey and shown in the first option row. A non-numeric value throws.
 */
package app.callmenu.ui

import androidx.appcompat.widget.AppCompatTextView
import app.callmenu.ui.SelectBottomSheetDialog.SheetItem
import com.tz.android.businessline.setting.view.MenuOptionView
import me.easyline.call.text.R

class DtmfKeySelectListener(private val optionView: MenuOptionView): (SheetItem?) -> Unit {
    override fun invoke(item: SheetItem?) {
        if (item != null) {
            with(optionView) {
                callMenuCmd?.dtmfKey = item.value.toInt()
                getCachedView<AppCompatTextView>(R.id.tvOption1Value).text = item.value
            }
        }
    }
}
