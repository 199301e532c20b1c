/*
 * Forwards send events for a message in a new chat to the screen and to analytics. It scrolls to
 * the message once the shared holder has it. It logs the outcome with the conversation's member
 * count and schedules the extra input panel to hide on both success and failure.
 */
package app.chat.ui

import app.chat.ChatHelper
import app.chat.util.Analytics
import app.toast.Toaster
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref.ObjectRef

class UploadCallback(
    private val messageHolder: ObjectRef<ChatMessage?>,
    private val conversation: ChatConversation,
    private val activity: CreateChatActivity
) : ChatHelper.ForwardingSendListener() {

    override fun onSendFinished() {
        messageHolder.element?.let {
            activity.messageAdapter?.scrollToMessage(it)
        }
        // A conversation without a member list is logged with −1.
        Analytics.logResult(6, "success", conversation.members?.size ?: -1)
        CreateChatActivity.scheduleHideExtInput(activity)
    }

    override fun onError(e: Throwable) {
        Toaster.showText(e?.message.toString())
        messageHolder.element?.let {
            activity.messageAdapter?.scrollToMessage(it)
        }
        Analytics.logResult(6, "failed", conversation.members?.size ?: -1)
        CreateChatActivity.scheduleHideExtInput(activity)
    }

    override fun onUpload(p: Float) {
        super.onUpload(p)
        messageHolder.element?.let {
            // Stores the progress as a truncated percent, e.g. 0.999 → 99.
            it.extProperties["upload_progress"] = (p*100).toInt()
            activity.messageAdapter?.scrollToMessage(it)
        }
    }
}
