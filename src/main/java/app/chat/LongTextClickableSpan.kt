/*
 * Span that opens the long-text reader with the text held in textRef at click time, using the
 * context of the inflater's item view, and draws in a fixed blue.
 */
package app.chat

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tz.android.businessline.chat.LongTextReaderActivity
import kotlin.jvm.internal.Ref

class LongTextClickableSpan(
    val holder: VoiceMailBodyInflater,
    val textRef: Ref.ObjectRef<CharSequence?>
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // A failure to start the reader is only printed, not rethrown; a null text is passed as
        // the string "null".
        runCatching {
            LongTextReaderActivity.Starter.start(
                holder.itemView.context,
                textRef.element.toString()
            )
        }.onFailure {
            it.printStackTrace()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Replaces the link color set by super while keeping its other styling, such as the
        // underline.
        ds.color = Color.parseColor("#008EF0")
    }

}
