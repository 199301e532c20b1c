/*
 * Listens to an audio upload and keeps the chat list on the message in the shared holder. Progress
 * is stored on that message as a whole percent, and errors are shown as a toast. Until the holder
 * is filled, each event skips its message steps.
 */
package app.chat.ui

import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import app.toast.Toaster
import app.chat.ChatHelper.ForwardingSendListener

class UploadProgressCallback2(
    private val activity: ChatActivity,
    private val messageRef: Ref.ObjectRef<ChatMessage>
) : ForwardingSendListener() {
    
    override fun onError(error: Throwable) {
        // The toast shows "null" when the error has no message.
        Toaster.showText(error.message.toString())
        messageRef.element?.let {
            activity.messageAdapter?.scrollToMessage(it)
        }
    }

    override fun onUpload(progress: Float) {
        // The base listener still receives each progress value.
        super.onUpload(progress)
        messageRef.element?.let {
            // Progress from 0 to 1 becomes a truncated percent: 0.456 gives 45.
            it.extProperties.put("upload_progress", (progress * 100).toInt())
            activity.messageAdapter?.scrollToMessage(it)
        }
    }

    override fun onSendFinished() {
        messageRef.element?.let {
            activity.messageAdapter?.scrollToMessage(it)
        }
    }
}
