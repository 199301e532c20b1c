/*
 * A tab widget that inflates a header row of tab views and a body container into itself. It labels
 * up to four tabs from the view's content description and keeps one body child visible to match
 * the selected header. Every header child shares one click listener, which marks that child
 * selected, reports its index through onTabClick and shows the body child at the same index.
 * Calling showTabBody or setting a numeric string tag simulates a click on the header, so all
 * three paths run the same listener. Children added from outside go into the body container rather
 * than beside the header.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class ELTabView : FrameLayout {

    /**
     * Receives the zero-based position of the clicked header child within the header area; it is
     * called before the matching body child is shown.
     */
    var onTabClick : ((Int) -> Unit)? = null

    constructor(ctx: Context) : super(ctx) {
        init(null)
    }

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        init(attrs)
    }

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * These are resolved lazily on first use, which happens in init after inflation, so the
     * lookups find the inflated children.
     */
    private val tab_1 : TextView by lazy { findViewById(R.id.tab_1) }
    private val tab_2 : TextView by lazy { findViewById(R.id.tab_2) }
    private val tab_3 : TextView by lazy { findViewById(R.id.tab_3) }
    private val tab_4 : TextView by lazy { findViewById(R.id.tab_4) }
    private val tab_head_area : ConstraintLayout by lazy { findViewById(R.id.tab_head_area) }

    private fun init(attrs: AttributeSet?) {

        // Attaching to this goes through the addView override below; the inflated root holds
        // tab_body_area, so it is added directly to this view.
        LayoutInflater.from(context).inflate(R.layout.tab_view, this, true)

        // 被点击，不穿透至下一层
        isClickable = true
        // Stops the header and body children from taking focus, while touch clicks on them still
        // reach their listeners.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        // ((.{1,}))|((.{1,}))|((.{1,}))|((.{1,}))
        if (null != contentDescription && contentDescription.contains("|")) {
            // Example: a description of "A|B|C" labels the first three tabs and leaves the fourth
            // as inflated; pieces beyond the fourth are ignored, and a description without '|'
            // leaves every label unchanged.
            contentDescription.split("|")?.let {
                if (it.isNotEmpty()) {
                    for ((i, e) in it.withIndex()) {
                        when (i) {
                            0 -> {
                                tab_1.text = e
                            }

                            1 -> {
                                tab_2.text = e
                            }

                            2 -> {
                                tab_3.text = e
                            }

                            3 -> {
                                tab_4.text = e
                            }
                        }
                    }
                }
            }
        }

        val onClicked = object : OnClickListener {

            // Body child i pairs with header child i; an index past the last body child leaves
            // every body child hidden.
            var showTabBody : (Int) -> Unit = {
                for (i in 0 until tab_body_area.childCount) {
                    when {
                        i == it -> {
                            tab_body_area.getChildAt(i).visibility = VISIBLE
                        }
                        else -> {
                            tab_body_area.getChildAt(i).visibility = GONE
                        }
                    }
                }
            }

            // Selection is exclusive: only the child equal to v is selected and the callback fires
            // once for it, while a v that is not a header child deselects all and fires nothing.
            override fun onClick(v: View?) {
                for (i in 0 until tab_head_area.childCount) {
                    when {
                        tab_head_area.getChildAt(i) == v -> {
                            tab_head_area.getChildAt(i).isSelected = true
                            onTabClick?.invoke(i)
                            showTabBody(i)
                        }
                        else -> {
                            tab_head_area.getChildAt(i).isSelected = false
                        }
                    }
                }
            }
        }
        for (i in 0 until tab_head_area.childCount) {
            tab_head_area.getChildAt(i).setOnClickListener(onClicked)
        }

        // A tag such as "2" opens the third tab at construction; a non-numeric string makes toInt
        // throw, so construction fails.
        val tagText = tag as? String
        if (null != tagText) {
            showTabBody(tagText.toInt())
        }
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Only the inflated root contains tab_body_area, so any other child, such as one declared
        // inside this view in XML, lands in the body container with the same index and params.
        if (null != child?.findViewById<View>(R.id.tab_body_area)) {
            super.addView(child, index, params)
        }
        else {
            tab_body_area?.addView(child, index, params)
        }
    }

    // <editor-fold desc="override">
    override fun isInEditMode(): Boolean {
        return true
    }
    // </editor-fold>

    // <editor-fold desc="method">
    fun showTabHead(show: Boolean) {
        // Hides only the header; the body keeps whichever child is shown.
        if (show) {
            tab_head_area.visibility = VISIBLE
        }
        else {
            tab_head_area.visibility = GONE
        }
    }

    fun showTabBody(index: Int) {
        // Goes through performClick so that selection, onTabClick and body visibility all update
        // as they would for a tap; an index outside the header's children does nothing.
        for (i in 0 until tab_head_area.childCount) { if (i == index) { tab_head_area.getChildAt(i).performClick() } }
    }
    // </editor-fold>

    // <editor-fold desc="getter/setter">
    internal val tab_body_area: FrameLayout by lazy { findViewById(R.id.tab_body_area) }
    // </editor-fold>

}
