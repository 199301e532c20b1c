/*
 * A clickable settings row that inflates its own layout and shows a title, an optional value and
 * an optional icon. init takes the icon from android:src and the texts from contentDescription
 * split at "|", then applies them at once. After that, each setter call posts one coalesced update
 * through applyState. Null fields leave their views unchanged.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.chat.ui.CommonUtils

/**
 * 
 * 设置项:
 * contentDescription: 项的标题标题(必须) 项的内容(可选 使用|符号分割)
 * src: icon图标(可选)
 */
class SettingItemView : FrameLayout {
    private val iv_item_icon by CommonUtils.synchronizedLazy { findViewById<ImageView>(R.id.iv_item_icon) }
    private val tv_val_desc by CommonUtils.synchronizedLazy { findViewById<TextView>(R.id.tv_val_desc) }
    private val tv_val by CommonUtils.synchronizedLazy { findViewById<TextView>(R.id.tv_val) }
    private val v_point by CommonUtils.synchronizedLazy { findViewById<View>(R.id.v_point) }
    private val iv_item_arrow by CommonUtils.synchronizedLazy { findViewById<ImageView>(R.id.iv_item_arrow) }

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
     * Returns true unconditionally, so any check of isInEditMode on this view sees true at run
     * time as well.
     */
    override fun isInEditMode(): Boolean {
        return true;
    }


    var desc: String? = null
        set(value) {
            field = value
            applyState()
        }

    var value: String? = null
        set(value) {
            field = value
            applyState()
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            applyState()
        }

    /**
     * Removing before posting keeps at most one pending run, so setting desc and value back to
     * back refreshes the views only once, on a later pass of the main loop.
     */
    private fun applyState() {
        removeCallbacks(applyStateTask)
        post(applyStateTask)
    }

    /**
     * Writes only non-null fields. An empty value is treated like null, so once tv_val has been
     * shown, clearing value never blanks it or hides it again.
     */
    private var applyStateTask = object : Runnable {
        override fun run() {
            desc?.let {
                tv_val_desc.text = it
            }

            value?.let {
                val text = if (it.isEmpty()) null
                else it
                text?.let {
                    tv_val.text = it
                    tv_val.visibility = View.VISIBLE
                }
            }

            icon?.let {
                iv_item_icon.setImageDrawable(it)
            }
        }
    }

    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.setting_item, this, true)
        isClickable = true
        this.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        background = resources.getDrawable(R.drawable.bg_list_item)
        attrs?.let {
            var ta = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src))
            if (ta.hasValue(0)) {
                ta.getDrawable(0)?.let {
                    icon = it
                }
            }
            ta.recycle()
        }

        // Example: "Language|English" gives desc "Language" and value "English". "A|B|C" drops
        // "C". Text without "|" becomes the whole title.
        contentDescription?.let { des ->
            if (des.contains("|")) {
                val args = des.split("|")
                if (args.isEmpty()) return@let
                desc = args[0]
                if (args.size > 1) {
                    value = args[1]
                }
            } else {
                desc = contentDescription.toString()
            }
        }

        // Runs synchronously so the first layout already shows the parsed values instead of
        // waiting for the posted task.
        applyStateTask.run()
    }


    /**
     * INVISIBLE keeps the dot's space in the layout, so hiding it does not shift neighbouring
     * views.
     */
    fun setRedPointVisibility(visible: Boolean) {
        v_point?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
