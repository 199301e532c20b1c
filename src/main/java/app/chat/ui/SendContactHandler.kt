/*
 * Handles the result of sending a contact. A returned message is saved in the shared holder and
 * inserted into the chat list; an error shows its message as a toast.
 */
package app.chat.ui

import app.toast.Toaster
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class SendContactHandler(
    private val activity: ChatActivity,
    private val messageRef: Ref.ObjectRef<ChatMessage?>
) : Function2<ChatMessage?, Throwable?, Unit> {
    
    override fun invoke(message: ChatMessage?, error: Throwable?) {
        message?.let {
            messageRef.element = it
            activity.messageAdapter?.insertMessageAsync(it, "sendContact")
        }
        // Checked apart from the message, so one call may both insert and toast.
        error?.let {
            Toaster.showText(it.message)
        }
    }
}
