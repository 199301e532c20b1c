/*
 * Default button callback that dismisses the dialog whatever tag arrives.
 */
package app.dialog

class AlertDismissAction : Function2<String, AlertDialog2, Unit> {
    override fun invoke(from: String, dlg: AlertDialog2) {
        dlg.dismiss()
    }
}
