/*
 * An AppCompatEditText that logs its construction. Any Throwable thrown by setText is swallowed
 * and its message logged instead of letting it propagate.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import me.syvovik.app.im.log.TZLog

public class ELBaseEditText: AppCompatEditText {
    private val TAG = "ELBaseEditText"


    /**
     * Runs after the superclass constructor but before any secondary constructor body, so "init"
     * is logged before initView's line.
     */
    init {
        TZLog.i("ELBaseEditText", "init")
    }

    constructor(context: Context) : super(context) {
        initView(context, null, 0)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        TZLog.i(
            TAG,
            ("initView with context:" + context.javaClass.simpleName) + " attrs:" + attrs?.attributeCount + " defStyleAttr:" + defStyleAttr
        )
    }

    /**
     * If super.setText fails, the exception is printed and logged, and the call returns normally
     * to the caller.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        try {
            super.setText(text, type)
        } catch (e: Throwable) {
            e.printStackTrace()
            TZLog.i(TAG, "setText error:" + e.message)
        }
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context, attrs, defStyle)
    }
}
