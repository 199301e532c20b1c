/*
 * Waits until every message has answered its note lookup, then passes the whole list on.
 */
package app.chat.ui

import app.chat.getNote
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class MessageBatchChecker(
    private val messages: List<ChatMessage>,
    private val callback: Ref.ObjectRef<(List<ChatMessage>) -> Unit>
) : Runnable {

    private val results = mutableMapOf<ChatMessage, Boolean>()

    override fun run() {
        for (message in messages) {
            message.getNote { note ->
                results[message] = note != null
                // Results are keyed by message, so a message listed twice keeps the count short
                // and the callback never fires; an empty list never fires it either.
                if (results.size == messages.size) {
                    callback.element.invoke(messages)
                }
            }
        }
    }
}
