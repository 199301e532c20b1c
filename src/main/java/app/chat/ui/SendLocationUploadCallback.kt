/*
 * Follows a location send in ChatActivity: each progress step and the final result scroll to the
 * message in messageRef once it is set. Success and failure are each logged as event 29 to both
 * AnalyticsLogger and FacebookHelper, with type location and the result.
 */
package app.chat.ui

import app.chat.ChatHelper
import app.chat.util.AnalyticsLogger
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import app.analytics.FacebookHelper
import app.toast.Toaster

internal class SendLocationUploadCallback(
    private val activity: ChatActivity,
    private val messageRef:
    Ref.ObjectRef<ChatMessage>
) : ChatHelper.ForwardingSendListener() {
    override fun onSendFinished() {
        messageRef.element?.let {
            activity.messageAdapter?.scrollToMessage(it)
        }

        hashMapOf("type" to "location", "result" to "success").let {
            AnalyticsLogger.logEvent(29, it, 12)
            FacebookHelper.sendEventByCode(29, it)
        }
    }

    override fun onUpload(progress: Float) {
        super.onUpload(progress)
        messageRef.element?.let {
            // Progress of 0.5f becomes 50 in upload_progress.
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
        hashMapOf("type" to "location", "result" to "failed").let {
            AnalyticsLogger.logEvent(
                29, it, 12
            )
            FacebookHelper.sendEventByCode(29, it)
        }
    }
}
