/*
 * Runs when a send time is chosen for the typed text. It strips a leading placeholder line and
 * passes the text, a name from the shortcut provider and the time to the input callback. It then
 * clears the field and its tag and closes the dialog.
 */
package app.chat.ui

import android.app.Dialog
import com.tz.android.businessline.chat.InputLayout
import com.tz.android.businessline.core.module_defs.ModuleChat

class SendTextDialogAction(private val inputLayout: InputLayout) : Function2<Dialog, Long, Unit> {
    override fun invoke(dialog: Dialog, time: Long) {
        inputLayout.edit_text.text.toString().let { text ->
            val cleanText = if (text.startsWith("${inputLayout.placeholderText}\n", false)) {
                text.removePrefix("${inputLayout.placeholderText}\n")
            } else {
                text
            }
            // With no callback the field is still cleared, so the text is dropped.
            inputLayout.inputCallback?.let { callback ->
                callback.onScheduleSelected(
                    cleanText,
                    ModuleChat.shortcutProvider?.getName2(),
                    time
                )
            }
            inputLayout.edit_text.text.clear()
            inputLayout.edit_text.tag = null
        }
        dialog.dismiss()
    }
}
