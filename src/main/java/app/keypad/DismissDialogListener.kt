/*
 * Dialog button handler that dismisses its dialog; a null dialog is ignored.
 */
package app.keypad

import android.content.DialogInterface

class DismissDialogListener: DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface?, which: Int) {
		dialog?.dismiss()
	}
}
