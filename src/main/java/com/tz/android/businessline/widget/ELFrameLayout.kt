/*
 * Lets outside code watch the key and touch events passing through this FrameLayout without
 * changing how they are handled. Each listener is called first, and then normal dispatch decides
 * the result. Touch dispatch catches and prints any Throwable from the listener or the framework
 * instead of letting it propagate.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.FrameLayout

class ELFrameLayout : FrameLayout {
    interface DKESensor {
        fun onKeyEvent(event:KeyEvent)
    }
    interface DTESensor {
        fun onTouch(event:MotionEvent)
    }

    private var TAG = "BLFrameLayout"

    var dkeSensor:DKESensor? = null
    private var _dteSensor:DTESensor? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {

    }

    override fun isInEditMode(): Boolean {
        return true
    }

    /**
     * The listener can only observe the event and cannot consume it, because the return value
     * always comes from FrameLayout.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        dkeSensor?.onKeyEvent(event)
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        try {
            // This is caught on its own so that a failing listener still lets the touch reach the
            // children.
            _dteSensor?.onTouch(event)
        } catch (ex:Throwable) {
            ex.printStackTrace()
        }
        try {
            return super.dispatchTouchEvent(event)
        } catch (ex:Throwable) {
            ex.printStackTrace()
        }
        // Reached only when the super dispatch threw, and reports the touch as not handled.
        return false
    }

    fun setDTESensor(sensor:DTESensor?) {
        _dteSensor = sensor
    }
}
