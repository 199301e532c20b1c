/*
 * Looks up one of six views in the input layout at each invoke, chosen by the fixed kind code:
 * kinds 0 and 1 are found directly, 2 and 3 through findChildGroup, and 4 or any other value
 * through findChildView.
 */
package app.chat.ui

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageView
import com.tz.android.businessline.chat.InputLayout
import me.easyline.call.text.R

// Lazily resolves one child of the input layout; kind selects which one.
class InputLayoutChildFinder(
    private val layout: InputLayout,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> layout.findViewById<ConstraintLayout>(R.id.btn_add_fast_message)
        1 -> layout.findViewById<ImageView>(R.id.btn_chat_wildcard)
        // findChildGroup switches on kind again: 2 gives the chat_wildcard group and 3 the
        // fast_messages group.
        2 -> findChildGroup()
        3 -> findChildGroup()
        // Kind 4 gives func_buttons; any other value, negatives included, gives input_ext_area.
        4 -> findChildView()
        else -> findChildView()
    }

    fun findChildGroup(): ViewGroup {
        return when (kind) {
            2 -> layout.findViewById<ViewGroup>(R.id.chat_wildcard)
            else -> layout.findViewById<ViewGroup>(R.id.fast_messages)
        }
    }

    fun findChildView(): View {
        return when (kind) {
            4 -> layout.findViewById<View>(R.id.func_buttons)
            else -> layout.findViewById<View>(R.id.input_ext_area)
        }
    }
}
