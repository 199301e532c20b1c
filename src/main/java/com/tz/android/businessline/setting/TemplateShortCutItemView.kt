/*
 * A clickable row inflated from template_short_cut_item, holding a checkbox and a message text.
 * Tapping anywhere on the row flips the checkbox, and setChecked and setText let callers set its
 * state and label.
 */
package com.tz.android.businessline.setting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.tz.android.businessline.widget.ELCheckBox
import me.easyline.call.text.R

class TemplateShortCutItemView : FrameLayout {
    constructor(context: Context, set: AttributeSet?) : super(context, set) {
        // The layout is attached to this view. Blocking descendant focus keeps the checkbox from
        // taking focus, so clicks land on the row.
        LayoutInflater.from(getContext()).inflate(R.layout.template_short_cut_item, this, true)
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        isClickable = true
    }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.template_short_cut_item, this, true)
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        isClickable = true
    }

    override fun performClick(): Boolean {
        // The checkbox is flipped before super.performClick, so a click listener already sees the
        // new checked state.
        findViewById<ELCheckBox>(R.id.checkBox).isChecked =
            !findViewById<ELCheckBox>(R.id.checkBox).isChecked
        return super.performClick()
    }

    fun setChecked(checked: Boolean) {
        findViewById<ELCheckBox>(R.id.checkBox).isChecked = checked
    }

    fun setText(txt: String) {
        findViewById<TextView>(R.id.tv_msg).text = txt
    }

    override fun isInEditMode(): Boolean = true
}
