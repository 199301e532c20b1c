/*
 * A tip banner that inflates the tip_4_renew layout into itself, takes clicks itself and blocks
 * focus for its children. Construction binds two text views and a tip_schedule_manage view into
 * lateinit fields. Afterwards setMainTxt sets the main line, setBtnTxt sets the second line's text
 * and click handler, and setStyleA shows or hides that second line.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

class ELTipAView : FrameLayout {

    private val TAG = "ELTip4RenewView"

    var onCreate : ((ELTipAView) -> Unit)? = null
    constructor(ctx: Context) : super(ctx)
    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs)
    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr)

    lateinit var tip_txt_1 : TextView
    lateinit var tip_txt_2 : TextView
    lateinit var tip_schedule_manage : View

    /**
     * Runs during every construction after the superclass constructor, so the lateinit fields are
     * set before any setter can be called.
     */
    init {
        init()
    }

    private fun init() {

        LayoutInflater.from(context).inflate(R.layout.tip_4_renew, this, true)

        isClickable = true
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        tip_schedule_manage = findViewById(R.id.tip_schedule_manage)
        tip_txt_1 = findViewById(R.id.tip_txt_1) as TextView
        tip_txt_2 = findViewById(R.id.tip_txt_2) as TextView

        Log.i(TAG, "tip_txt_1: ${tip_txt_1}")
        Log.i(TAG, "tip_txt_2: ${tip_txt_2}")

        onCreate?.invoke(this@ELTipAView)
    }

    /** Style A shows the second line, which is the tip's button. */
    fun setStyleA(styleA: Boolean) {
        tip_txt_2.visibility = if (styleA) View.VISIBLE else View.GONE
    }

    fun setMainTxt(text: String) {
        tip_txt_1.text = text
    }

    fun setBtnTxt(text: String, onClick: (View) -> Unit) {
        tip_txt_2.text = text
        // Replaces any earlier handler on the second line; the handler fires only while setStyleA
        // has left that line visible.
        tip_txt_2.setOnClickListener(onClick)
    }
}
