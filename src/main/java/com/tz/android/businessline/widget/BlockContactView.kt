/*
 * Shows a clickable list row, inflated from block_contact_view, whose icon visibility and text
 * color depend on a two-value Style. Callers chain setStyle and setTxt, which only store values,
 * then call apply to push them into the child views. Until apply runs, the views keep their
 * inflated content.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class BlockContactView : FrameLayout {

    enum class Style {
        blockable, unblockable
    }

    private var style = Style.blockable
    private var txtStr: String? = null

    /**
     * Both branches set the same text; only icon visibility and text color differ. A null txtStr
     * clears the label. This relies on the layout already being inflated, which every constructor
     * does first.
     */
    fun apply() {
        if (this.style == Style.blockable) {
            findViewById<ImageView>(R.id.icon).visibility = View.VISIBLE
            findViewById<TextView>(R.id.txt).setTextColor(Color.parseColor("#FF3B30"))
            findViewById<TextView>(R.id.txt).text = txtStr
        } else {
            findViewById<ImageView>(R.id.icon).visibility = View.GONE
            findViewById<TextView>(R.id.txt).setTextColor(Color.parseColor("#2287FF"))
            findViewById<TextView>(R.id.txt).text = txtStr
        }
    }

    /**
     * Returns this so calls can be chained, e.g. setStyle(Style.unblockable).setTxt(name).apply();
     * no view is touched here.
     */
    fun setStyle(s: Style): BlockContactView{
        this.style = s
        return this
    }

    fun setTxt(txtStr: String?): BlockContactView {
        this.txtStr = txtStr
        return this
    }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.block_contact_view, this, true)
        background = resources.getDrawable(R.drawable.bg_list_item)
        isClickable = true
        this.style = Style.blockable
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.block_contact_view, this, true)
        background = resources.getDrawable(R.drawable.bg_list_item)
        isClickable = true
        this.style = Style.blockable
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.block_contact_view, this, true)
        background = resources.getDrawable(R.drawable.bg_list_item)
        isClickable = true
        this.style = Style.blockable
    }
}
