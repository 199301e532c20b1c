/*
 * Shared listener for the auto-reply edit screen. After every edit it re-checks whether Done can
 * be enabled. When the edited buffer belongs to the detail field, it also caps that text at 1000
 * characters.
 */
package app.setting.tasks

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.tz.android.businessline.setting.AutoReplayItemEditActivity
import app.toast.Toaster
import me.easyline.call.text.R

class AutoReplayTextWatcher(private val activity: AutoReplayItemEditActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        activity.findViewById<TextView>(R.id.tv_done).run {
            // Done is enabled while the title or the message has non-blank text, so whitespace
            // alone keeps it off.
            this.isEnabled =
                (activity.findViewById<EditText>(R.id.edit_title).text.trim().isNotEmpty()
                        || activity.findViewById<EditText>(R.id.edit_detail).text.trim().isNotEmpty())
        }

        // The buffers are compared by identity, so one watcher can serve both fields. Edits to the
        // title only update Done, and only the detail buffer is length-checked.
        if (s == activity.findViewById<EditText>(R.id.edit_detail).editableText) {
            val code = s.toString()
            if (code.length > 1000) {
                // Pasting 1005 characters keeps characters 0 to 999. setText fires this method
                // again with exactly 1000 characters, which passes the check, so the truncation
                // does not repeat.
                activity.findViewById<EditText>(R.id.edit_detail).setText(code.subSequence(0, 1000))
                // Setting the text moves the cursor, so it is put back at the end of the kept
                // text.
                activity.findViewById<EditText>(R.id.edit_detail).setSelection(1000)
                Toaster.showResource(R.string.tip_auto_reply_cotent_length_exceed)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
