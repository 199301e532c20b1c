/*
 * Twelve-key in-call keyboard that turns taps on its VoipCallKeyboardNumView children into a
 * string callback. In init the view registers itself as the click listener of each key, and
 * onClick reads the tapped key's number and passes it to onLetterClickListener.
 */
package com.tz.android.libcall.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import me.easyline.call.text.R

class VoipCallKeyboardView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), View.OnClickListener {
    /**
     * Receives the tapped key's number, and while it is null taps are dropped.
     */
    var onLetterClickListener: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        inflate(context, R.layout.libcall_voip_call_keyboard, this)
        // Only keys listed here get the listener, so a key added to the layout needs its own line.
        findViewById<VoipCallKeyboardNumView>(R.id.keypad_one).setOnClickListener(this)
        findViewById<VoipCallKeyboardNumView>(R.id.keypad_two).setOnClickListener(this)
        findViewById<VoipCallKeyboardNumView>(R.id.keypad_three).setOnClickListener(this)
        findViewById<VoipCallKeyboardNumView>(R.id.keypad_four).setOnClickListener(this)
        findViewById<VoipCallKeyboardNumView>(R.id.keypad_five).setOnClickListener(this)
        findViewById<VoipCallKeyboardNumView>(R.id.keypad_six).setOnClickListener(this)
        findViewById<VoipCallKeyboardNumView>(R.id.keypad_seven).setOnClickListener(this)
        findViewById<VoipCallKeyboardNumView>(R.id.keypad_eight).setOnClickListener(this)
        findViewById<VoipCallKeyboardNumView>(R.id.keypad_nine).setOnClickListener(this)
        findViewById<VoipCallKeyboardNumView>(R.id.keypad_asterisk).setOnClickListener(this)
        findViewById<VoipCallKeyboardNumView>(R.id.keypad_zero).setOnClickListener(this)
        findViewById<VoipCallKeyboardNumView>(R.id.keypad_well_number).setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view is VoipCallKeyboardNumView) {
            // A key without a number attribute reports an empty string instead of null.
            val letter = view.number ?: ""
            onLetterClickListener?.invoke(letter)
        }
    }
}
