/*
 * Runs each dispatched touch event through a GestureDetector built on the context of MBA_type_tv.
 * When the detector recognises a long press, performLongClick is called on inflater.itemView.MBA.
 */
package app.chat

import android.view.GestureDetector
import android.view.MotionEvent
import com.tz.android.businessline.widget.ELTextView

/*=== Forwards a long press on the text to the message bubble view ===*/

class TouchLongPressSensor(inflater: TxtBodyInflater) : ELTextView.ProcedureSensor() {
    var gestureDetector: GestureDetector = GestureDetector(
            inflater.itemView.MBA_type_tv.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    super.onLongPress(e)
                    inflater.itemView.MBA.performLongClick()
                }
            }
    )

    override fun onDispatchTouchEvent(event: MotionEvent?) {
        super.onDispatchTouchEvent(event)
        // Null events are skipped, since onTouchEvent needs a non-null MotionEvent.
        if (event != null) {
            gestureDetector.onTouchEvent(event)
        }
    }
}
