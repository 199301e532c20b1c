/*
 * Renders a vertical wheel picker whose rows come from an IAdapter by integer index, keeping only
 * the rows near the visible area as Items with rectangles in scrolled content coordinates. Finger
 * drags move the view's own scrollY through the gesture detector, flings run a FlingAnimation on
 * SCROLL_Y, and once the finger is up a short ValueAnimator snaps the row nearest the centre onto
 * it. Each onDraw refreshes the padding and visible rectangles, lays out or extends rows, drops
 * far-away rows, draws them with a centre or normal style, may start a snap and draws the
 * selection lines. Running animations are tracked weakly in animList, so a snap never starts
 * during a fling or another snap, and all of them are cancelled on detach. Selection is reported
 * with haptic feedback and a posted onSelected once a row's centre comes within 10 px of the
 * view's centre.
 */
package com.tz.android.businessline.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FlingAnimation
import java.lang.ref.WeakReference
import java.util.LinkedList
import kotlin.math.abs

class ELWheelView : View {

    /**
     * Prefix of the log tags this view writes, with the method name appended after a dot.
     */
    var TAG = "ELWheelView"

    /**
     * Supplies rows by index. getItem must return null for any index past either end, including
     * negative ones, because filling asks for index - 1 and index + 1 without bounds and stops a
     * side only on null. getInitCenterIdx must be non-null once drawing starts, and onSelected
     * runs later on the UI thread through post.
     */
    interface IAdapter {
        fun getInitCenterIdx(): Int?
        fun getItem(index: Int): DataItem<*>?
        fun onSelected(index: Int, item: DataItem<*>)
    }

    /**
     * One row: txt is the text drawn, and t is a payload handed back untouched through onSelected.
     */
    data class DataItem<T>(
        var txt: String,
        var t: T?
    )

    /**
     * Style of a row: height sizes the rectangles built during layout, txtHeight becomes the text
     * size of txtPaint, and txtPaint draws the label.
     */
    data class ItemCfg(
        var height: Int,
        var txtHeight: Int,
        var txtColor: Int,
        var txtPaint: Paint? = null,
        var linePaint: Paint? = null
    )

    /**
     * A laid-out row. index is the adapter index, and rect is in scrolled content coordinates, so
     * its on-screen y is rect.top - scrollY. cfg is the style chosen at the last draw, and
     * performHapticFeedbackDone limits the selection feedback to once per arrival at the centre.
     */
    data class Item(
        var index: Int,
        var rect: RectF,
        var item: DataItem<*>,
        var cfg: ItemCfg? = null,
        var performHapticFeedbackDone: Boolean = false
    )

    /**
     * Reused scratch rectangle for label positions, so drawing a row allocates no new rectangle.
     */
    private var tmpRectF = RectF()
    private var tmpRect = Rect()
    /**
     * Padding-inset bounds in unscrolled view coordinates, refreshed in every onDraw; layout
     * compares item positions minus scrollY against it.
     */
    private var contentRect = Rect()
    /**
     * Visible bounds from getDrawingRect, which include the scroll offset, so its centre can be
     * compared directly with item rectangles.
     */
    private var drawingRect = Rect()
    private var framePaint: Paint? = Paint().apply {
        setAntiAlias(true)
        setColor(Color.RED)
        setFakeBoldText(false)
        setStyle(Paint.Style.STROKE)
        setStrokeWidth(1f)
    }
    private var linePaint: Paint? = Paint().apply {
        setAntiAlias(true)
        setColor(Color.parseColor("#EEEEEE"))
        setFakeBoldText(false)
        setStyle(Paint.Style.STROKE)
        setStrokeWidth(2f)
    }
    private var smallTxtPaint: Paint? = Paint().apply {
        setAntiAlias(true)
        setColor(Color.GREEN)
        setFakeBoldText(false)
        setStyle(Paint.Style.STROKE)
        setTextSize(20f)
        setStrokeWidth(2f)
    }
    /**
     * Style for rows away from the centre. It is set in init, which every constructor calls before
     * any drawing.
     */
    private lateinit var normalCfg: ItemCfg
    /**
     * Style for the row near the centre: taller with bold text. It is also the height of the first
     * laid-out row and of the selection band.
     */
    private lateinit var centerCfg: ItemCfg
    /**
     * Rows currently laid out, in ascending adapter index from top to bottom, each rectangle
     * starting where the previous one ends. A LinkedList keeps insertions and removals at both
     * ends cheap.
     */
    private var itemList: MutableList<Item> = LinkedList<Item>()
    private var adapter: IAdapter? = null
    /**
     * Weak references to the fling and snap animations started by this view. animListOperate reads
     * them to decide whether snapping may begin and to cancel everything on detach.
     */
    private var animList: MutableList<WeakReference<Any>> = LinkedList<WeakReference<Any>>()
    private var lstScrollY: Int? = null

    /**
     * Gesture detector that also records whether the finger has left the screen, so snapping can
     * wait for the touch to end.
     */
    class MyGestureDetector(context: Context?, listener: GestureDetector.OnGestureListener) :
        GestureDetector(context, listener) {
        /**
         * False from a down or move event until an up or cancel arrives. center() skips snapping
         * while it is false, and a running snap cancels itself when it turns false again.
         */
        var isMovDone = false
        override fun onTouchEvent(ev: MotionEvent): Boolean {
            if (ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) {
                isMovDone = false
            }
            if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                isMovDone = true
            }
            return super.onTouchEvent(ev)
        }
    }

    private lateinit var gestureDetector: MyGestureDetector

    /**
     * Builds both row styles with sizes converted from dp and sets up touch handling; each
     * constructor calls it. Normal and long clicks are turned off because onTouchEvent consumes
     * every event itself.
     */
    fun init() {
        setClickable(false)
        setLongClickable(false)
        // Normal rows are 44 dp tall with 18 dp text, so at a density of 2.75 the height is 121 px
        // and the text 50 px after dip2px rounding.
        ItemCfg(
            height = dip2px(44f),
            txtHeight = dip2px(18f),
            txtColor = Color.parseColor("#999999")
        ).also {
            it.txtPaint = Paint().apply {
                setAntiAlias(true)
                setColor(it.txtColor)
                setFakeBoldText(false)
                setTextSize(it.txtHeight.toFloat())
            }
            it.linePaint = Paint().apply {
                setAntiAlias(true)
                setColor(Color.GRAY)
                setFakeBoldText(false)
                setStyle(Paint.Style.STROKE)
                setStrokeWidth(1f)
            }
            normalCfg = it
        }
        // Centre rows are 52 dp tall with 21.5 dp bold text, which at a density of 2.75 give 143
        // px and 59 px.
        ItemCfg(
            height = dip2px(52f),
            txtHeight = dip2px(21.5f),
            txtColor = Color.parseColor("#2287FF")
        ).also {
            it.txtPaint = Paint().apply {
                setAntiAlias(true)
                setColor(it.txtColor)
                setFakeBoldText(true)
                setTextSize(it.txtHeight.toFloat())
            }
            it.linePaint = Paint().apply {
                setAntiAlias(true)
                setColor(Color.GREEN)
                setFakeBoldText(false)
                setStyle(Paint.Style.STROKE)
                setStrokeWidth(1f)
            }
            centerCfg = it
        }

        // Drags scroll the view directly, and flings start a tracked fling animation unless the
        // rows have already left the centre.
        gestureDetector =
            MyGestureDetector(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onScroll(
                        e1: MotionEvent?,
                        e2: MotionEvent,
                        distanceX: Float,
                        distanceY: Float,
                    ): Boolean {
                        // distanceY is positive when the finger moves up, so scrollY grows and the
                        // rows follow the finger; any fraction of a pixel is dropped on each call.
                        scrollBy(0, distanceY.toInt())
                        Log.d("$TAG.onScroll", "distanceX:${distanceX} distanceY:${distanceY}")
                        return super.onScroll(e1, e2, distanceX, distanceY)
                    }

                    override fun onFling(
                        e1: MotionEvent?,
                        e2: MotionEvent,
                        velocityX: Float,
                        velocityY: Float,
                    ): Boolean {
                        Log.d("$TAG.onFling", "velocityX:${velocityX} velocityY:${velocityY}")
                        // No fling starts once the rows have already left the centre, because it
                        // would only push them further out.
                        if (!isContentFlyAway()) {
                            val fa = FlingAnimation(
                                this@ELWheelView, DynamicAnimation.SCROLL_Y
                            )
                            val tag = "$TAG.FlingAnimation#${fa.hashCode()}"
                            // A swipe upward gives a negative velocity, while SCROLL_Y must grow
                            // for the rows to move up, hence the sign flip.
                            fa.setStartVelocity(-1 * velocityY)
                            fa.addUpdateListener(object : DynamicAnimation.OnAnimationUpdateListener {
                                override fun onAnimationUpdate(
                                    animation: DynamicAnimation<*>?,
                                    value: Float,
                                    velocity: Float,
                                ) {
                                    // Stops the fling as soon as the first or last row crosses the
                                    // centre line, so the list cannot run on into empty space.
                                    if (isContentFlyAway()) {
                                        fa.cancel()
                                    }
                                }
                            })
                            fa.addEndListener(object : DynamicAnimation.OnAnimationEndListener {
                                override fun onAnimationEnd(
                                    animation: DynamicAnimation<*>?,
                                    canceled: Boolean,
                                    value: Float,
                                    velocity: Float,
                                ) {
                                    Log.d(
                                        tag,
                                        "FlingAnimation end canceled:$canceled value:$value velocity:$velocity"
                                    )
                                    // Removing the finished fling lets AO_ANY_RUNNING return
                                    // false, so center() can snap on a later draw.
                                    animListOperate(AO_REMOVE, animation)
                                }
                            })
                            fa.start()
                            // Registered after start, so center() sees it as running and does not
                            // snap while the fling moves the rows.
                            animListOperate(AO_ADD, fa)
                        }
                        return super.onFling(e1, e2, velocityX, velocityY)
                    }
                })
    }

    /**
     * True when the rows have been scrolled so far that none reaches the content centre: the first
     * row's on-screen top is below it, or the last row's on-screen bottom is above it. For
     * example, with a content centre at 500, scrollY -100 and the first top at 429, the on-screen
     * top is 529, so the result is true. An empty list gives false.
     */
    fun isContentFlyAway(): Boolean {
        if (itemList.isEmpty()) {
            return false
        } else if (itemList.first().rect.top - scrollY > contentRect.centerY()) {
            return true
        } else if (itemList.last().rect.bottom - scrollY < contentRect.centerY()) {
            return true
        }
        return false
    }

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    /**
     * Operation codes accepted by animListOperate.
     */
    companion object {
        val AO_ADD = 1
        val AO_ANY_RUNNING = 256
        val AO_REMOVE = -1
        val AO_CLEAR_ALL = 4096 + 1
    }

    /**
     * Applies op to animList. It returns a Boolean for AO_ADD, AO_REMOVE and AO_ANY_RUNNING, and
     * null for AO_CLEAR_ALL or an unknown op, so callers compare the result with true. Entries
     * match by equality of the referenced object.
     */
    fun animListOperate(op: Int, anim: Any?): Any? {
        when (op) {
            // Adds anim only if no entry already holds it, returning true when added and false for
            // a duplicate.
            AO_ADD -> {
                var hasInList = false
                animList.forEach {
                    if (it.get() == anim) {
                        hasInList = true
                    }
                }
                if (!hasInList) {
                    animList.add(WeakReference(anim))
                    return true
                } else {
                    return false
                }
            }
            // Removes the first entry holding anim and returns true at once, so the iteration does
            // not continue over the changed list; it returns false when nothing matches.
            AO_REMOVE  -> {
                animList.forEachIndexed { index, el ->
                    if (el.get() == anim) {
                        animList.removeAt(index)
                        return true
                    }
                }
                return false
            }
            // True only if some tracked animation is still running. Stale or finished entries do
            // not count.
            AO_ANY_RUNNING  -> {
                animList.forEach {
                    it.get()?.let {
                        if (it is DynamicAnimation<*> && it.isRunning) {
                            return true
                        } else if (it is Animator && it.isRunning()) {
                            return true
                        }
                    }
                }
                return false
            }
            // Cancels every tracked animation that is still running, whether a dynamic animation
            // or an Animator, then drops all entries.
            AO_CLEAR_ALL  -> {
                animList.forEach {
                    it.get()?.let {
                        if (it is DynamicAnimation<*> && it.isRunning) {
                            it.cancel()
                        }
                        if (it is Animator && it.isRunning()) {
                            it.cancel()
                        }
                    }
                }
                animList.clear()
            }
        }
        return null
    }

    /**
     * Converts dp to px, rounded to the nearest pixel: at density 2.75, 21.5 dp gives 59.125 +
     * 0.5, which truncates to 59.
     */
    private fun dip2px(dpValue: Float): Int {
        val scale = resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Full font-box height from the top extent to the bottom extent, used to centre labels
     * vertically. Declared inside the view, it is only usable here, and it logs the metrics on
     * every call.
     */
    fun Paint.FontMetrics.height(): Float {
        Log.d(
            "$TAG.FontMetrics.height",
            "ascent:$ascent"
                    + ",descent:$descent"
                    + ",leading:$leading"
                    + ",top:$top"
                    + ",bottom:$bottom"
        )
        return abs(top - bottom)
    }

    /**
     * Starts a fresh layout. The adapter's initial row is placed with the centre style, centred in
     * the content height at the current scrollY and spanning the content width, then layoutFill
     * grows rows in both directions. Because the top includes scrollY, the row lands in the middle
     * wherever an earlier adapter left the scroll position.
     */
    private fun firstLayout() {
        itemList.clear()
        // Throws if there is no adapter or no initial index; doDraw catches the exception and the
        // frame draws nothing.
        val cidx = adapter!!.getInitCenterIdx()!!
        var item = Item(
            index = cidx,
            rect = RectF(),
            item = adapter!!.getItem(cidx)!!,
            cfg = centerCfg
        )
        // Centres the item vertically in the content height. For example, at scrollY 0, a height
        // of 1000 and an item height of 143 give top = 500 - 71 = 429.
        item.rect.top = (scrollY + contentRect.height() / 2 - item.cfg!!.height / 2).toFloat()
        item.rect.bottom = item.rect.top + item.cfg!!.height
        item.rect.left = 0f
        item.rect.right = item.rect.left + contentRect.width()
        itemList.add(item)
        layoutFill()
    }

    /**
     * Extends itemList until it covers the content area plus one row beyond each edge at the
     * current scrollY, or until the adapter runs out. It needs a non-empty list. Each pass adds at
     * most one row at the bottom and one at the top, so both sides grow together, and new rows
     * take the normal style and abut their neighbour exactly.
     */
    private fun layoutFill() {
        val tag = "$TAG.layoutFill"
        Log.d(tag, "contentRect:${contentRect} scrollY:${scrollY}")
        Log.d(tag, "before fill - first.rect:${itemList.first().rect} last.rect:${itemList.last().rect} itemList.size:${itemList.size}")
        var bottomDone = false
        var topDone = false
        // Ends only when both sides are done, meaning each side is covered or the adapter returned
        // null there.
        while (!bottomDone || !topDone) {
            val lastItem = itemList.last()
            val lastRect = lastItem.rect
            val lastTop = lastRect.bottom - scrollY
            val fillH = contentRect.bottom
            // lastTop holds the last row's on-screen bottom. For example, with content bottom
            // 1000, scrollY 0, the last bottom at 621 and 121 px rows, the limit is 1121, so rows
            // are added with bottoms 742, 863, 984, 1105 and 1226, and this side stops after those
            // five.
            if (lastTop < (fillH + (lastItem.cfg!!.height * 1))) {
                val newItem = this.adapter!!.getItem(index = lastItem.index + 1);
                // A null row means the adapter has nothing past this end, so this side stops
                // growing.
                if (newItem != null) {
                    itemList.add(
                        itemList.size,
                        Item(
                            index = lastItem.index + 1,
                            rect = RectF(),
                            item = newItem,
                            cfg = normalCfg
                        ).also {
                            it.rect.top = lastRect.bottom
                            it.rect.bottom = it.rect.top + it.cfg!!.height
                            it.rect.left = 0f
                            it.rect.right = it.rect.left + contentRect.width()
                        })
                    Log.d(tag, "after fill - last.rect:${itemList.last().rect} itemList.size:${itemList.size}")
                } else {
                    bottomDone = true
                }
            } else {
                bottomDone = true
            }
            val firstItem = itemList.first()
            val firstRect = firstItem.rect
            val firstTop = firstRect.top - scrollY
            val fillTop = contentRect.top
            // Mirrors the bottom check: firstTop is the first row's on-screen top, and rows are
            // prepended while it lies lower than one row height above the content top.
            if (firstTop > (fillTop - (firstItem.cfg!!.height * 1))) {
                val newItem = this.adapter!!.getItem(index = firstItem.index - 1);
                if (newItem != null) {
                    itemList.add(
                        0,
                        Item(
                            index = firstItem.index - 1,
                            rect = RectF(),
                            item = newItem,
                            cfg = normalCfg
                        ).also {
                            // The prepended row ends exactly where the old first row starts, which
                            // keeps the rectangles contiguous.
                            it.rect.bottom = firstRect.top
                            it.rect.top = it.rect.bottom - it.cfg!!.height
                            it.rect.left = 0f
                            it.rect.right = it.rect.left + contentRect.width()
                        })
                    Log.d(tag, "after fill - first.rect:${itemList.first().rect} itemList.size:${itemList.size}")
                } else {
                    topDone = true
                }
            } else {
                topDone = true
            }
        }
    }

    /**
     * Drops rows that have moved more than three row heights past the top or bottom of the view,
     * one from each end per pass, until neither end drops anything or the list is empty. This
     * three-row margin is wider than layoutFill's one-row margin, so a row added on this draw is
     * not removed again at once.
     */
    private fun recycle() {
        val tag = "$TAG.recycle"
        var bottomDone = false
        var topDone = false
        while (!bottomDone || !topDone) {
            // An emptied list sends the next doDraw to a fresh firstLayout.
            if (itemList.isEmpty()) {
                break
            }
            itemList.first().let {
                val top = it.rect.bottom - scrollY
                // With 121 px rows the threshold is -363, so a first row whose on-screen bottom
                // lies above -363 is removed.
                val recy = 0 - (it.cfg!!.height * 3)
                if (top < recy) {
                    val removed = itemList.removeFirst()
                    Log.d(tag, "top:${removed.rect}")
                } else {
                    bottomDone = true
                }
            }
            if (itemList.isEmpty()) {
                break
            }
            itemList.last().let {
                val bottom = it.rect.top - scrollY
                // With a view 1000 px tall and 121 px rows, a last row whose on-screen top lies
                // below 1363 is removed.
                val bottomRecy = measuredHeight + it.cfg!!.height * 3
                if (bottom > bottomRecy) {
                    val removed = itemList.removeLast()
                    Log.d(tag, "bottom:${removed.rect}")
                } else {
                    topDone = true
                }
            }
        }
    }

    /**
     * Picks the row's style by its distance from the view centre, reports the selection when the
     * row is almost centred, and draws its label centred in the rectangle. Only cfg and the
     * feedback flag change; the rectangle keeps the size it got during layout.
     */
    private fun drawItem(canvas: Canvas, item: Item) {
        try {
            // Both centres are in scrolled content coordinates, so their difference equals the
            // on-screen distance.
            val distance = abs(item.rect.centerY() - drawingRect.centerY())
            if (distance < item.rect.height()) {
                // Within half the row's own height the row takes the centre style. For a 121 px
                // row, a distance of 50 uses the centre style and a distance of 70 the normal one.
                if (distance < item.rect.height() / 2) {
                    item.cfg = centerCfg
                    // Fires once per arrival: a row within 10 px gives haptic feedback and
                    // schedules onSelected. The flag clears only after the row moves more than
                    // half its height away, so drifting between 10 px and that limit does not fire
                    // again.
                    if (distance < 10 && !item.performHapticFeedbackDone) {
                        this.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
                        item.performHapticFeedbackDone = true
                        // Posted so the adapter callback runs after this draw instead of inside
                        // onDraw.
                        post {
                            this.adapter?.onSelected(item.index, item.item)
                        }
                    }
                } else {
                    item.cfg = normalCfg
                    item.performHapticFeedbackDone = false
                }
            } else {
                item.cfg = normalCfg
                item.performHapticFeedbackDone = false
            }

            //draw text
            val fm = item.cfg!!.txtPaint!!.getFontMetrics()
            // The label is centred horizontally by starting half its measured width to the left of
            // the row centre.
            val txtLen = (item.cfg!!.txtPaint)!!.measureText(item.item.txt)
            tmpRectF.left = item.rect.centerX() - txtLen / 2
            tmpRectF.right = item.rect.centerX() - txtLen / 2
            // The baseline ends up half the font-box height below the row centre, raised by the
            // descent. For a row centred at 500 with top -55, bottom 15 and descent 13, the box is
            // 70 tall and the baseline lands at 522.
            tmpRectF.top = (item.rect.centerY() - fm.height() / 2)
            tmpRectF.bottom = item.rect.centerY() + fm.height() / 2
            tmpRectF.offset(0f, -fm.descent)
            canvas.drawText(
                item.item.txt,
                tmpRectF.left, tmpRectF.bottom,
                item.cfg!!.txtPaint!!
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Draws the selection band as two lines across the content width, half the centre style's
     * height above and below the view centre. With a 143 px centre height each half is 71 px, by
     * integer division.
     */
    private fun drawCenterLine(canvas: Canvas) {
        //draw top line
        canvas.drawLine(
            0f,
            (drawingRect.centerY() - centerCfg.height / 2).toFloat(),
            contentRect.width().toFloat(),
            (drawingRect.centerY() - centerCfg.height / 2).toFloat(),
            linePaint!!
        )
        //draw bottom line
        canvas.drawLine(
            0f,
            (drawingRect.centerY() + centerCfg.height / 2).toFloat(),
            contentRect.width().toFloat(),
            (drawingRect.centerY() + centerCfg.height / 2).toFloat(),
            linePaint!!
        )
    }

    /**
     * Runs the per-frame steps in order: lay out at the current scrollY, drop far rows, draw rows,
     * maybe start a snap, then draw the band on top. Any exception is printed and the rest of the
     * frame is skipped.
     */
    private fun doDraw(canvas: Canvas) {
        val tag = "$TAG.doDraw"
        try {
            if (itemList.isEmpty()) {
                // An empty list means a new adapter was set or every row was recycled, so layout
                // restarts from the initial index.
                firstLayout()
            } else {
                layoutFill()
            }
            // Recycling after filling uses the same scrollY, so the rows drawn next still cover
            // the view.
            recycle()
            Log.d(tag, "draw:${itemList.size}")
            itemList.forEachIndexed { index, item ->
                drawItem(canvas, item)
            }
            // Runs on every draw after the rows are positioned; center() itself decides whether a
            // snap may start.
            center()
            drawCenterLine(canvas)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun adjustSize(canvas: Canvas) {
        val tag = "$TAG.adjustSize"
        Log.d(tag, "scrollY:$scrollY lstScrollY:$lstScrollY")
        lstScrollY!!.let {
            if (scrollY > it) {
                //up
                for (i in itemList.size - 1 until 1) {
                    val current = itemList[i]
                    val prev1 = if ((i - 1) >= 0) itemList[i - 1] else null
                    val prev2 = if ((i - 2) >= 0) itemList[i - 2] else null
                    val distanceFromContentTop = current.rect.top - scrollY
                    val currentShowThreshold = (contentRect.height() + centerCfg.height) / 2
                    if (distanceFromContentTop < (currentShowThreshold)) {
                        (current.rect.bottom - (1f * (currentShowThreshold - distanceFromContentTop) / (centerCfg.height) * (centerCfg.height - normalCfg.height) + normalCfg.height)).let {
                            current.rect.top = it
                        }
                        if (current.rect.height() > centerCfg.height) {
                            current.rect.top = current.rect.bottom - centerCfg.height
                        }
                        //current is changed
                        prev1?.let {
                            it.rect.bottom = current.rect.top
                            if (it.rect.height() < normalCfg.height) {
                                it.rect.bottom = it.rect.top + normalCfg.height
                            }
                        }
                        prev2?.let {
                            it.rect.bottom = prev1!!.rect.top
                            if (it.rect.height() < normalCfg.height) {
                                it.rect.bottom = it.rect.top + normalCfg.height
                            }
                        }
                        //check the items below
                        for (d in (i + 1..itemList.size - 1)) {
                            val c = itemList[d]
                            val above = itemList[d - 1]
                            val h = c.rect.height().toInt()
                            if (h != normalCfg.height) {
                                c.rect.top = above.rect.bottom
                                c.rect.bottom = c.rect.top + normalCfg.height
                            }
                        }
                        //check the items above
                        if (prev2 != null) {
                            for (u in (i - 3 until 1)) {
                                val c = itemList[u]
                                val p = itemList[u + 1]
                                val h = c.rect.height().toInt()
                                if (h != normalCfg.height) {
                                    c.rect.bottom = p.rect.top
                                    c.rect.top = c.rect.bottom - normalCfg.height
                                }
                            }
                        } else if (prev1 != null) {
                            for (u in (i - 2 until 1)) {
                                val c = itemList[u]
                                val p = itemList[u + 1]
                                val h = c.rect.height().toInt()
                                if (h != normalCfg.height) {
                                    c.rect.bottom = p.rect.top
                                    c.rect.top = c.rect.bottom - normalCfg.height
                                }
                            }
                        }

                        break
                    }
                }

            } else {
                //down
                for (i in (0..itemList.size - 1)) {
                    val current = itemList[i]
                    val next1 = if ((i + 1) < itemList.size) itemList[i + 1] else null
                    val next2 = if ((i + 2) < itemList.size) itemList[i + 2] else null
                    val distanceFromContentBottom = current.rect.bottom - scrollY
                    val currentShowThreshold = (contentRect.height() - centerCfg.height) / 2
                    if (distanceFromContentBottom > (currentShowThreshold)) {
                        current.rect.bottom =
                            (1f * (distanceFromContentBottom - currentShowThreshold) / (centerCfg.height) * (centerCfg.height - normalCfg.height) + current.rect.top + normalCfg.height)
                        if (current.rect.height() > centerCfg.height) {
                            current.rect.bottom = current.rect.top + centerCfg.height
                        }
                        //current is changed
                        next1?.let {
                            it.rect.top = current.rect.bottom
                            if (it.rect.height() < normalCfg.height) {
                                it.rect.top = it.rect.bottom - normalCfg.height
                            }
                        }
                        next2?.let {
                            it.rect.top = next1!!.rect.bottom
                            if (it.rect.height() < normalCfg.height) {
                                it.rect.top = it.rect.bottom - normalCfg.height
                            }
                        }
                        //check the items above
                        for (u in (i - 1 until 1)) {
                            val c = itemList[u]
                            val p = itemList[u + 1]
                            val h = c.rect.height().toInt()
                            if (h != normalCfg.height) {
                                c.rect.bottom = p.rect.top
                                c.rect.top = c.rect.bottom - normalCfg.height
                            }
                        }
                        //check the items below
                        if (next2 != null) {
                            for (u in (i + 3..itemList.size - 1)) {
                                val c = itemList[u]
                                val p = itemList[u - 1]
                                val h = c.rect.height().toInt()
                                if (h != normalCfg.height) {
                                    c.rect.top = p.rect.bottom
                                    c.rect.bottom = c.rect.top - normalCfg.height
                                }
                            }
                        } else if (next1 != null) {
                            for (u in (i + 2..itemList.size - 1)) {
                                val c = itemList[u]
                                val p = itemList[u - 1]
                                val h = c.rect.height().toInt()
                                if (h != normalCfg.height) {
                                    c.rect.top = p.rect.bottom
                                    c.rect.bottom = c.rect.top - normalCfg.height
                                }
                            }
                        }
                        break

                    }
                }
            }
        }
    }

    /**
     * Snaps the row nearest the view centre onto it with a 100 ms decelerating scroll. Nothing
     * starts while any tracked animation runs or the finger is down, or when the nearest row is
     * already less than a pixel away.
     */
    private fun center() {
        val tag = "$TAG.center"

        // center() runs on every frame, and each snap frame changes scrollY and redraws, so this
        // check stops a second snap from starting during a running snap or a fling.
        if (animListOperate(AO_ANY_RUNNING, null) == true) {
            Log.d(tag, "ignore 1")
            return
        }
        if (!gestureDetector!!.isMovDone) {
            Log.d(tag, "ignore 1")
            return
        }
        // Nearest row, measured from its centre to the view centre in content coordinates; an
        // empty list returns without snapping.
        val closestItem = itemList.minByOrNull { item ->
            abs(item.rect.centerY() - drawingRect.centerY())
        } ?: return
        // Truncated to whole pixels, so an offset below one pixel counts as centred.
        val closestDis = abs(closestItem!!.rect.centerY() - drawingRect.centerY()).toInt()
        Log.d(tag, "closestItem.rect:${closestItem.rect} closestDis:${closestDis}")
        if (closestDis != 0) {
            // A row below the centre needs scrollY to grow. For example, a row centred at 1060
            // with the view centre at 1000 gives closestDis 60, and scrollY moves from its start
            // value to start + 60.
            if (closestItem!!.rect.centerY() > drawingRect.centerY()) {
                //move down
                val anim = ValueAnimator.ofFloat(0f, 1f).apply {
                    // The start position is captured once and every frame sets an absolute
                    // position from it, so truncation does not add up across frames.
                    val nowScrollY = this@ELWheelView.scrollY
                    addUpdateListener {
                        // A new touch during the snap cancels it and leaves the finger in control.
                        if (gestureDetector.isMovDone) {
                            val step = (it.getAnimatedValue()) as Float * (closestDis)
                            Log.d(tag, "anim u step:$step")
                            this@ELWheelView.scrollTo(0, nowScrollY + step.toInt())
                        } else {
                            this.cancel()
                        }
                    }
                    setInterpolator(DecelerateInterpolator())
                    addListener(object : android.animation.Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: android.animation.Animator) {
                        }

                        // Runs both when the snap finishes and after it is cancelled, so the snap
                        // leaves animList and a later draw may snap again.
                        override fun onAnimationEnd(animation: android.animation.Animator) {
                            animListOperate(AO_REMOVE, animation)
                        }

                        override fun onAnimationCancel(animation: android.animation.Animator) {
                        }

                        override fun onAnimationStart(animation: android.animation.Animator) {
                        }
                    })
                    setDuration(100)
                    start()
                }
                // Tracked after start, so the AO_ANY_RUNNING check sees the snap while it runs.
                animListOperate(AO_ADD, anim)
            } else {
                //move up
                val anim = ValueAnimator.ofFloat(0f, 1f).apply {
                    val nowScrollY = this@ELWheelView.scrollY
                    addUpdateListener {
                        if (gestureDetector.isMovDone) {
                            // Negative steps: for a row 60 px above the centre, scrollY falls from
                            // its start value by up to 60.
                            val step = (it.getAnimatedValue()) as Float * (closestDis * -1)
                            Log.d(tag, "anim d step:$step")
                            this@ELWheelView.scrollTo(0, nowScrollY + step.toInt())
                        } else {
                            this.cancel()
                        }
                    }
                    setInterpolator(DecelerateInterpolator())
                    addListener(object : android.animation.Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: android.animation.Animator) {
                        }

                        override fun onAnimationEnd(animation: android.animation.Animator) {
                            animListOperate(AO_REMOVE, animation)
                        }

                        override fun onAnimationCancel(animation: android.animation.Animator) {
                        }

                        override fun onAnimationStart(animation: android.animation.Animator) {
                        }
                    })
                    setDuration(100)
                    start()
                }
                animListOperate(AO_ADD, anim)
            }
        } else {
            Log.d(tag, "ignore 2")
        }
    }

    /**
     * Feeds every event to the detector and always returns true, so the view receives the whole
     * gesture. The redraw request makes layout and snapping run even when scrollY did not change,
     * such as on the up event that lets center() begin.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        postInvalidate()
        return true
    }

    /**
     * Cancels the fling and snap animations so they stop moving this view's scroll once it is off
     * the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animListOperate(AO_CLEAR_ALL, null)
    }

    /**
     * Refreshes the padding and visible rectangles before any layout, because both feed the
     * position checks. No rows are laid out or drawn until an adapter is set.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (lstScrollY == null) {
            lstScrollY = scrollY
        }
        contentRect.set(
            paddingLeft,
            paddingTop,
            measuredWidth - paddingRight,
            measuredHeight - paddingBottom
        )
        getDrawingRect(drawingRect)
        if (adapter != null) {
            doDraw(canvas)
        }
        lstScrollY = scrollY
    }

    /**
     * The swap is posted, so it happens on the UI thread between draws. The cleared list makes the
     * next draw lay out from the new adapter's initial index, and passing null stops rows from
     * being drawn.
     */
    fun setAdapter(adapter: IAdapter?) {
        post(Runnable {
            itemList.clear()
            this.adapter = adapter
            postInvalidate()
        })
    }

    fun getAdapter(): IAdapter? {
        return adapter
    }
}
