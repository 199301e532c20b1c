package app.chat.ui

import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import app.toast.Toaster

/**
 * Stores the created message in the shared holder, where the upload callback reads it, and inserts
 * it into the list tagged sendLocation; an error is shown as a toast. Both can happen in one call.
 */
class SendLocationCallback(
    val activity: ChatActivity,
    private val message: Ref.ObjectRef<ChatMessage>
) : Function2<ChatMessage?,
        Throwable?,Unit> {
    override fun invoke(msg: ChatMessage?, error: Throwable?) {
        if (msg != null) {
            message.element = msg
            activity.messageAdapter?.insertMessageAsync(msg, "sendLocation")
        }
        error?.let {
            Toaster.showText(error.message)
        }
    }
}
