package app.dialog

/**
 * One row of a BottomSheetDialog: its text (given directly or as a string resource), optional
 * text colour and icon resources, and a state the caller uses to mark the row.
 */
class SheetItem() {
    var text: String? = null
    var textResId: Int? = null
    var colorResId: Int? = null
    var iconResId: Int? = null
    var state: Int = 0

    constructor(text: String) : this() {
        this.text = text
    }

    constructor(textResId: Int) : this() {
        this.textResId = textResId
    }
}
