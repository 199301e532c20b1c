package app.dialog

import android.view.View

class PositiveClickListener(
    private val dialog: AlertDialog2
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (dialog.showInput) {
            // Nothing happens while the input field is shown.
        } else {
            // The callback runs first; with the default action the dialog is already dismissed
            // here.
            dialog.buttonCallback?.invoke("positiveBtn", dialog)
            dialog.positiveListener?.onClick(v)
        }
    }
}
