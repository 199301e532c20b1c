/*
 * A selectable product row that inflates product_long_item into itself and shows a main text and a
 * sub text, with a checkbox that mirrors the row's selected state. Starting values come from the
 * view's android:text, contentDescription and tag, which are read once in init. Later changes go
 * through the mainTxt and subTxt setters, which rewrite both TextViews together.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

class ELProductLongItemView : FrameLayout {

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
     * These lookups resolve on first use and are then cached, so first use must come after the
     * layout is inflated in init.
     */
    private val product_item by lazy { findViewById<ELSelectableConstraintLayout>(R.id.product_item_layout_root) }
    private val main_txt by lazy { findViewById<TextView>(R.id.main_txt) }
    private val sub_txt by lazy { findViewById<TextView>(R.id.sub_txt) }
    private val checkbox by lazy { findViewById<ELCheckBox>(R.id.checkbox) }

    constructor(context: Context) : super(context) {
        init(null)
    }

    private fun applyState() {
        main_txt.text = mainTxt
        sub_txt.text = subTxt
    }

    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.product_long_item, this, true)
        product_item.isClickable = false
        // The row itself takes clicks and keeps focus away from its children, so the inner layout
        // only reflects state.
        isClickable = true
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        // contentDescription and tag are already set by the View constructor, so they can be read
        // here. The description becomes the sub text.
        this.contentDescription?.let {
            subTxt = it.toString()
        }
        attrs?.let {
            val a = context.obtainStyledAttributes(
                it, intArrayOf(android.R.attr.text)
            )
            if (a.hasValue(0)) {
                a.getString(0)?.let {
                    mainTxt = it
                }
            }
            a.recycle()
        }

        // A tag of "selected" or "unselected" sets the starting state; any other tag leaves it
        // unchanged.
        if (tag == "selected") {
            isSelected = true
        } else if(tag == "unselected") {
            isSelected = false
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Copies the state to the inner layout and the checkbox so both stay in step with this
        // view.
        product_item.isSelected = isSelected
        checkbox.isChecked = selected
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
