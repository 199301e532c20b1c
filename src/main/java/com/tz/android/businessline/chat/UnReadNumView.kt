/*
 * Text view for an unread count, drawn over an UnReadBadgeDrawable background that is given the
 * view itself.
 */
package com.tz.android.businessline.chat

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.chat.ui.UnReadBadgeDrawable

class UnReadNumView(context: Context?, attrs: AttributeSet?) : AppCompatTextView(context!!, attrs) {
    var innerDrawable: Drawable = UnReadBadgeDrawable(this);
    init {
        // The minimum size is 8dp in pixels, rounded: at density 2.0, 8 × 2 + 0.5 = 16.5 truncates
        // to 16.
        setMinWidth((getContext().resources.displayMetrics.density * 8.0f + 0.5f).toInt())
        setMinHeight((getContext().resources.displayMetrics.density * 8.0f + 0.5f).toInt())
        setBackground(innerDrawable)
    }


    override fun isInEditMode(): Boolean {
        return true
    }
}
