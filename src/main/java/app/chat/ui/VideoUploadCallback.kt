/*
 * Upload listener for a video send that reads the message from a holder shared with
 * VideoMessageUpdater. Each step checks the holder because it may still be empty. Error and finish
 * log event code 29 with result failed or success to both analytics paths.
 */
package app.chat.ui

import app.analytics.FacebookHelper
import app.chat.ChatHelper
import app.chat.util.AnalyticsLogger
import app.toast.Toaster
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref.ObjectRef

/** Tracks upload progress, result (success/failed) and fires analytics. */
class VideoUploadCallback(
        private val activity: ChatActivity,
        private val messageHolder: ObjectRef<ChatMessage?>
) : ChatHelper.ForwardingSendListener() {
    override fun onError(t: Throwable) {
        // toString turns a null message into the text "null" instead of skipping the toast.
        Toaster.showText(t.message.toString())
        messageHolder.element?.let { activity.messageAdapter?.scrollToMessage(it) }
        // The same map goes to both loggers, so their events carry matching fields.
        val m = hashMapOf("type" to "video", "result" to "failed")
        AnalyticsLogger.logEvent(29, m, 12)
        FacebookHelper.sendEventByCode(29, m)
    }
    override fun onUpload(pct: Float) {
        // Base handling runs before the message is updated.
        super.onUpload(pct)
        messageHolder.element?.let {
            // Stores progress as a whole percent; e.g. pct 0.375 gives 37.5, truncated to 37.
            it.extProperties.put("upload_progress", (pct * 100).toInt())
            activity.messageAdapter?.scrollToMessage(it)
        }
    }
    override fun onSendFinished() {
        messageHolder.element?.let { activity.messageAdapter?.scrollToMessage(it) }
        val m = hashMapOf("type" to "video", "result" to "success")
        AnalyticsLogger.logEvent(29, m, 12)
        FacebookHelper.sendEventByCode(29, m)
    }
}
