/*
 * Dialog action taking a string and the dialog that does nothing.
 */
package app.account2

import app.dialog.AlertDialog2

internal object EmptyFromDialogAction : Function2<String, AlertDialog2, Unit> {
    override fun invoke(from: String, dlg: AlertDialog2) {
    }
}
