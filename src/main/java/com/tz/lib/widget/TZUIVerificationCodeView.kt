/*
 * Shows a typed code as up to four boxes, each with a character, an underline and a blinking
 * cursor, all driven by one hidden EditText that receives the keystrokes. Each change to that text
 * rewrites every visible box, line colour and cursor position from the whole current text, then
 * calls the listener's onFinish or onIncomplete. Only one cursor animator is held at a time: it is
 * cancelled on each text change before a new one may start, cancelled on detach and restarted on
 * attach. Colours and length are read once in init from styled attributes.
 */
package com.tz.lib.widget

import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import me.easyline.call.text.R
import app.chat.ui.CommonUtils

class TZUIVerificationCodeView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private val cursorColor: Int
    private var listener: InputListener? = null
    private val activeLineColor: Int
    private val inactiveLineColor: Int
    /**
     * Blinks the cursor of the box at index code.length; setCursorView replaces this reference, so
     * any older animator must be cancelled first or it keeps running.
     */
    private var cursorAnimator: ObjectAnimator? = null
    /**
     * Number of visible boxes, kept within 1..4 by init because only four box, line and cursor
     * views exist; it is also the hidden field's length limit.
     */
    private var codeLength: Int
    private val textColor: Int
    val errorColor: Int
    /**
     * Index i in codeViews, lineViews and cursorViews belongs to the same box; the arrays always
     * hold four entries, so loops stop at codeLength.
     */
    private lateinit var codeViews: Array<TextView>
    private lateinit var lineViews: Array<View>
    private lateinit var cursorViews: Array<View>

    /**
     * onFinish follows every text change that leaves codeLength characters; onIncomplete follows
     * every other change, deletions included.
     */
    interface InputListener {
        fun onFinish()

        fun onIncomplete()
    }

    /**
     * Copy of the hidden EditText's text, refreshed only in afterTextChanged; setCode writes the
     * EditText, which then updates this.
     */
    private var code: String = ""
    fun getCode(): String {
        return code
    }

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.tzui_input_verification_code, this)
        // Attributes are read by position in CommonUtils.tzuiInputStyleable, so each index below
        // depends on that array's order.
        val array = context.obtainStyledAttributes(attrs, CommonUtils.tzuiInputStyleable)
        codeLength =
            array.getInteger(4, 4)
        textColor = array.getColor(
            6,
            resources.getColor(R.color.tzui_color_text_main)
        )
        array.getColor(
            5,
            resources.getColor(R.color.tzui_color_main)
        )
        activeLineColor = array.getColor(
            0,
            resources.getColor(R.color.tzui_color_main)
        )
        inactiveLineColor = array.getColor(
            3,
            resources.getColor(R.color.tzui_color_split_line_light)
        )
        cursorColor = array.getColor(
            1,
            resources.getColor(R.color.tzui_color_main)
        )
        errorColor = array.getColor(
            2,
            resources.getColor(R.color.tzui_color_warn)
        )
        array.recycle()
        // A length of 0 or 5 and above falls back to 4; for example 6 becomes 4.
        if (codeLength > 4 || codeLength < 1) {
            codeLength = 4
        }
        codeViews = arrayOf(
            findViewById(R.id.tv_inputbox1),
            findViewById(R.id.tv_inputbox2),
            findViewById(R.id.tv_inputbox3),
            findViewById(R.id.tv_inputbox4)
        )
        lineViews = arrayOf(
            findViewById(R.id.view_line1),
            findViewById(R.id.view_line2),
            findViewById(R.id.view_line3),
            findViewById(R.id.view_line4)
        )
        cursorViews = arrayOf(
            findViewById(R.id.view_cursor1),
            findViewById(R.id.view_cursor2),
            findViewById(R.id.view_cursor3),
            findViewById(R.id.view_cursor4)
        )
        // With codeLength 2, children 2 and 3 of this layout are set GONE.
        if (codeLength != 4) {
            for (i in codeLength until 4) {
                getChildAt(i).setVisibility(View.GONE)
            }
        }
        setTextColor(textColor)
        setLineColor(inactiveLineColor)
        setCursorView(cursorViews.get(0))
        lineViews.get(0).setBackgroundColor(activeLineColor)
        findViewById<EditText>(R.id.et_transparent).setCursorVisible(false)
        findViewById<EditText>(R.id.et_transparent).requestFocus()
        // The length filter caps the text at codeLength, so afterTextChanged never indexes past
        // the visible boxes.
        findViewById<EditText>(R.id.et_transparent).setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(codeLength)))
        findViewById<EditText>(R.id.et_transparent).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                code = if (s != null) s.toString() else ""
                // Cancelled before the loop, which starts a fresh animator for the next empty box,
                // if any.
                cursorAnimator?.cancel()
                // Example with codeLength 4 and code "12": boxes 0 and 1 show 1 and 2 with active
                // lines, box 2 is empty with an active line and blinking cursor, box 3 is empty
                // and inactive; a full code gives no box a cursor.
                for (i in 0 until codeLength) {
                    if (i < code.length) {
                        codeViews.get(i).setText(code[i].toString())
                        codeViews.get(i).setTextColor(textColor)
                        lineViews.get(i).setBackgroundColor(activeLineColor)
                        setCursorTransparent(cursorViews.get(i))
                    } else if (i == code.length) {
                        codeViews.get(i).setText("")
                        lineViews.get(i).setBackgroundColor(activeLineColor)
                        setCursorView(cursorViews.get(i))
                    } else {
                        codeViews.get(i).setText("")
                        lineViews.get(i).setBackgroundColor(inactiveLineColor)
                        setCursorTransparent(cursorViews.get(i))
                    }
                }
                if (code.length >= codeLength) {
                    listener?.onFinish()
                } else {
                    listener?.onIncomplete()
                }
            }
        })
    }

    private fun setCursorTransparent(view: View) {
        view.setBackgroundColor(resources.getColor(android.R.color.transparent))
    }

    /**
     * StepEvaluator makes each 1500 ms cycle show cursorColor for the first 750 ms and transparent
     * for the rest.
     */
    private fun setCursorView(view: View) {
        cursorAnimator = ObjectAnimator.ofInt(
            view, "backgroundColor",
            cursorColor, resources.getColor(android.R.color.transparent)
        )
        cursorAnimator?.setDuration(1500)
        cursorAnimator?.setRepeatCount(ValueAnimator.INFINITE)
        cursorAnimator?.setRepeatMode(ValueAnimator.RESTART)
        cursorAnimator?.setEvaluator(StepEvaluator)
        cursorAnimator?.start()
    }

    fun setCode(code: String) {
        // A code is applied only if it has exactly codeLength characters and reads as a number.
        // Anything else is ignored without feedback.
        if (code.length == codeLength) {
            if (code.toIntOrNull() != null) {
                // setText fires afterTextChanged, which redraws the boxes and notifies the
                // listener; the selection puts the caret after the last character.
                findViewById<EditText>(R.id.et_transparent).setText(code)
                findViewById<EditText>(R.id.et_transparent).setSelection(codeLength)
            }
        }
    }

    /**
     * Filled boxes are reset to textColor on every text change, so a colour set here lasts for
     * them only until the next edit.
     */
    fun setTextColor(color: Int) {
        for (textView in codeViews) {
            textView.setTextColor(color)
        }
    }

    /**
     * Every visible line is recoloured on each text change, so this colour holds only until the
     * next edit.
     */
    fun setLineColor(color: Int) {
        for (line in lineViews) {
            line.setBackgroundColor(color)
        }
    }

    fun setInputListener(inputListener: InputListener?) {
        listener = inputListener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A null animator is skipped, because null == false is false; a complete code leaves the
        // cursor still.
        if (code.length < codeLength && cursorAnimator?.isStarted == false) {
            cursorAnimator?.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelled because the animation repeats without end.
        cursorAnimator?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onSaveInstanceState(): Parcelable? {
        return super.onSaveInstanceState()
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
    }

    // Blinks the cursor: the start color for the first half, the end color for the second
    object StepEvaluator : TypeEvaluator<Any?> {
        /**
         * For example, fraction 0.3 returns startValue and 0.8 returns endValue.
         */
        override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): Any? {
            return if (fraction <= 0.5f) {
                startValue
            } else {
                endValue
            }
        }
    }
}
