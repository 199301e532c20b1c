package app.chat.ui

import app.analytics.FacebookHelper
import app.chat.ChatHelper
import app.chat.util.AnalyticsLogger
import app.toast.Toaster
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

/**
 * Finish and error both take the message held in the ref out of the adapter and put it back in its
 * place by time, marked as its send ended. Both report event 29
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
            // its text, now marked sent, takes its place again by time (its stored update may have come first)
            activity.messageAdapter?.insertMessageAsync(message, "sent")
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
            activity.messageAdapter?.insertMessageAsync(message, "failed")
        }

        val errorMap = hashMapOf("type" to "text", "result" to "failed")
        AnalyticsLogger.report(29, errorMap, 12)
        FacebookHelper.sendEventByCode(29, errorMap)
    }
}
