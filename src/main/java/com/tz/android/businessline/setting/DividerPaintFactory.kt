/*
 * Creates a new anti-aliased fill-and-stroke Paint with a fixed color, used for the list's row
 * dividers.
 */
package com.tz.android.businessline.setting

import android.graphics.Color
import android.graphics.Paint

internal object DividerPaintFactory : () -> Paint {

    override fun invoke() = Paint().also {
        it.color = Color.parseColor("#F2F2F2")
        it.style = Paint.Style.FILL_AND_STROKE
        it.isAntiAlias = true
    }
}
