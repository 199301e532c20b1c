package com.tz.android.businessline.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * The on/off switch of a setting row; setTurnOn sets whether it shows on.
 */
class ELSwitcherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwitchCompat(context, attrs) {
    fun setTurnOn(on: Boolean) {
        isChecked = on
    }
}
