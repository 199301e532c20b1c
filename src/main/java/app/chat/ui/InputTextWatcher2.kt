/*
 * Switches the input layout between typing and idle mode as its text changes, and shows the
 * provider's signature name only while there is text.
 */
package app.chat.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.tz.android.businessline.chat.InputLayout
import com.tz.android.businessline.core.module_defs.ModuleChat

class InputTextWatcher2(
    private val inputLayout: InputLayout
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val txt = s.toString()
        // Non-empty text turns input mode on; the signature is shown only if the provider returns
        // a non-empty name, and otherwise its current visibility is left as it is.
        if (txt.isNullOrEmpty().not()) {
            inputLayout.setInputMode(true)
            if (ModuleChat.shortcutProvider?.getName2()!=null && ModuleChat.shortcutProvider?.getName2()!!.isNotEmpty()) {
                inputLayout.signature.text = ModuleChat.shortcutProvider?.getName2()
                inputLayout.signature.visibility = View.VISIBLE
            }
        } else {
            // Empty text turns input mode off and always hides the signature.
            inputLayout.setInputMode(false)
            inputLayout.signature.visibility = View.GONE
        }
    }
}
