/*
 * Dismisses the given dialog when invoked unless keepOpen is true; the source string is ignored.
 */
package app.util4

import app.dialog.AlertDialog2

class DialogDismissHandler(val keepOpen: Boolean) : (String, AlertDialog2) -> Unit {
    override fun invoke(from: String, dlg: AlertDialog2) {
        if (!keepOpen) {
            dlg.dismiss()
        }
    }
}
