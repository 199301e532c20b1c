/*
 * A settings row with an icon, a description, a value and an optional arrow, inflated from its own
 * layout. The description, value and icon come from properties or from XML (android:src,
 * contentDescription and tag). Every property setter posts one shared task that redraws the whole
 * row from the current fields. init also runs that task once directly, so the row is filled before
 * its first layout.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

//左中右结构的 item 用于 settings 模块
class SettingItemView5 : FrameLayout {

    constructor(context: Context) : super(context){
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init(attrs)
    }

    /**
     * The views are looked up lazily, so they resolve only after init has inflated the layout.
     */
    private val column_1: View by lazy { findViewById(R.id.column_1) }
    private val column_2: View by lazy { findViewById(R.id.column_2) }
    private val column_3: View by lazy { findViewById(R.id.column_3) }

    private val iv_item_icon: ImageView by lazy { findViewById(R.id.iv_item_icon) }
    private val tv_val_desc: TextView by lazy { findViewById(R.id.tv_val_desc) }
    private val tv_val: TextView by lazy { findViewById(R.id.tv_val) }
    val iv_item_arrow: ImageView by lazy { findViewById(R.id.iv_item_arrow) }

    enum class Style { Normal, CantBeEdit }

    var style: Style = Style.Normal
    set(value) {
        field = value
        applyState()
    }

    private fun applyState(){
        // Removing any pending copy before posting means several setter calls in a row cause one
        // redraw, not one per call.
        removeCallbacks(applyStateTask)
        post(applyStateTask)
    }
    private val applyStateTask = Runnable {
        desc?.let { tv_val_desc.text = it }
        // A null or empty value leaves the value text and its visibility as they were.
        value?.takeIf { it.isNotEmpty() }?.let {
            tv_val.text = it
            tv_val.visibility = View.VISIBLE
        }
        icon?.let { iv_item_icon.setImageDrawable(it) }
        if (style == Style.CantBeEdit) {
            (tv_val.layoutParams as ConstraintLayout.LayoutParams).apply {
                endToStart = column_3.id
                rightMargin = column_1.layoutParams.width
                tv_val.layoutParams = this
            }
            iv_item_arrow.visibility = View.GONE
        } else {
            (tv_val.layoutParams as ConstraintLayout.LayoutParams).apply {
                endToStart = column_2.id
                // With the arrow shown, the value ends at column_2 and keeps a quarter of
                // column_1's width as margin; for example, a width of 48 gives 12.
                rightMargin = column_1.layoutParams.width / 4
                tv_val.layoutParams = this
            }
            iv_item_arrow.visibility = View.VISIBLE
        }
        // A disabled row stays visible but is dimmed to 60% opacity.
        alpha = if (enable) 1f else .6f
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

    var enable: Boolean = true
    set(value) {
        field = value
        applyState()
    }

    private fun init(attrs: AttributeSet?) {
        // The layout is attached directly to this FrameLayout, which becomes its root.
        LayoutInflater.from(context).inflate(R.layout.setting_item_5, this, true)
        isClickable = true
        // Child views never take focus, so the row is focused and clicked as a single item.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        attrs?.let {
            // Only android:src is read, and a drawable found there becomes the icon.
            context.obtainStyledAttributes(attrs, listOf(android.R.attr.src).toIntArray()).run {
                if (hasValue(0)) {
                    getDrawable(0)?.let { icon = it }
                }
                recycle()
            }
        }

        if (contentDescription != null){
            val text = contentDescription
            // contentDescription is read as "desc|value|color"; for example, "Volume|50%|#FF0000"
            // sets desc Volume, value 50% and red value text.
            if (text.contains("|")) {
                text.split("|").let {
                    if (it.isNotEmpty()){
                        desc = it[0]
                        if (it.size > 1) value = it[1]
                        if (it.size > 2)
                            try {
                                tv_val.setTextColor(Color.parseColor(it[2]))
                            }catch (t: Throwable) {
                                t.printStackTrace()
                            }
                    }
                }
            }else{
                desc = text.toString()
            }
        }


        (tag as? String)?.let { tag ->
            if (tag.contains("CantBeEdit"))
                // The tag only needs to contain "CantBeEdit" anywhere in it to switch the style.
                style = Style.CantBeEdit
        }

        // Running the task now applies the XML values at once, without waiting for the posted
        // copies.
        applyStateTask.run()
    }

    override fun performClick(): Boolean {
        // A disabled row still reports the click as handled but never reaches the click listener.
        return if (enable)
            super.performClick()
        else
            true
    }

    override fun isInEditMode(): Boolean {
        return true
    }
}
