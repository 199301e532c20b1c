package app.chat.ui

import app.analytics.FacebookHelper
import app.chat.ChatHelper
import app.chat.util.AnalyticsLogger
import app.toast.Toaster
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

/**
 * Finish and error both remove the message held in the ref from the adapter. Both report event 29
 * to both analytics sinks, and only "result" differs between them.
 */
internal class SendMessageCallback(
    private val activity: ChatActivity,
    private val messageRef: Ref.ObjectRef<ChatMessage>
) : ChatHelper.ForwardingSendListener() {
    override fun onSendFinished() {
        val message = messageRef.element
        if (message != null) {
            activity.messageAdapter?.deleteMessage(message)
        }

        val successMap = hashMapOf("type" to "text", "result" to "success")
        AnalyticsLogger.report(29, successMap, 12)
        FacebookHelper.sendEventByCode(29, successMap)
    }

    override fun onError(e: Throwable) {
        // The toast comes before cleanup. The error is expected to be non-null here.
        Toaster.showText(e!!.message.toString())
        val message = messageRef.element
        if (message != null) {
            activity.messageAdapter?.deleteMessage(message)
        }

        val errorMap = hashMapOf("type" to "text", "result" to "failed")
        AnalyticsLogger.report(29, errorMap, 12)
        FacebookHelper.sendEventByCode(29, errorMap)
    }
}
