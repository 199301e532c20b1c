/*
 * A text view that reports touch dispatch, key dispatch and each layout pass to an optional
 * ProcedureSensor without changing the view's own behaviour. Throwables from the sensor are caught
 * and printed so that event handling and layout continue. Dispatch results always come from the
 * superclass.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class ELTextView : AppCompatTextView {
    private var TAG = "ELTextView"

    // 过程传感器
    open class ProcedureSensor {
        /**
         * Every hook defaults to doing nothing, so a subclass overrides only the ones it needs.
         */
        open fun onDispatchKeyEvent(event: KeyEvent?) {}
        open fun onDispatchTouchEvent(ev: MotionEvent?) {}
        open fun onOnLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}
    }

    // 过程传感器
    var procedureSensor : ProcedureSensor? = null

    constructor(context: Context) : super(context) {
        init(context, null, 0)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs, 0)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context, attrs, defStyle)
    }

    /**
     * Each constructor passes its arguments here, with defStyle 0 when none is given; the body is
     * empty.
     */
    fun init(context: Context, attrs: AttributeSet?, defStyle: Int) {

    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The sensor sees the event before the view handles it, and it cannot consume or alter the
        // result.
        try {
            procedureSensor?.onDispatchTouchEvent(ev)
        }
        catch (e: Throwable) {
            e.printStackTrace()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        try {
            procedureSensor?.onDispatchKeyEvent(event)
        }
        catch (e: Throwable) {
            e.printStackTrace()
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        Log.i("$TAG.onLayout", "changed:$changed, left:$left, top:$top, right:$right, bottom:$bottom ")
        super.onLayout(changed, left, top, right, bottom)
        // Runs after super so the sensor observes the finished layout; every pass is also logged
        // under TAG with a ".onLayout" suffix.
        try {
            procedureSensor?.onOnLayout(changed, left, top, right, bottom)
        }
        catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
