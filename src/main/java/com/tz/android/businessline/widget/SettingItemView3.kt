/*
 * Renders a settings row with a leading icon, a text label and a trailing image, inflated from
 * setting_item_3. Each constructor calls init, which reads the platform src attribute and the
 * view's contentDescription into the icon and desc properties. Each property setter stores its
 * value and calls applyState, which posts applyStateTask. That task copies whichever properties
 * are non-null into the child views, so a null property leaves that child's current content
 * untouched.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class SettingItemView3 : FrameLayout {
    private val TAG = "SettingItemView3"

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    /**
     * These lookups are lazy and must not be read before init has inflated the layout into this
     * view.
     */
    private val iv_item_icon: ImageView by lazy {
        findViewById(R.id.iv_item_icon)
    }
    private val tv_val_desc: TextView by lazy {
        findViewById(R.id.tv_val_desc)
    }
    private val iv_val: ImageView by lazy {
        findViewById(R.id.iv_val)
    }
    private val iv_item_arrow: ImageView by lazy {
        findViewById(R.id.iv_item_arrow)
    }

    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.setting_item_3, this, true)
        isClickable = true
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        background = resources.getDrawable(R.drawable.bg_list_item)

        // debug
        val logTypedArrInfo: (TypedArray) -> Unit = {
            Log.d(TAG, "ta.length:${it.length()} ta.indexCount:${it.indexCount}")
        }
        val logTypedArrItem: (TypedArray, Int) -> Unit = { ta: TypedArray, i: Int ->
            val typedValue = TypedValue()
            val hasTypedValue = ta.getValue(i, typedValue)
            Log.d(
                TAG,
                "attr=$i hasValue=${ta.hasValue(i)}  hasTypedValue:${hasTypedValue} typedValue:${typedValue}"
            )
        }

        // The src attribute goes to the leading icon through the icon setter. With null attrs, as
        // in code-only construction, this block is skipped.
        run {
            val attr = android.R.attr.src
            //原生src
            if (attrs != null) {
                val ta = context.obtainStyledAttributes(attrs, intArrayOf(attr))
                if (ta.hasValue(0)) {
                    ta.getDrawable(0)?.let {
                        icon = it
                    }
                }
                ta.recycle()
            }
        }
        // The same src attribute is read again and set straight onto iv_val without going through
        // value. Because value stays null, applyStateTask later leaves this drawable in place, so
        // an XML src ends up on both images.
        try {
            val ta = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src))
            logTypedArrInfo(ta)
            val i = ta.getIndex(0)
            logTypedArrItem(ta, i)
            if (ta.hasValue(i)) {
                ta.getDrawable(i)?.let {
                    iv_val.setImageDrawable(it)
                }
            }
            ta.recycle()
        } catch (e: Throwable) {
            e.printStackTrace()
        }


        // Only the text before the first pipe becomes the label: "Wi-Fi|extra" gives desc "Wi-Fi",
        // and a description without a pipe is used whole.
        contentDescription?.let {
            if (it.contains("|")) {
                val split = it.split("|")
                if (split.isNotEmpty()) {
                    desc = split[0]
                }
            } else {
                desc = it.toString()
            }
        }
        // Runs the task once synchronously so the initial state shows at once; the copies posted
        // by the setters still run later.
        applyStateTask.run()
    }

    /**
     * Removing before posting collapses several setter calls made in one pass into a single
     * applyStateTask run.
     */
    private fun applyState() {
        removeCallbacks(applyStateTask)
        post(applyStateTask)
    }

    private val applyStateTask = Runnable {
        desc?.let {
            tv_val_desc.text = it
        }
        value?.let {
            iv_val.setImageDrawable(it)
        }
        icon?.let {
            iv_item_icon.setImageDrawable(it)
        }
    }

    override fun isInEditMode(): Boolean {
        return true
    }

    var value: Drawable? = null
        set(value) {
            field = value
            applyState()
        }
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
}
