package app.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * Round avatar badge: a filled circle (color, or the default grey-blue when null) with text, the
 * contact's initial, centred in it. padding is kept free around the circle.
 */
class BadgeDrawable2(text: String?, color: Int? = null, private val padding: Int = 0) : Drawable() {

    var text: String? = text
        set(value) {
            field = value
            invalidateSelf()
        }

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.color = color ?: Color.parseColor("#FF8FA3BF") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    fun setName(name: String) {
        text = name
    }

    override fun draw(canvas: Canvas) {
        val b = bounds
        val radius = Math.min(b.width(), b.height()) / 2f - padding
        if (radius <= 0) return
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius, circlePaint)
        textPaint.textSize = radius
        val baseline = b.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(text ?: "", b.exactCenterX(), baseline, textPaint)
    }

    override fun setAlpha(alpha: Int) {
        circlePaint.alpha = alpha
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        circlePaint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
