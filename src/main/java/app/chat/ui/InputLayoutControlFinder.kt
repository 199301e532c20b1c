/*
 * Resolves one input-layout control at each invoke by the fixed kind code: 0 and 1 go through
 * findChildImage, 2 and 3 return the two lists directly, and 4 or any other value goes through
 * findChildView.
 */
package app.chat.ui

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.tz.android.businessline.chat.InputLayout
import me.easyline.call.text.R

// Lazily resolves one control of the input layout; kind selects which one.
class InputLayoutControlFinder(
    private val layout: InputLayout,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Inside findChildImage, kind 0 gives btn_chat_more and every other kind btn_fast_replay.
        0 -> findChildImage()
        1 -> findChildImage()
        2 -> layout.findViewById<RecyclerView>(R.id.chat_wildcard_list)
        3 -> layout.findViewById<LinearLayout>(R.id.fast_messages_list)
        // Kind 4 yields func_c; all other kinds, negatives included, yield the schedule view.
        4 -> findChildView()
        else -> findChildView()
    }

    fun findChildImage(): ImageView {
        return when (kind) {
            0 -> layout.findViewById<ImageView>(R.id.btn_chat_more)
            else -> layout.findViewById<ImageView>(R.id.btn_fast_replay)
        }
    }

    fun findChildView(): View {
        return when (kind) {
            4 -> layout.findViewById<View>(R.id.func_c)
            else -> layout.findViewById<View>(R.id.schedule)
        }
    }
}
