/*
 * Asks the input method service to show the keyboard for the dialog's input field; when the as?
 * cast or any lookup yields null, nothing happens.
 */
package app.dialog

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import me.easyline.call.text.R

class ShowInputRunnable(private val dialog: AlertDialog2) : Runnable {
    override fun run() {
        val context = dialog.context
        val editText = dialog.findViewById<EditText>(R.id.tzui_dialog_et_input)
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, 0)
    }
}
