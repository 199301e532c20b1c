/*
 * Looks up an input-area view by integer type from the layout, returning null when the id isn't
 * found there.
 */
package app.chat.ui

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.tz.android.businessline.chat.InputLayout
import me.easyline.call.text.R

class InputViewLookup(
    private val layout: InputLayout,
    private val type: Int
) : () -> Any? {
    /**
     * Types 0, 3 and 4 map to their own ids; all other types fall through to top_ext_area.
     */
    private fun findView(): View? = when (type) {
        0 -> layout.findViewById(R.id.btn_chat_voice)
        3 -> layout.findViewById(R.id.func_b)
        4 -> layout.findViewById(R.id.input_area)
        else -> layout.findViewById(R.id.top_ext_area)
    }

    /**
     * Types 1 and 2 are looked up directly; any type above 4 or below 0 reaches top_ext_area
     * through findView.
     */
    override fun invoke(): Any? = when (type) {
        0 -> findView()
        1 -> layout.findViewById<ConstraintLayout>(R.id.btn_manage_template)
        2 -> layout.findViewById<ViewGroup>(R.id.edit_text_area)
        3 -> findView()
        4 -> findView()
        else -> findView()
    }
}
