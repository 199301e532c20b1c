/*
 * Receives the outcome of sending a contact message, recording and showing a sent message and
 * toasting any error.
 */
package app.chat.ui

import app.toast.Toaster
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class ChatMessageSendCallback(
    private val messageRef: Ref.ObjectRef<ChatMessage>,
    private val activity: CreateChatActivity
) : (ChatMessage?, Throwable?) -> Unit {
    override fun invoke(
        message: ChatMessage?,
        error: Throwable?
    ) {
        message?.let {
            // The shared reference keeps the sent message; message and error are checked
            // separately, so both branches run when both are non-null.
            messageRef.element = message
            activity.messageAdapter?.insertMessageAsync(it, "sendContact")
        }
        error?.let { Toaster.showText(it.message) }
    }
}
