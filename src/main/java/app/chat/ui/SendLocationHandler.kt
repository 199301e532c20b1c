/*
 * Handles the result of sending a location. A returned message is saved in the shared holder and
 * inserted into the chat list; an error shows its message as a toast.
 */
package app.chat.ui

import app.toast.Toaster
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class SendLocationHandler(
    private val messageRef: Ref.ObjectRef<ChatMessage?>,
    private val activity: CreateChatActivity
) : Function2<ChatMessage?, Throwable?, Unit> {
    
    override fun invoke(message: ChatMessage?, error: Throwable?) {
        if (message != null) {
            messageRef.element = message
            activity.messageAdapter?.insertMessageAsync(message, "sendLocation")
        }
        // Checked apart from the message, so one call may both insert and toast.
        error?.let {
            Toaster.showText(it.message)
        }
    }
}
