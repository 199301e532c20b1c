package app.chat.ui

import android.view.KeyEvent
import android.widget.TextView
import me.syvovik.app.im.log.TZLog

class EditorActionListener(private val owner: CreateChatContactTargetHolder) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        TZLog.i(owner.tag, "onEditorAction actionId:$actionId keyCode:${event?.keyCode} action:${event?.action}")
        // 5 and 6 are EditorInfo IME_ACTION_NEXT and IME_ACTION_DONE; both commit the input and
        // consume the action.
        if (actionId == 5 || actionId == 6) {
            owner.commitInput()
            return true
        }
        return false
    }
}
