/*
 * Horizontal row of hang-up, answer and keyboard icons that forwards taps to an optional
 * ButtonClickListener. The view itself is the click listener for all three icons, and onClick
 * matches the tapped view against each one by id. A tap on the keyboard icon hides that icon and
 * its spacer, and only setKeyboardVisible(true) brings them back.
 */
package com.tz.android.libcall.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import me.easyline.call.text.R

class VoipCallBottomButtonView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs), View.OnClickListener {
    /**
     * While null, taps are ignored.
     */
    var onItemClickListener: ButtonClickListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.libcall_voip_call_bottom_button, this)
        findViewById<ImageView>(R.id.key_call_hangup).setOnClickListener(this)
        findViewById<ImageView>(R.id.key_call_answer).setOnClickListener(this)
        findViewById<ImageView>(R.id.key_call_keyboard).setOnClickListener(this)
    }

    /**
     * The keyboard icon and space_1 are shown or removed together, and GONE also frees their room
     * in the row.
     */
    fun setKeyboardVisible(visible: Boolean) {
        if (visible) {
            findViewById<ImageView>(R.id.key_call_keyboard).visibility = View.VISIBLE
            findViewById<Space>(R.id.space_1).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.key_call_keyboard).visibility = View.GONE
            findViewById<Space>(R.id.space_1).visibility = View.GONE
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            findViewById<ImageView>(R.id.key_call_hangup) -> {
                onItemClickListener?.onHangupClick()
            }
            findViewById<ImageView>(R.id.key_call_answer) -> {
                onItemClickListener?.onAnswerClick()
            }
            findViewById<ImageView>(R.id.key_call_keyboard) -> {
                // The listener is called before the icon hides itself.
                onItemClickListener?.onKeyboardClick()

                setKeyboardVisible(false)
            }
        }
    }

    interface ButtonClickListener {
        fun onHangupClick()
        fun onAnswerClick()
        fun onKeyboardClick()
    }
}
