/*
 * Lays out one text item per catalog string in a vertical column and reports which item was tapped
 * by its index. The items are clickable and keep touches for themselves, so every event is first
 * fed to a GestureDetector in dispatchTouchEvent. A confirmed single tap goes to the listener that
 * inflate installs, which hit-tests the children in this view's coordinates. Each constructor
 * repeats the same setup: vertical orientation, the detector, and a click handler that only logs.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import me.syvovik.app.im.log.TZLog
import app.chat.util.AccountConfig

class SearchAndListCatalogView: LinearLayout {

    /**
     * Includes the instance hash so that log lines from several views can be told apart; it is set
     * before any constructor body runs.
     */
    private val TAG = "SearchAndListCatalogView#${hashCode()}"

    constructor(context: Context): super(context) {
        orientation = VERTICAL
        gestureDetector = GestureDetector(context, object: GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                TZLog.i(TAG, "onSingleTapConfirmed ! ${e.x},${e.y}")
                onSingleTapListener?.onSingleTapConfirmed(e)
                return super.onSingleTapConfirmed(e)
            }
        })
        setOnClickListener { handleClick(this, it) }
    }

    /**
     * Builds one catalog item with 12dp text, padding from AccountConfig.dp, horizontal centering
     * in the column and the list-item background.
     */
    private fun genTextView(text: String): TextView {
        val context = context
        val tv = TextView(context)
        val itemPaddingHorizontal = AccountConfig.dp(context, 10)
        val itemPaddingVertical = AccountConfig.dp(context, 5)
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12F)
        tv.setTextColor(Color.parseColor("#6B6B6B"))
        tv.text = text
        val lp = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        lp.gravity = Gravity.CENTER_HORIZONTAL
        tv.layoutParams = lp
        tv.setPadding(itemPaddingHorizontal, itemPaddingVertical, itemPaddingHorizontal, itemPaddingVertical)
        // Clickable items keep the touch stream, which is why taps are detected in
        // dispatchTouchEvent rather than through this view's own click listener.
        tv.isEnabled = true
        tv.isClickable = true
        tv.background = tv.resources.getDrawable(R.drawable.bg_list_item)
        return tv
    }

    /**
     * Assigned in every constructor; a constructor that skipped it would make dispatchTouchEvent
     * throw.
     */
    private lateinit var gestureDetector: GestureDetector

    interface OnSingleTapListener {
        fun onSingleTapConfirmed(event: MotionEvent?)
    }

    /**
     * Null until inflate runs, so taps made before that are only logged.
     */
    private var onSingleTapListener: OnSingleTapListener? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Sees every event before the children can consume it; the detector's result is ignored so
        // that normal dispatch still happens.
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun isInEditMode(): Boolean {
        return true
    }

    /**
     * Replaces all items and the tap listener on each call, so child index i always matches
     * catalogs[i]. Example: with three catalogs, a tap whose y falls inside the second item's rect
     * calls onClick(1), and a tap outside every item calls nothing.
     */
    fun inflate(catalogs: List<String>, clickListener: OnCatalogClickListener) {
        /* 初始化子元素 */
        removeAllViews()
        catalogs.forEach { addView(genTextView(it)) }
        this@SearchAndListCatalogView.onSingleTapListener = object: OnSingleTapListener {
            override fun onSingleTapConfirmed(event: MotionEvent?) {
                // Returns on a null event; the first child whose rect contains the point wins and
                // ends the loop.
                event ?: return
                val groupView: ViewGroup = this@SearchAndListCatalogView
                val siblingClickedListener = clickListener
                val motionEvent = event
                //点击事件处理
                val point = PointF(motionEvent!!.x, motionEvent.y)
                val rect = Rect()
                val childCount = groupView.childCount
                for (i in 0 until childCount) {
                    val child = groupView.getChildAt(i)
                    child.getDrawingRect(rect) //获取子控件显示的区域
                    groupView.offsetDescendantRectToMyCoords(
                        child,
                        rect
                    ) //获取子控件在当前视图的区域，由于点击的范围是相对于当前视图的
                    if (rect.contains(point.x.toInt(), point.y.toInt())) { //处理点击事件
                        siblingClickedListener.onClick(i)
                        return
                    }
                }
            }
        }
    }

    interface OnCatalogClickListener {
        fun onClick(index: Int)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        orientation = VERTICAL
        gestureDetector = GestureDetector(context, object: GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                TZLog.i(TAG, "onSingleTapConfirmed ! ${e.x},${e.y}")
                onSingleTapListener?.onSingleTapConfirmed(e)
                return super.onSingleTapConfirmed(e)
            }
        })
        setOnClickListener { handleClick(this, it) }
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        gestureDetector = GestureDetector(context, object: GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                TZLog.i(TAG, "onSingleTapConfirmed ! ${e.x},${e.y}")
                onSingleTapListener?.onSingleTapConfirmed(e)
                return super.onSingleTapConfirmed(e)
            }
        })
        setOnClickListener { handleClick(this, it) }
    }

    companion object {
        /**
         * Click handler set on the view itself; it only logs, because catalog taps are reported
         * through OnCatalogClickListener.
         */
        @JvmStatic
        fun handleClick(catalogView: SearchAndListCatalogView, view: View?) {
            TZLog.i(catalogView.TAG, "click !")
        }

        /**
         * Alias of handleClick with the same arguments.
         */
        @JvmStatic
        fun onCatalogClick(catalogView: SearchAndListCatalogView, view: View?) = handleClick(catalogView, view)
    }
}
