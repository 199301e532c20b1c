/*
 * Renders a settings row with a text label, an ELSwitcherView toggle and a body container that
 * takes any child views declared for this row, inflated from setting_item_4. init parses
 * contentDescription into desc, value and enable. Each setter stores its field and calls
 * applyState, which posts applyStateTask to push desc and value to the children and dim the row
 * when it is disabled. While enable is false, performClick skips the normal click handling.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import java.util.regex.Pattern

class SettingItemView4 : FrameLayout {
    private val TAG = "SettingItemView4"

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

    private val tv_val_desc: TextView by lazy {
        findViewById(R.id.tv_val_desc)
    }
    private val tv_val: ELSwitcherView by lazy {
        findViewById(R.id.tv_val)
    }

    var enable: Boolean = true
        set(value) {
            field = value
            applyState()
        }

    private val body: FrameLayout? by lazy {
        findViewById<FrameLayout>(R.id.body)
    }

    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.setting_item_4, this, true)
        background = resources.getDrawable(R.drawable.bg_list_item)
        isClickable = true
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        // The switcher is marked non-clickable, and its state comes only from value through
        // applyStateTask.
        tv_val.isClickable = false
        // The format is label|flag, with an optional [bool] anywhere. For example,
        // "Sync|true|[false]" gives desc "Sync", value true (split[1] equals "true") and enable
        // false. A second field other than exactly "true" sets value to false.
        contentDescription?.let {
            if (it.contains("|")) {
                val split = it.split("|")
                if (split.isNotEmpty()) {
                    desc = split[0]
                    if (split.size > 1) {
                        value = "true" == split.get(1)
                    }
                }
            } else {
                desc = it.toString()
            }

            try {
                // The match is greedy, so group 2 runs from the first "[" to the last "]". With no
                // brackets, enable keeps its default of true.
                val pattern = Pattern.compile("(\\[)(.*)(\\])")
                val matcher = pattern.matcher(it)
                if (matcher.find()) {
                    enable = matcher.group(2) == "true"
                }

            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        applyStateTask.run()
    }

    private fun applyState() {
        removeCallbacks(applyStateTask)
        post(applyStateTask)
    }

    private val applyStateTask = Runnable {
        desc?.let {
            tv_val_desc.text = it
        }
        tv_val.setTurnOn(value)
        // A disabled row stays visible but is drawn at 60% opacity.
        if (enable) {
            setAlpha(1f)
        } else {
            setAlpha(0.6f)
        }
    }

    /**
     * Inflating setting_item_4 adds its root, which contains R.id.body, directly to this view.
     * Every other child, such as one declared inside this row in XML, goes into body instead, and
     * is dropped if body is absent.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        //如果要添加的是当前view的内部view,使用该view的addView方法, 而不是内部变量中的addView方法.
        child?.let {
            val r = it.findViewById<View>(R.id.body)
            if (r != null) {
                super.addView(child, index, params)
                return
            }
        }
        body?.addView(child, index, params)
    }

    /**
     * When the row is disabled, the click is reported as handled without calling super, so no
     * click listener runs.
     */
    override fun performClick(): Boolean {
        return if (enable) {
            super.performClick()
        } else {
            return true
        }
    }


    override fun isInEditMode(): Boolean {
        return true
    }

    var value: Boolean = false
        set(value) {
            field = value
            applyState()
        }
    var desc: String? = null
        set(value) {
            field = value
            applyState()
        }
}
