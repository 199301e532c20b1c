/*
 * Fill drawable for an unread badge. Empty text draws a small centred dot, and any other text
 * draws a pill made of two end circles joined by a rectangle. Style, antialias and colour are set
 * again on each draw, alpha goes to the paint, and colour filters are ignored.
 */
package app.chat.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import com.tz.android.businessline.chat.UnReadNumView

class UnReadBadgeDrawable(private val view: UnReadNumView) : Drawable() {
    private val paint        = Paint()
    private var color        = Color.RED
    private val bounds       = RectF()
    /**
     * 8dp rounded to whole pixels; e.g. density 2.75 gives 22 + 0.5 = 22.5, truncated to 22.
     */
    private var radius       = (8f * view.getContext().getResources().getDisplayMetrics().density + 0.5f).toInt().toFloat()
    override fun draw(canvas: Canvas) {
        paint.style = android.graphics.Paint.Style.FILL
        paint.isAntiAlias = true
        paint.color = color
        // A null text takes the pill branch, the same as non-empty text.
        if (view.text != null && view.text.length == 0) {
            // The square spans radius/2 on each side of the centre, so the dot's full width equals
            // radius.
            bounds.set(canvas.width.toFloat() / 2 - radius / 2,
                canvas.height.toFloat() / 2 - radius / 2,
                canvas.width.toFloat() / 2 + radius / 2,
                canvas.height.toFloat() / 2 + radius / 2)
            canvas.drawArc(bounds, 0f, 360f, true, paint)
        } else {
            // Indexed assignment calls RectF.set(left, top, right, bottom); this is the left
            // circle, with a diameter equal to the canvas height.
            bounds[0f, 0f, canvas.height.toFloat()] = canvas.height.toFloat()
            canvas.drawArc(bounds, 0f, 360f, true, paint)
            // Right circle flush with the right edge; e.g. a 60×20 canvas puts it at 40..60.
            bounds[canvas.width.toFloat() - canvas.height, 0f, canvas.width.toFloat()] = canvas.height.toFloat()
            canvas.drawArc(bounds, 0f, 360f, true, paint)
            // Rectangle from the left circle's centre to the right circle's centre fills the gap;
            // with 60×20 it spans 10..50.
            bounds[canvas.height.toFloat() / 2, 0f, canvas.width - canvas.height / 2f] =
                canvas.height.toFloat()
            canvas.drawRect(bounds, paint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.setAlpha(alpha)
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        // Reported as translucent because the round shape leaves transparent corners.
        return PixelFormat.TRANSLUCENT
    }
}
