/*
 * Reacts to the upload and send events of a message that another callback publishes into a shared
 * reference. Progress is written onto the message so it can be displayed. Completion and failure
 * both scroll to the message, record an outcome together with the member count, and schedule the
 * extra input panel to hide.
 */
package app.chat.ui

import app.chat.ChatHelper
import app.chat.util.Analytics
import app.toast.Toaster
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class ChatUploadCallback(
    private val pendingMessage: Ref.ObjectRef<ChatMessage?>,
    private val conversation: ChatConversation,
    private val activity: CreateChatActivity
) : ChatHelper.ForwardingSendListener() {

    /**
     * Progress is stored as a truncated whole percent, so 0.374 becomes 37; events that arrive
     * before the reference is filled are dropped.
     */
    override fun onUpload(progress: Float) {
        super.onUpload(progress)
        pendingMessage.element?.let { currentMessage ->
            currentMessage.extProperties["upload_progress"] = (progress * 100).toInt()
            activity.messageAdapter?.scrollToMessage(currentMessage)
        }
    }

    override fun onSendFinished() {
        pendingMessage.element?.let { message ->
            activity.messageAdapter?.scrollToMessage(message)
        }
        // The member count falls back to -1 when the conversation has no member list.
        Analytics.logResult(5, "success", conversation.members?.size ?: -1)
        CreateChatActivity.scheduleHideExtInput(activity)
    }

    override fun onError(error: Throwable) {
        // A null error message is shown as the text "null".
        Toaster.showText(error.message.toString())
        pendingMessage.element?.let { message ->
            activity.messageAdapter?.scrollToMessage(message)
        }
        Analytics.logResult(5, "failed", conversation.members?.size ?: -1)
        CreateChatActivity.scheduleHideExtInput(activity)
    }
}
