/*
 * Receives a newly created message and any error from a send call.
 */
package app.chat.ui

import app.toast.Toaster
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class SendImageCallback(
    private val messageRef: Ref.ObjectRef<ChatMessage?>,
    private val activity: CreateChatActivity
) : (ChatMessage?, Throwable?) -> Unit {
    override fun invoke(msg: ChatMessage?, error: Throwable?) {
        if (msg != null) {
            // The message is stored so the upload callback sharing this reference can update it
            // and scroll to it.
            messageRef.element = msg
            activity.messageAdapter?.insertMessageAsync(msg, "sendImgUri")
        }
        // This is checked separately from msg, so a call carrying both inserts the message and
        // also shows the error.
        if (error != null) {
            Toaster.showText(error.message)
        }
    }
}
