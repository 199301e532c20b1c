/*
 * Keypad button view that inflates its item layout and fills its number and letters labels from
 * XML attributes.
 */
package com.tz.android.libcall.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import me.easyline.call.text.R

class KeypadNumView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {
    private var numberText: String? = ""
    private var lettersText: String? = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.libcall_keypad_num_item, this, true)
        // Without attrs both labels keep the empty-string defaults, while a missing attribute
        // leaves its label null.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.libcall_KeypadNumStyle)
            // Styleable indices: 1 holds the number, 0 the letters
            numberText = a.getString(1)
            lettersText = a.getString(0)
            a.recycle()
        }
        findViewById<TextView>(R.id.tv_number).text = numberText
        findViewById<TextView>(R.id.tv_letters).text = lettersText
        // Children cannot take focus, so the whole button acts as one focusable target.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        isFocusable = true
    }
}
