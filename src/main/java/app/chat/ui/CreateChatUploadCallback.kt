/*
 * Follows a media send started from CreateChatActivity. messageRef is shared with the send
 * callback and may still be empty, so each step checks it. Success and failure both scroll to the
 * message, report result 4 with the member count (-1 when members is null) and schedule hiding the
 * extra input.
 */
package app.chat.ui

import app.chat.ChatHelper
import app.chat.util.Analytics
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import app.toast.Toaster

internal class CreateChatUploadCallback(
    private val messageRef:
    Ref.ObjectRef<ChatMessage?>,
    private val conversation: ChatConversation,
    private val activity: CreateChatActivity
) :
    ChatHelper.ForwardingSendListener() {
    override fun onSendFinished() {
        messageRef.element?.let {
            activity.messageAdapter?.scrollToMessage(it)
        }
        Analytics.reportResult(
            4,
            "success",
            conversation.members?.size ?: -1
        )
        CreateChatActivity.scheduleHideExtInput(activity)
    }

    override fun onUpload(progress: Float) {
        super.onUpload(progress)
        // Progress of 0.427f is stored as upload_progress 42, because toInt truncates.
        messageRef.element?.let {
            it.extProperties.put("upload_progress",
                (progress*100
                ).toInt())
            activity.messageAdapter?.scrollToMessage(it)
        }
    }

    override fun onError(e: Throwable) {
        // When the exception has no message, the toast shows the text null.
        Toaster.showText(e.message.toString())
        messageRef.element?.let {
            activity.messageAdapter?.scrollToMessage(it)
        }
        Analytics.reportResult(
            4,
            "failed",
            conversation.members?.size ?: -1
        )

        CreateChatActivity.scheduleHideExtInput(activity)
    }
}
