/*
 * Runs cancelClickListener first, then dismisses the sheet even when no listener is set.
 */
package app.dialog

import android.view.View

class SheetCancelClickListener(
    private val sheet: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        sheet.cancelClickListener?.onClick(v)
        sheet.dismiss()
    }
}
