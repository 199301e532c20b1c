/*
 * Handles the result of sending an image: a returned message is saved in the shared holder and
 * inserted into the message list, and an error is shown as a toast; both can happen in one call.
 */
package app.chat.ui

import app.toast.Toaster
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class ImageSendCallback(private val activity: ChatActivity, private val messageRef: Ref.ObjectRef<ChatMessage?>) : Function2<ChatMessage?, Throwable?, Unit> {
    override fun invoke(chatMessage: ChatMessage?, error: Throwable?) {
        chatMessage?.let { message ->
            messageRef.element = message
            activity.messageAdapter?.insertMessageAsync(message, "sendImgUri");
        }
        error?.let { er ->
            Toaster.showText(er.message)
        }
    }
}
