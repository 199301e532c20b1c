/*
 * On a non-null result, notifies every ChatHelper listener that the message held in messageRef is
 * ready, then gives the result's tChatMessage to the optional callback.
 */
package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

internal class NoteMessageCallback(
    private val callback: ((TChatMessage, Throwable?) -> Unit)?,
    private val messageRef: Ref.ObjectRef<ChatMessage>
) : ResultCallback<ChatMessage> {
    override fun onResult(message: ChatMessage?, error: Throwable?) {
        // A null result ends silently, and the error reaches nobody.
        if (message != null) {
            ChatHelper.listeners.forEach {
                it.onMessageReady(messageRef.element, "noteForMessage")
            }

            callback?.invoke(message.tChatMessage, null)
        }
    }
}
