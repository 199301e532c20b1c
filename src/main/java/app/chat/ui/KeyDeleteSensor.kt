/*
 * Key hook on the contact-target layout. On a delete key-down while the input field is empty, it
 * scans the container for the last child that is neither the hint nor the input. It removes that
 * child, then has the holder lay the tags out again.
 */
package app.chat.ui

import android.view.KeyEvent
import android.view.View
import androidx.core.view.get
import com.tz.android.businessline.widget.ELConstraintLayout
import me.syvovik.app.im.log.TZLog

/** Removes the last tag view when delete is pressed on an empty input field. */
class KeyDeleteSensor(
        private val owner: CreateChatContactTargetHolder
) : ELConstraintLayout.ProcedureSensor() {
    override fun onKeyEvent(event: KeyEvent?) {
        // Base sensor handling runs before the delete check.
        super.onKeyEvent(event)
        TZLog.i(owner.tag, "onKeyEvent keyCode:${event?.keyCode} action:${event?.action}")
        event ?: return
        if (event.keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            // Only an empty field deletes a tag, so delete still erases characters while text
            // remains.
            if (owner.inputField.text.toString().isEmpty()) {
                var lastTag: View? = null
                // Scans all children and keeps the last match; e.g. children [tagA, tagB, hint,
                // input] yield tagB.
                for (i in 0 until owner.container.childCount) {
                    val child: View = owner.container[i]
                    if (child != owner.hintView && child != owner.inputField) {
                        lastTag = child
                    }
                }
                // With only the hint and the input present, nothing is removed and no layout runs.
                if (lastTag != null) {
                    owner.container.removeView(lastTag)
                    owner.layoutTags()
                }
            }
        }
    }
}
