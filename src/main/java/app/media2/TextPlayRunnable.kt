/*
 * Reveals text in a TextView one word at a time. start splits the text on spaces and schedules
 * this runnable. Each run shows one more word, overlays a gradient span on the trailing characters
 * and reschedules itself after delayMillis. Advancing stops once every word is shown or the
 * laid-out line count exceeds maxLines; at that point a TaskRunnable is posted instead.
 */
package app.media2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ReplacementSpan
import android.widget.TextView
import app.async.tasks.LocationDeliveryTask
import app.async.tasks.TaskRunnable
import app.billing.CursorMapper
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

class TextPlayRunnable(
  private val textView:TextView?
):Runnable{
  /**
   * The text is rebuilt from index 0 on every tick, so wordIndex is also the count of words shown.
   */
  private var words:List<String>? = null
  private var wordIndex:Int = 0
  private var tag:String = "TextPlayHelper"
  private var running = false
  @JvmField var onFinished:((Boolean)->Unit)?=null

  var delayMillis = 150L

  private var startColor = Color.parseColor("#00f2f2f2")
  private var endColor = Color.parseColor("#aaf2f2f2")

  fun start(text:String, onFinished:((Boolean)->Unit)?){
    try {
      this.running = true
      // Splitting on single spaces keeps an empty entry for each doubled space, and each empty
      // entry later renders as an extra space.
      this.words = text.split(" ").toList()
      this.onFinished = onFinished
      this.wordIndex = 0
      if(this.running){
        // Removing pending callbacks first means a restart does not leave two tick chains running.
        textView?.removeCallbacks(this)
        textView?.postDelayed(this, delayMillis)
      }
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }

  private var effectSpan:ReplacementSpan = object:ReplacementSpan(){

    override fun getSize(paint:Paint,text:CharSequence?,start:Int, end:Int,fmi:Paint.FontMetricsInt?): Int {
      val logTag = CursorMapper.appendBoth(StringBuilder(), tag, ".effectSpan.getSize")
      // The width falls back to 50 when measuring throws, for example on null text.
      var rtn = 50
      try {
        rtn = paint.measureText(text!!.subSequence(start,end).toString()).toInt()
      } catch (e:Throwable){
        e.printStackTrace()
      }
      TZLog.d(logTag,"getSize rtn:"+rtn)
      return rtn
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
      val logTag = CursorMapper.appendBoth(StringBuilder(), tag, ".effectSpan.draw")
      try {
        TZLog.d(logTag,"draw(${text} ,$start ,$end ,$x ,$top ,$y ,$bottom)")
        canvas.drawText(text!!.subSequence(start, end).toString(), x, y.toFloat(), paint)
        // The overlay covers exactly the measured text width from x and the full height from top
        // to bottom. It is filled with a horizontal gradient from startColor to endColor, clamped
        // at both ends.
        val textWidth = getSize(paint, text, start, end, null)
        val endX = x + textWidth
        val rect = RectF(x, top.toFloat(), endX, bottom.toFloat())
        val paint0 = Paint()
        val shader = LinearGradient(rect.left, 0f, rect.right, 0f,
          intArrayOf(startColor, endColor),
          floatArrayOf(0f,1f),
          Shader.TileMode.CLAMP)
        paint0.shader = shader
        canvas.drawRect(rect, paint0)
      } catch (e:Throwable){
        e.printStackTrace()
      }
    }
  }

  override fun run() {
    val logTag = Ref.ObjectRef<String>()
    logTag.element = CursorMapper.appendBoth(StringBuilder(), tag, ".run")
    try {
      val lineCount = textView?.layout?.lineCount?:0
      // With no TextView, both counts are 0, so the limit counts as not reached.
      val alreadyReachLineLimit = lineCount>(textView?.maxLines?:0)
      TZLog.d(logTag.element,"pos:${this.wordIndex}, alreadyReachLineLimit:${alreadyReachLineLimit}, lineCount:"+textView?.layout?.lineCount+" ")
      // If words is null, the size falls back to -1, which no index is below, so run takes the
      // finishing branch.
      if(this.wordIndex < this.words?.size?:-1 && false==alreadyReachLineLimit){
        try {
          this.wordIndex++
          var sb = StringBuffer()
          for (ii in 0 until this.wordIndex){
            if(ii>=this.words!!.size){
              break
            }
            sb.append(this.words!![ii]+" ")
          }
          val sp = SpannableString(sb.toString())
          val totalLength = sp.length
          // This spans the last 20 characters. For example, length 30 gives start 10. Length 15
          // gives max(-5,1)=1, so start is 1. Length 1 gives max 1, which is not below 1, so start
          // is 0.
          val max = Math.max(totalLength-20,1)
          val start = if(max<totalLength) max else 0
          val end = totalLength
          TZLog.d(logTag.element,"bgn:$start, end:$end  spStr:$sp")
          sp.setSpan(this.effectSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
          textView!!.text = sp
          // Removing first keeps just one delayed tick of this runnable queued.
          if(this.running){
            textView.removeCallbacks(this)
            textView.postDelayed(this, delayMillis)
          }
          textView.post(
            LocationDeliveryTask(
              logTag,
              this,
              9
            )
          )
        } catch (e:Throwable){
          e.printStackTrace()
        }
      } else {
        // This branch posts a TaskRunnable with code 11 and does not reschedule, so the ticking
        // ends here.
        textView!!.post(
          TaskRunnable(
            logTag,
            this,
            11
          )
        )
      }
    } catch(e:Throwable){
      e.printStackTrace()
    }
  }
}
