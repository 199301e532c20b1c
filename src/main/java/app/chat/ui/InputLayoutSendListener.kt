/*
 * Click listener for InputLayout keyed by the kind given at construction. Kind 0 asks the module
 * action handler to initialize. Kind 1 sends the typed text, together with any attached image URI,
 * through the input callback. Any other kind forwards an input click. Kind 1 and the other kinds
 * act only for a registered account.
 */
package app.chat.ui

import android.net.Uri
import android.view.View
import app.hub.AccountHolder
import app.hub.ModuleSetting
import com.tz.android.businessline.chat.InputLayout
import com.tz.android.businessline.core.module_defs.ModuleChat

class InputLayoutSendListener(private val owner: InputLayout, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                ModuleSetting.actionHandler?.initialize(owner.context)
            }
            1 -> {
                if (AccountHolder.current?.isRegistered() == true) {
                    // Sending happens only when canRecordVoice returns true; a null callback also
                    // yields false here, and then nothing is sent or cleared.
                    if (owner.inputCallback?.canRecordVoice() == true) {
                        var text = owner.edit_text.getText().toString()
                        // Strip the leading placeholder line before sending.
                        if (text.startsWith("${owner.placeholderText}\n")) {
                            text =
                                    text.removePrefix("${owner.placeholderText}\n")
                        }

                        val callback = owner.inputCallback
                        if (callback != null) {
                            val tag = owner.edit_text.getTag()
                            // The edit text's tag holds the attached image when it is a Uri. Any
                            // other tag is sent as a null uri.
                            val uri = if (tag is Uri) tag else null
                            val provider = ModuleChat.shortcutProvider
                            // The shortcut provider's name is passed along when a provider is set,
                            // otherwise null.
                            callback.onImageSelected(uri, text, provider?.getName2())
                        }

                        // Clearing the text and the tag after the callback stops the next send
                        // from repeating this text or image. setInputMode(false) is the last step.
                        owner.edit_text.getText().clear()
                        owner.edit_text.setTag(null)
                        owner.setInputMode(false)
                    }
                }
            }
            else -> {
                if (AccountHolder.current?.isRegistered() == true) {
                    owner.inputCallback?.onInputClicked()
                }
            }
        }

    }
}
