/*
 * A single-choice picker for the seven days of the week, with a dot under each day. The
 * constructor inflates the layout, labels the day views from a string array and gives each one a
 * click listener. A click marks that day as selected, clears the previous one and reports the
 * index and label through onDaySelected. The dots, opacity and clickability are set separately by
 * index.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class WeekDaySelectView : FrameLayout {

    /**
     * Both shorter constructors delegate here, so setup runs once on every path.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {

        LayoutInflater.from(context).inflate(R.layout.select_day_of_week, this, true)

        resources.getStringArray(R.array.array_day_of_week)

        tvDay0 = findViewById<TextView>(R.id.day0)
        tvDay1 = findViewById<TextView>(R.id.day1)
        tvDay2 = findViewById<TextView>(R.id.day2)
        tvDay3 = findViewById<TextView>(R.id.day3)
        tvDay4 = findViewById<TextView>(R.id.day4)
        tvDay5 = findViewById<TextView>(R.id.day5)
        tvDay6 = findViewById<TextView>(R.id.day6)

        daysList = listOf<TextView>(tvDay0, tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6)
        // The index of each view in daysList is also its index in dayOfWeeks, so the string array
        // must have at least seven entries.
        daysList.forEachIndexed { index, it ->
            it.text = dayOfWeeks[index]
            setDayListener(it, index)
        }

        dot0 = findViewById(R.id.dot0)
        dot1 = findViewById(R.id.dot1)
        dot2 = findViewById(R.id.dot2)
        dot3 = findViewById(R.id.dot3)
        dot4 = findViewById(R.id.dot4)
        dot5 = findViewById(R.id.dot5)
        dot6 = findViewById(R.id.dot6)

        dotsList = listOf<View>(dot0, dot1, dot2, dot3, dot4, dot5, dot6)
    }

    /**
     * Property initializers run before the constructor body, so the labels are ready when the
     * constructor reads them.
     */
    private val dayOfWeeks = resources.getStringArray(R.array.array_day_of_week)
    private lateinit var tvDay0: TextView
    private lateinit var tvDay1: TextView
    private lateinit var tvDay2: TextView
    private lateinit var tvDay3: TextView
    private lateinit var tvDay4: TextView
    private lateinit var tvDay5: TextView
    private lateinit var tvDay6: TextView
    private lateinit var daysList: List<TextView>


    private lateinit var dot0: View
    private lateinit var dot1: View
    private lateinit var dot2: View
    private lateinit var dot3: View
    private lateinit var dot4: View
    private lateinit var dot5: View
    private lateinit var dot6: View
    private lateinit var dotsList: List<View>


    //当前选中项（单选），初始化为-1表示没有选中项
    private var selectPos = -1
    /**
     * Receives the day's index from 0 to 6 and its label from the string array.
     */
    var onDaySelected: ((Int, String) -> Unit)? = null
    private fun setDayListener(view: TextView, pos: Int) {
        view.setOnClickListener {
            // Clicking the day that is already selected keeps it selected and still calls
            // onDaySelected again.
            view.isSelected = true
            if (selectPos != -1 && selectPos != pos) {
                daysList[selectPos].isSelected = false
            }
            selectPos = pos

            onDaySelected?.invoke(pos, dayOfWeeks[pos])
        }
    }

    fun clickPosition(pos: Int) {
        // pos must be from 0 to 6. performClick calls the listener even after
        // setItemClickable(false), so selection done from code still works.
        daysList[pos].performClick()
    }

    /**
     * Only the dot changes, and INVISIBLE keeps its space so the row does not shift; the day
     * itself stays clickable.
     */
    fun setDayEnabled(pos: Int, enabled: Boolean) {
        if (enabled)
            dotsList[pos].visibility = View.VISIBLE
        else
            dotsList[pos].visibility = View.INVISIBLE
    }

    fun setItemAlpha(alpha: Float) {
        daysList.forEach { it.alpha = alpha }
        dotsList.forEach { it.alpha = alpha }
    }
    fun setItemClickable(isClickable: Boolean) {
        // This only affects touch input; clickPosition still selects days.
        daysList.forEach { it.isClickable = isClickable }
        dotsList.forEach { it.isClickable = isClickable }
    }
}
