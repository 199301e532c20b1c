/*
 * Keyboard action handler for the contact-target input that logs each action and commits the typed
 * text on Next or Done.
 */
package app.chat.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import me.syvovik.app.im.log.TZLog

class EditorActionListener(private val owner: CreateChatContactTargetHolder) : TextView.OnEditorActionListener {
    /**
     * The event may be null for actions sent by the soft keyboard, so its key code and action then
     * log as null.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        TZLog.i(owner.tag, "onEditorAction actionId:$actionId keyCode:${event?.keyCode} action:${event?.action}")
        // Next and done both commit the input and consume the action.
        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
            owner.commitInput()
            return true
        }
        // Returning false leaves any other action to the TextView's default handling.
        return false
    }
}
