/*
 * Shows a list row from the list_item_b layout with a main and a sub text, a check box and an
 * arrow, driven by four observable properties. Each property setter stores its value and calls
 * applyState(), which merges changes into one posted task. That task copies the values onto the
 * views and dims the row when it is disabled. Initial values can come from contentDescription at
 * construction, and a click on the check box updates value before notifying onCheckListener.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import java.util.regex.Pattern

class ListItemBView : FrameLayout {

    /**
     * Receives the new check state after a click on the box; setting value from code does not call
     * it.
     */
    var onCheckListener: ((value: Boolean) -> Unit)? = null

    private val check_flag: ELCheckBox by lazy {
        findViewById(R.id.check_flag)
    }

    private val main_txt: TextView by lazy {
        findViewById(R.id.main_txt)
    }

    private val sub_text: TextView by lazy {
        findViewById(R.id.sub_text)
    }

    // 箭头
    private val iv_item_arrow: ImageView by lazy {
        findViewById(R.id.iv_item_arrow)
    }

    /**
     * The setters below schedule applyStateTask instead of touching views, so the views lag until
     * the posted task runs on the main thread.
     */
    var enable: Boolean = true
        set(value) {
            field = value
            applyState()
        }

    var mainTxt: String? = null
        set(value) {
            field = value
            applyState()
        }

    var subTxt: String? = null
        set(value) {
            field = value
            applyState()
        }

    var value: Boolean = false
        set(value) {
            field = value
            applyState()
        }


    /**
     * A null mainTxt or subTxt leaves the current text in place rather than clearing it; enable
     * only switches the row's opacity between 1.0 and 0.6.
     */
    private val applyStateTask: Runnable = Runnable {
        mainTxt?.let { main_txt.text = it }
        subTxt?.let { sub_text.text = it }
        check_flag.isChecked = value
        if (enable)
            alpha = 1.0f
        else
            alpha = 0.6f
    }

    private fun applyState() {
        // Removing the pending copy first means several property changes in a row produce one
        // update.
        removeCallbacks(applyStateTask)
        post(applyStateTask)
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        init(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {
        init(attributeSet)
    }

    private fun init(attributeSet: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.list_item_b, this, true)
        background = resources.getDrawable(R.drawable.bg_list_item)
        isClickable = true

        // contentDescription is "main|sub"; text in square brackets sets enable
        contentDescription?.let {
            // For example "Wifi|On[true]" gives mainTxt "Wifi", subTxt "On[true]" and enable true.
            // Text without '|' becomes mainTxt whole, bracket content other than "true" sets
            // enable false, and no brackets leaves enable true.
            if (it.contains("|")) {
                it.split("|").let { seg ->
                    if (seg.isNotEmpty()) {
                        mainTxt = seg[0]
                        if (seg.size > 1)
                            subTxt = seg[1]
                    }
                }
            } else {
                mainTxt = it.toString()
            }

            try {
                val pattern = Pattern.compile("(\\[)(.*)(\\])")
                val matcher = pattern.matcher(it)

                if (matcher.find()) {
                    enable = matcher.group(2) == "true"
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }


        check_flag.setOnClickListener { onCheckFlagClicked(this, it) }
        // Runs the copy synchronously so the views hold the initial values at once; the tasks
        // posted by the setters above repeat it later.
        applyStateTask.run()
    }

    override fun isInEditMode(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun onCheckFlagClicked(item: ListItemBView, view: View?) {
            // Storing value first keeps the property in step with the box before the listener sees
            // it, and it also schedules one more state copy.
            item.value = item.check_flag.isChecked
            item.onCheckListener?.invoke(item.value)
        }
    }
}
