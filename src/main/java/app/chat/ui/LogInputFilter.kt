/*
 * Logs every text change the input field receives, with the source range and the replaced
 * destination range.
 */
package app.chat.ui

import android.text.InputFilter
import android.text.Spanned
import me.syvovik.app.im.log.TZLog

val LogInputFilter = InputFilter { source, start, end, dest, dstart, dend ->
    TZLog.i(
        "ChatActivity.InputFilter",
        "source:$source\nstart:$start end:$end" +
            "\ndest:$dest\ndstart:$dstart dend:$dend"
    )
    // Returning null tells the framework to accept the input unchanged.
    null
}
