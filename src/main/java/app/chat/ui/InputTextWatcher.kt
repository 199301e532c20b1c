/*
 * Logs all three TextWatcher stages under the holder's tag. Only afterTextChanged forwards the
 * final text, to the holder's optional inputListener.
 */
package app.chat.ui

import android.text.Editable
import android.text.TextWatcher
import me.syvovik.app.im.log.TZLog

/** Text-change observer for the input EditText. */
class InputTextWatcher(
        private val owner: CreateChatContactTargetHolder
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        TZLog.i(owner.tag, "afterTextChanged s:${s?.toString()}")
        // For a null s this passes the string "null", since toString on a null receiver yields
        // that text.
        owner.inputListener?.onInputChanged(s.toString())
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        TZLog.i(owner.tag, "beforeTextChanged s:$s start:$start count:$count after:$after")
    }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        TZLog.i(owner.tag, "onTextChanged s:$s start:$start before:$before count:$count")
    }
}
