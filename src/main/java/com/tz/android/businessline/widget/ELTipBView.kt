/*
 * A tip view that inflates the tip_4_schedule_text layout into itself, consumes clicks and blocks
 * focus for its children. During construction it binds the tip_txt_1 and tip_txt_2 fields and logs
 * each one.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class ELTipBView : FrameLayout {

    private val TAG = "ELTip4ScheduleMsgView"

    var onCreate : ((ELTipBView) -> Unit)? = null
    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    lateinit var tip_txt_1 : TextView
    lateinit var tip_txt_2 : TextView

    /**
     * Runs in every constructor after the superclass constructor, so both lateinit fields are set
     * once the view exists.
     */
    init {
        init()
    }

    private fun init() {

        LayoutInflater.from(context).inflate(R.layout.tip_4_schedule_text, this, true)

        // Taking clicks here keeps taps on the tip from reaching views underneath it, and the
        // children cannot take focus.
        isClickable = true
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        tip_txt_1 = findViewById(R.id.tsm_txt_1) as TextView
        tip_txt_2 = findViewById(R.id.tsm_txt_1) as TextView

        Log.i(TAG, "tip_txt_1: ${tip_txt_1}")
        Log.i(TAG, "tip_txt_2: ${tip_txt_2}")

        onCreate?.invoke(this@ELTipBView)
    }
}
