/*
 * A clickable row with an icon and a label, inflated from layout_create_new. Its content comes
 * from XML (android:src and a contentDescription string) or from the desc, icon and enable
 * properties. Every property setter funnels into applyState, which posts one shared Runnable that
 * copies the current values into the child views and sets the row's alpha. A disabled row stays
 * clickable but ignores clicks.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class CreateNewItemView : FrameLayout {
    var desc: String? = null
        set(value) {
            field = value
            applyState()
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            applyState()
        }

    private val iv_icon: ImageView by lazy {
        findViewById<ImageView>(R.id.icon)
    }

    private val tv_text: TextView by lazy {
        findViewById<TextView>(R.id.text)
    }

    var enable = true
        set(value) {
            field = value
            applyState()
        }

    private val applyStateTask = object : Runnable {
        override fun run() {
            // A null desc or icon leaves whatever the child view already shows, so setting a
            // property back to null does not clear it.
            val desc = desc
            if (desc != null) {
                tv_text.text = desc
            }

            val icon = icon
            if (icon != null) {
                iv_icon.setImageDrawable(icon)
            }

            if (enable) {
                this@CreateNewItemView.setAlpha(1.0f)
            } else {
                this@CreateNewItemView.setAlpha(0.6f)
            }
        }
    }

    /**
     * Removing before posting means several setter calls in a row, such as those during init, lead
     * to a single run of applyStateTask on a later message loop pass.
     */
    private fun applyState() {
        removeCallbacks(applyStateTask)
        post(applyStateTask)
    }

    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_create_new, this, true)
        isClickable = true
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        background = resources.getDrawable(R.drawable.bg_list_item)

        if (attrs != null) {
            // The attribute array holds only android.R.attr.src, so index 0 is that attribute.
            // recycle returns the TypedArray after reading.
            context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src)).apply {
                if (hasValue(0)) {
                    val drawable = getDrawable(0)
                    if (drawable != null) {
                        icon = drawable
                    }
                }
                recycle()
            }
        }
        if (contentDescription != null) {
            // 格式: 描述|描述|文字颜色
            if (contentDescription.contains("|")) {
                // With several parts the second one wins as desc. "a|b|c" gives desc "b" and tries
                // "c" as the text color, while "a|" gives an empty desc. A bad color string is
                // only logged, and the color is applied at once rather than through applyState.
                val rs = contentDescription.split("|")
                if (!rs.isEmpty()) {
                    desc = rs[0]
                    if (rs.size > 1) {
                        desc = rs[1]
                    }
                    if (rs.size > 2) {
                        try {
                            val color = Color.parseColor(rs[2])
                            tv_text.setTextColor(color)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            } else {
                desc = contentDescription.toString()
            }
        }
        applyState()
    }

    override fun performClick(): Boolean {
        // When enable is false this returns true without calling listeners. The enable flag is
        // separate from View.isEnabled.
        return if (enable) super.performClick() else true
    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }


    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    override fun isInEditMode(): Boolean  = true

}
