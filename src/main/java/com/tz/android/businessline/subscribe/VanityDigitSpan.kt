package com.tz.android.businessline.subscribe

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog

// Draws only the character at charIndex of the given text, in the highlight color.
internal class VanityDigitSpan(private val text: String, private val charIndex: Int, private val activity: SearchNumberVanityResultActivity) : ReplacementSpan() {

    /**
     * Draws one character at the span's x and baseline y, ignoring start and end.
     */
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        try {
            TZLog.d(activity?.logTag, "draw(" + text
                    + " ," + start
                    + " ," + end
                    + " ," + x
                    + " ," + top
                    + " ," + y
                    + " ," + bottom
                    + ")")
            paint?.color = activity?.getResources()?.getColor(R.color.label_blue)!!
            canvas.drawText(this.text[charIndex].toString(), x, y.toFloat(), paint)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Reserves the width of that one character, whatever start..end covers. On failure it reports
     * a width of 0.
     */
    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        return try {
            paint.measureText(this.text[charIndex].toString()).toInt()
        } catch (e: Throwable) {
            e.printStackTrace()
            0
        }
    }

}
