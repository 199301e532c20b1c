/*
 * Forwards send-progress events for a message whose reference may still be null. Progress is
 * stored on the message and the list scrolls to it. Both error and completion scroll to the
 * message when it is known and then schedule hiding the extra input panel, and an error is also
 * shown as a toast.
 */
package app.chat.ui

import app.chat.ChatHelper
import app.toast.Toaster
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

internal class UploadProgressCallback(
    val msg: Ref.ObjectRef<ChatMessage?>,
    val activity: CreateChatActivity
) : ChatHelper.ForwardingSendListener() {

    override fun onError(e: Throwable) {
        Toaster.showText(e.message.toString())
        if (msg.element != null) {
            activity.messageAdapter?.scrollToMessage(msg.element!!)
        }
        CreateChatActivity.scheduleHideExtInput(activity)
    }

    override fun onUpload(progress: Float) {
        super.onUpload(progress)
        if (msg.element != null) {
            // Progress is stored as a whole percentage. For example, 0.456 becomes 45.6, which
            // toInt truncates to 45.
            msg.element!!.extProperties.put("upload_progress", (progress * 100).toInt())
            msg.element?.let { activity.messageAdapter?.scrollToMessage(it) }
        }
    }

    override fun onSendFinished() {
        if (msg.element != null) {
            activity.messageAdapter?.scrollToMessage(msg.element!!)
        }
        CreateChatActivity.scheduleHideExtInput(activity)
    }
}
