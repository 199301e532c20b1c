/*
 * Handles the result of sending a video from the create-chat screen: a returned message is kept in
 * the shared holder and inserted into the list, and an error is shown as a toast.
 */
package app.chat.ui

import app.toast.Toaster
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class SendVideoCallback(private val messageRef: Ref.ObjectRef<ChatMessage?>, private val activity: CreateChatActivity) : Function2<ChatMessage?, Throwable?, Unit> {
    override fun invoke(chatMessage: ChatMessage?, error: Throwable?) {
        chatMessage?.let { message ->
            messageRef.element = message
            activity.messageAdapter?.insertMessageAsync(message, "sendVideoUri");
        }
        error?.let { er ->
            Toaster.showText(er.message)
        }
    }
}
