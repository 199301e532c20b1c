/*
 * Key view for the in-call keyboard that reads its number and letters labels from XML attributes.
 * It exposes the number so the parent keyboard can report which key was tapped.
 */
package com.tz.android.libcall.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import me.easyline.call.text.R

class VoipCallKeyboardNumView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {
    private var numberText: String? = ""
    private var lettersText: String? = ""
    /**
     * Read-only access to the number attribute, which is null when the attribute is missing.
     */
    val number: String?
        get() = numberText

    init {
        LayoutInflater.from(context).inflate(R.layout.libcall_voip_call_keyboard_num_item, this, true)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.libcall_KeypadNumStyle)
            // Styleable indices: 1 holds the number, 0 the letters
            numberText = a.getString(1)
            lettersText = a.getString(0)
            a.recycle()
        }
        findViewById<TextView>(R.id.tv_number).text = numberText
        findViewById<TextView>(R.id.tv_letters).text = lettersText
        val letters = lettersText
        // A missing or empty letters attribute removes the letters label entirely.
        if (letters == null || letters.isEmpty()) {
            findViewById<TextView>(R.id.tv_letters).visibility = View.GONE
        }
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        isFocusable = true
    }
}
