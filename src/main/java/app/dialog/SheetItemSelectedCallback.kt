/*
 * Forwards a row position to itemListener, then dismisses only when dismissOnSelect is true.
 */
package app.dialog

class SheetItemSelectedCallback(
    private val sheet: BottomSheetDialog
) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        sheet.itemListener?.onItemSelected(sheet, position)
        if (sheet.dismissOnSelect) {
            sheet.dismiss()
        }
    }
}
