/*
 * Text view that loads a signal-state dot drawable and sets the gap between its text and its
 * compound drawables.
 */
package com.tz.android.libcall.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import me.easyline.call.text.R

class VoipCallSignalStateView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {
    var dotDrawable: Drawable? =
        context.getDrawable(R.drawable.libcall_voip_call_signal_state_dot)

    init {
        val dotPaddingDp = 4
        // Converts 4 dp to pixels with the system density, for example density 2.0 gives 8.5,
        // which truncates to 8.
        setCompoundDrawablePadding((Resources.getSystem().displayMetrics.density * dotPaddingDp + 0.5f).toInt())
    }
}
