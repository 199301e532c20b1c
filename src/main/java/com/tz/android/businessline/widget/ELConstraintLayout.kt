/*
 * Constraint layout that can be greyed out and made unclickable, and that lets ProcedureSensor
 * objects observe its touch, key and layout events. Setting enable runs apply, which either dims
 * the layout and adds a full-size overlay that catches clicks, or restores full alpha and removes
 * the overlay. Each dispatch copies the synchronized sensor list, passes the event to every sensor
 * and then continues with normal handling.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Collections
import java.util.LinkedList

class ELConstraintLayout : androidx.constraintlayout.widget.ConstraintLayout {
    private var TAG = "BLConstraintLayout"
    /**
     * The overlay is added last, so it is drawn above the other children and hit-tested before
     * them; the parent checks keep it from being added twice or removed when absent.
     */
    private fun apply() {
        if (enable) {
            alpha = 1.0f
            if (clickHoldView.parent == this)
                removeView(clickHoldView)
        } else {
            alpha = 0.6f
            if (clickHoldView.parent == null) {
                // A 0 size with all four edges tied to the parent (id 0) makes the overlay stretch
                // to fill the layout.
                val lp = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(0, 0)
                lp.leftToLeft = 0
                lp.rightToRight = 0
                lp.topToTop = 0
                lp.bottomToBottom = 0
                addView(clickHoldView, lp)
            }
        }
        postInvalidate()
    }

    //<editor-fold desc="sub types">
    private var clickHoldView: View = View(context)
    /**
     * The initializer does not call the setter, so a new layout starts at full alpha with no
     * overlay until enable is assigned.
     */
    var enable: Boolean = false
        set(value) {
            field = value
            apply()
        }
    private val procedureSensors = Collections.synchronizedList(LinkedList<ProcedureSensor>())

    /**
     * Callback base with no-op defaults; subclasses override only the events they need.
     */
    open class ProcedureSensor {
        open fun onTouchEvent(event: MotionEvent?) {}
        open fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        }

        open fun onKeyEvent(event: KeyEvent?) {
        }
    }
    //</editor-fold>

    //<editor-fold desc="constructor">
    constructor(context: Context) : super(context) {
        // empty listener so the overlay swallows clicks while disabled
        clickHoldView.setOnClickListener {
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        clickHoldView.setOnClickListener {
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        clickHoldView.setOnClickListener {
        }
    }

    companion object {
        // The overlay's click: it does nothing, so clicks on a disabled layout are swallowed.
        @JvmStatic
        fun onHoldViewClick(view: View?) {
        }
    }

    //</editor-fold>

    //<editor-fold desc="override methods">
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Sensors see the event before the children do; a throwing sensor stops the remaining
        // sensors for this event, but normal dispatch still runs.
        try {
            getProcedureSensors().forEach { it.onTouchEvent(ev) }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        try {
            getProcedureSensors().forEach { it.onKeyEvent(event) }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return super.dispatchKeyEvent(event)
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        Log.i(
            StringBuilder(TAG)
                .append(".onLayout").toString(),
            StringBuilder("changed:")
                .append(changed)
                .append(", left:").append(left)
                .append(", top:").append(top)
                .append(", right:").append(right)
                .append(", bottom:").append(bottom)
                .append(" ")
                .toString()
        )
        super.onLayout(changed, left, top, right, bottom)
        try {
            getProcedureSensors().forEach { it.onLayout(changed, left, top, right, bottom) }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
    //endregion

    //<editor-fold desc="extra api">
    fun getProcedureSensors(): List<ProcedureSensor> {
        // Because callers iterate this copy, a sensor can add or remove sensors from inside a
        // callback without disturbing the loop in progress; on failure the caller gets whatever
        // was copied, possibly nothing.
        val r = ArrayList<ProcedureSensor>()
        try {
            r.addAll(procedureSensors.subList(0, procedureSensors.size))
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return r
    }

    /**
     * Duplicates are kept, so a sensor added twice is called twice, and one removal takes out only
     * one copy.
     */
    fun addProcedureSensor(ps: ProcedureSensor) {
        procedureSensors.add(ps)
    }

    fun clrProcedureSensor() {
        procedureSensors.clear()
    }

    fun rmvProcedureSensor(ps: ProcedureSensor) {
        procedureSensors.remove(ps)
    }
    //</editor-fold>
}
