/*
 * Returns a view from the input layout chosen by an integer type, or null when that id is absent
 * from the layout.
 */
package app.chat.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tz.android.businessline.chat.InputLayout
import me.easyline.call.text.R

class InputLayoutViewLookup(
    private val layout: InputLayout,
    private val type: Int
) : () -> Any? {
    /**
     * Only types 0 and 3 have their own entries; every other type, including 4, resolves to
     * func_d.
     */
    private fun findView(): View? = when (type) {
        0 -> layout.findViewById(R.id.btn_chat_send)
        3 -> layout.findViewById(R.id.func_a)
        else -> layout.findViewById(R.id.func_d)
    }

    /**
     * Types 1 and 2 are looked up directly, and any type outside 0 to 4, such as -1 or 7, returns
     * the signature view.
     */
    override fun invoke(): Any? = when (type) {
        0 -> findView()
        1 -> layout.findViewById<ConstraintLayout>(R.id.btn_manage_fast_message)
        2 -> layout.findViewById<EditText>(R.id.edit_text)
        3 -> findView()
        4 -> findView()
        else -> layout.findViewById<TextView>(R.id.signature)
    }
}
