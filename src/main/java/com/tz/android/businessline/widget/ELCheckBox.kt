/*
 * An image view that acts as a radio-style check box. isChecked stores the state and picks one of
 * three drawables, and the disabled drawable takes priority over either checked image.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ELCheckBox : AppCompatImageView {
    private var _checked = false

    constructor(context: Context?) : super(context!!){
        init()
    }

    private fun init(){
        // The starting state comes from contentDescription: only the exact text "checked" starts
        // it checked.
        if (contentDescription == "checked") {
            isChecked = true
        } else {
            isChecked = false
        }
    }

    private fun updateUIState(){
        if (!isEnabled()) {
            setImageDrawable(resources.getDrawable(R.drawable.radio_disable))
            return
        }

        if (_checked) {
            setImageDrawable(resources.getDrawable(R.drawable.radio_s))
        } else {
            setImageDrawable(resources.getDrawable(R.drawable.radio_u))
        }
    }

    var isChecked: Boolean
        get() = _checked
        set(c) {
            _checked = c
            updateUIState()
        }

    override fun performClick(): Boolean {
        // Toggles before super.performClick so click listeners already see the new state.
        isChecked = !isChecked
        return super.performClick()
    }

    override fun setEnabled(b: Boolean) {
        super.setEnabled(b)

        // The checked state is kept while disabled, and its image comes back when the view is
        // re-enabled.
        updateUIState()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs){
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        init()
    }

    override fun isInEditMode(): Boolean = true
}
