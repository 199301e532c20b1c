/*
 * Makes a span of long text clickable, so a tap opens the long-text reader with the held text, and
 * draws the span in a fixed colour.
 */
package app.chat

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tz.android.businessline.chat.LongTextReaderActivity
import kotlin.jvm.internal.Ref

class LongTextSpan(private val itemHolder: VoiceMailBodyInflater, private val text: Ref.ObjectRef<CharSequence?>) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        // Any failure starting the activity is printed instead of being thrown back into click
        // handling.
        runCatching {
            LongTextReaderActivity.Starter.start(
                itemHolder.itemView.context, text.element.toString()
            )
        }.onFailure { it.printStackTrace() }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Set after super, so this colour replaces the link colour super applied while its other
        // styling stays.
        ds.color = Color.parseColor("#008EF0")
    }
}
