/*
 * Draws a fixed grey label centred in the bounds it is given. The alpha and colour filter set by
 * the host go to the label's paint.
 */
package app.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Background of the search result list when nothing matched: a grey "No results" centred in the
 * bounds.
 */
class EmptySearchDrawable : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        textSize = 40f
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        // The baseline is the centre minus half of ascent plus descent. Ascent is negative, so
        // with ascent -37 and descent 10 the baseline sits 13.5 px below the centre.
        canvas.drawText("No results", b.exactCenterX(), b.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
