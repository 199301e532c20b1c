/*
 * Inflates a product feature row into itself and fills its title, descriptions and two checkbox
 * states from XML attributes. The type property picks one of three arrangements by switching which
 * checkboxes and description views show, and each assignment to it reapplies visibility at once.
 * Views built from code get no attributes, so their visibility stays as the layout file defines
 * until type is assigned.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

class ELProductFeatureItemView : FrameLayout {
    private fun init(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.product_feature_item, this, true)
        attrs?.let {
            val a = context.obtainStyledAttributes(
                it, R.styleable.ELProductFeatureItemView, 0, 0
            )
            // getInt falls back to 0, so whenever attributes are present the setter runs and
            // visibility is applied, even if the XML sets no type. Missing string attributes come
            // back null and clear the matching text.
            type = a.getInt(R.styleable.ELProductFeatureItemView_type, 0)
            findViewById<TextView>(R.id.main_txt).text = a.getString(R.styleable.ELProductFeatureItemView_pfv_title)
            findViewById<TextView>(R.id.single_desc).text = a.getString(R.styleable.ELProductFeatureItemView_pfv_desc)
            findViewById<TextView>(R.id.double_desc_1).text = a.getString(R.styleable.ELProductFeatureItemView_pfv_left_desc)
            findViewById<TextView>(R.id.double_desc_2).text = a.getString(R.styleable.ELProductFeatureItemView_pfv_right_desc)
            findViewById<ELCheckBox2>(R.id.checkbox_left).isChecked = a.getBoolean(R.styleable.ELProductFeatureItemView_pfv_left_checked, false)
            findViewById<ELCheckBox2>(R.id.checkbox_right).isChecked = a.getBoolean(R.styleable.ELProductFeatureItemView_pfv_right_checked, false)
            // The TypedArray goes back to the pool here and must not be read after this line.
            a.recycle()
        }
    }

    /**
     * Values other than 0, 1 and 2 leave visibility unchanged. Checkboxes are hidden with
     * INVISIBLE so they still take up space, while descriptions use GONE. For example, type 1
     * hides both boxes but keeps their room, and shows the left and right descriptions.
     */
    private fun setUIType(type:Int) {
        when(type) {
            0 -> {
                findViewById<ELCheckBox2>(R.id.checkbox_right).visibility = View.VISIBLE
                findViewById<ELCheckBox2>(R.id.checkbox_left).visibility = View.VISIBLE
                findViewById<TextView>(R.id.single_desc).visibility = View.GONE
                findViewById<TextView>(R.id.double_desc_1).visibility = View.GONE
                findViewById<TextView>(R.id.double_desc_2).visibility = View.GONE
            }
            1 -> {
                findViewById<ELCheckBox2>(R.id.checkbox_right).visibility = View.INVISIBLE
                findViewById<ELCheckBox2>(R.id.checkbox_left).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.single_desc).visibility = View.GONE
                findViewById<TextView>(R.id.double_desc_1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.double_desc_2).visibility = View.VISIBLE
            }
            2 -> {
                findViewById<ELCheckBox2>(R.id.checkbox_right).visibility = View.INVISIBLE
                findViewById<ELCheckBox2>(R.id.checkbox_left).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.single_desc).visibility = View.VISIBLE
                findViewById<TextView>(R.id.double_desc_1).visibility = View.GONE
                findViewById<TextView>(R.id.double_desc_2).visibility = View.GONE
            }
        }
    }

    /**
     * The initializer writes the field directly and does not call setUIType; only later
     * assignments do.
     */
    var type = 0
        set(value) {
            field = value
            setUIType(field)
        }

    constructor(context: Context) : super(context) {
        init(null)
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

    /**
     * Answers true to every caller, so any code that checks edit mode takes its edit-mode path for
     * this view.
     */
    override fun isInEditMode(): Boolean {
        return true
    }
}
