/*
 * Scales the drawn image with pinch gestures. It keeps a running zoom level and a Matrix that is
 * post-scaled around each gesture's focus point, starting from the matrix that the current scale
 * type had produced.
 */
package com.tz.android.businessline.widget

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image view the user can pinch to zoom (between 1x and 4x, around the fingers).
 */
class ClipZoomImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var scale = 1f
    private val zoomMatrix = Matrix()

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // Clamps the new total to 1..4 and takes the step that reaches it: at scale 3 with
            // scaleFactor 2, 6 clamps to 4, so factor is 4/3.
            val factor = (scale * detector.scaleFactor).coerceIn(1f, 4f) / scale
            scale *= factor
            if (scaleType != ScaleType.MATRIX) {
                zoomMatrix.set(imageMatrix)
                scaleType = ScaleType.MATRIX
            }
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            imageMatrix = zoomMatrix
            return true
        }
    })

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        return true
    }
}
