/*
 * Image view used as a check mark: each click flips isChecked, and the view shows its drawable
 * only while it is both enabled and checked. Otherwise it stays invisible but still takes its
 * space. The starting state comes from the content description.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class ELCheckBox2 : androidx.appcompat.widget.AppCompatImageView {
    var isChecked = false
        set(isChecked) {
            field = isChecked
            updateUIState()
        }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // The field initializer does not run the setter, so this assignment is what first applies
        // the visibility; only the exact text "checked" starts it checked.
        isChecked = if (contentDescription == "checked") true else false
    }

    private fun updateUIState() {
        when {
            !isEnabled -> {
                visibility = View.INVISIBLE
            }
            isChecked -> {
                setImageDrawable(resources.getDrawable(R.drawable.radio_s_2))
                visibility = View.VISIBLE
            }
            else -> {
                visibility = View.INVISIBLE
            }
        }
    }

    override fun performClick(): Boolean {
        isChecked = !isChecked
        return super.performClick()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateUIState()
    }

    override fun isInEditMode(): Boolean = true
}
