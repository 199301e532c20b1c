/*
 * A selectable product row that inflates product_short_item into itself, shows a main text and a
 * sub text, and copies its selected state to the inner layout. Starting text and selection come
 * from android:text, contentDescription and tag. The mainTxt and subTxt setters refresh both
 * TextViews on every change.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

class ELProductShortItemView : FrameLayout {

    var mainTxt:String? = null
        set(value) {
            field = value
            applyState()
        }
    var subTxt:String? = null
        set(value) {
            field = value
            applyState()
        }
    /**
     * These public lookups are resolved on first use and cached, so first use must follow
     * inflation in init.
     */
    val product_item by lazy { findViewById<ELSelectableConstraintLayout>(R.id.product_item_layout_root) }
    val main_txt by lazy { findViewById<TextView>(R.id.main_txt) }
    val sub_txt by lazy { findViewById<TextView>(R.id.sub_txt) }

    constructor(context: Context) : super(context) {
        init(null)
    }

    private fun applyState() {
        main_txt.text = mainTxt
        sub_txt.text = subTxt
    }

    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.product_short_item, this, true)
        product_item.isClickable = false
        // Clicks land on this view rather than on the inner layout, and children never take focus.
        isClickable = true
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        this.contentDescription?.let {
            subTxt = it.toString()
        }
        attrs?.let {
            val a = context.obtainStyledAttributes(
                it, intArrayOf(android.R.attr.text)
            )
            // Index 0 refers to android.R.attr.text, the only attribute requested above.
            if (a.hasValue(0)) {
                a.getString(0)?.let {
                    mainTxt = it
                }
            }
            a.recycle()
        }

        if (tag == "selected") {
            isSelected = true
        } else if(tag == "unselected") {
            isSelected = false
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Only the inner layout follows the state, because this row has no checkbox.
        product_item.isSelected = isSelected
    }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    override fun isInEditMode(): Boolean {
        return true
    }
}
