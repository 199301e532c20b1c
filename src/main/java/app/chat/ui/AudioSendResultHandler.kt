/*
 * Handles the result of sending an audio message. A delivered message is stored in the shared
 * reference and inserted into the activity's message list. Any error is shown as a toast, and both
 * branches run when both arguments are non-null.
 */
package app.chat.ui

import app.toast.Toaster
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

internal class AudioSendResultHandler(
    val msg: Ref.ObjectRef<ChatMessage>,
    val activity: CreateChatActivity
) : Function2<ChatMessage?, Throwable?, Unit> {

    override fun invoke(message: ChatMessage?, error: Throwable?) {
        if (message != null) {
            msg.element = message
            activity.messageAdapter?.insertMessageAsync(message, "sendAudioUri")
        }
        if (error != null) {
            Toaster.showText(error.message)
        }
    }
}
