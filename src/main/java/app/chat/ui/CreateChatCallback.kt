/*
 * Finishes a forwarded send from `CreateChatActivity`. Success and failure both scroll to the
 * message held in `messageRef` (if any), record the outcome with the member count, and schedule
 * hiding the extended input. Failure also shows the exception message as a toast.
 */
package app.chat.ui

import app.chat.ChatHelper
import app.chat.util.Analytics
import app.toast.Toaster
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

internal class CreateChatCallback(
    private val messageRef: Ref.ObjectRef<ChatMessage?>, private val conversation: ChatConversation,
    private val activity: CreateChatActivity
) : ChatHelper.ForwardingSendListener() {
    override fun onError(e: Throwable) {
        // A null exception message turns into the text "null" through `toString()`.
        Toaster.showText(e.message.toString())
        val message = messageRef.element
        if (null != message) {
            activity.messageAdapter?.scrollToMessage(message)
        }
        // The count is -1 when the conversation has no member list.
        Analytics.trackResult(
            1,
            "failed",
            conversation.members?.size ?: -1
        )
        activity.scheduleHideExtInput()
    }

    override fun onSendFinished() {
        val message = messageRef.element
        if (null != message) {
            activity.messageAdapter?.scrollToMessage(message)
        }
        Analytics.trackResult(
            1,
            "success",
            conversation.members?.size ?: -1
        )
        activity.scheduleHideExtInput()
    }
}
