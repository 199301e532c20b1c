/*
 * A settings row that also hosts child views, switches between an editable and a read-only look,
 * and can be disabled. init inflates the layout, reads android:src, and splits contentDescription
 * at "|" into title and value. It also turns a String tag containing "CantBeEdit" into that style,
 * then applies the state directly. Every setter posts one coalesced applyState run, which moves
 * tv_val's constraints, toggles the arrow and dims the texts according to enable. performClick
 * swallows clicks while the row is disabled.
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
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.ui.CommonUtils

/**
 * 
 * 设置项:
 * contentDescription: 项的标题标题(必须) 项的内容(可选 使用|符号分割)
 * src: icon图标(可选)
 */
class SettingItemView2 : FrameLayout {

    enum class Style {
        Normal,
        CantBeEdit, // 内容不能被编辑
    }

    private val column_1 by CommonUtils.synchronizedLazy { findViewById<View>(R.id.column_1) }
    private val column_2 by CommonUtils.synchronizedLazy { findViewById<View>(R.id.column_2) }
    private val column_3 by CommonUtils.synchronizedLazy { findViewById<View>(R.id.column_3) }

    private val iv_item_icon by CommonUtils.synchronizedLazy { findViewById<ImageView>(R.id.iv_item_icon) }
    private val tv_val_desc by CommonUtils.synchronizedLazy { findViewById<TextView>(R.id.tv_val_desc) }
    /**
     * Public so callers can adjust the value text and the arrow directly, but a later applyState
     * run may overwrite tv_val's text, visibility, alpha and layout params, and the arrow's
     * visibility.
     */
    val tv_val by CommonUtils.synchronizedLazy { findViewById<TextView>(R.id.tv_val) }
    val tv_val_left_area by CommonUtils.synchronizedLazy { findViewById<FrameLayout>(R.id.tv_val_left_area) }
    val iv_item_arrow by CommonUtils.synchronizedLazy { findViewById<ImageView>(R.id.iv_item_arrow) }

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
     * Inflating with attachToRoot passes the layout root, which contains tv_val_left_area, so that
     * root is added to this frame. Any other child, such as one declared inside this tag in XML,
     * is placed into tv_val_left_area instead.
     */
    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        if (child?.findViewById<View>(R.id.tv_val_left_area) != null) {
            super.addView(child, index, params)
            return
        }
        tv_val_left_area?.addView(child, index, params)
    }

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

    // 样式
    var style: Style? = Style.Normal
        set(value){
            field = value
            applyState()
        }


    // 项可用
    var enable: Boolean = true
        set(value) {
            field = value
            applyState()
        }

    private fun applyState() {
        removeCallbacks(applyStateTask)
        post(applyStateTask)
    }

    private var applyStateTask = object : Runnable {
        override fun run() {
            desc?.let {
                tv_val_desc.text = it
            }

            value?.let {
                // An empty value counts as absent, so tv_val keeps its earlier text and
                // visibility.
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

            // Read-only: tv_val ends at column_3 with a margin of column_1's full width, and the
            // arrow is gone. Normal: tv_val ends at column_2 with a quarter of that width, so a
            // 40px column_1 gives a 40px margin versus 10px. A null style leaves the layout as it
            // is.
            style?.let {
                if(it == Style.CantBeEdit) {
                    val lp = tv_val.layoutParams as ConstraintLayout.LayoutParams
                    lp.rightToLeft = column_3.id
                    lp.rightMargin = column_1.layoutParams.width
                    tv_val.layoutParams = lp
                    iv_item_arrow.visibility = View.GONE
                } else {
                    val lp = tv_val.layoutParams as ConstraintLayout.LayoutParams
                    lp.rightToLeft = column_2.id
                    lp.rightMargin = column_1.layoutParams.width / 4
                    tv_val.layoutParams = lp
                    iv_item_arrow.visibility = View.VISIBLE
                }
            }

            // Disabled rows dim the title and value to 60% opacity, while the icon and arrow keep
            // full opacity.
            if(enable) {
                tv_val_desc.alpha = 1f
                tv_val.alpha = 1f
            } else {
                tv_val_desc.alpha = 0.6f
                tv_val.alpha = 0.6f
            }
        }
    }

    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.setting_item_2, this, true)
        isClickable = true
        this.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        attrs?.let {
            var ta = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src))
            if (ta.hasValue(0)) {
                ta.getDrawable(0)?.let {
                    icon = it
                }
            }
            ta.recycle()
        }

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

        // Any String tag containing the substring, such as "CantBeEdit|other", selects the
        // read-only style. Other tags and non-String tags are ignored.
        tag?.let {
            if(it is String && it.contains("CantBeEdit")){
                style = Style.CantBeEdit
            }
        }

        applyStateTask.run()
    }

    /**
     * While disabled, returns true without calling super, so the click counts as handled but no
     * click listener runs.
     */
    override fun performClick(): Boolean {
        return if(enable) {
            super.performClick()
        } else
            true
    }
}
