/*
 * Follows an image send: upload progress is written onto the message in messageRef, and both
 * failure and completion scroll to that message and record event 29 with type img and a result
 * field to both analytics loggers.
 */
package app.chat.ui

import app.analytics.FacebookHelper
import app.chat.ChatHelper
import app.chat.util.AnalyticsLogger
import app.toast.Toaster
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class ImageUploadCallback2(
    private val messageRef: Ref.ObjectRef<ChatMessage?>,
    private val onComplete: (() -> Unit)?,
    private val activity: ChatActivity
) : ChatHelper.ForwardingSendListener() {
    override fun onError(t: Throwable) {
        Toaster.showText(t.message.toString())
        // The holder may still be empty when these run, so every use of the message is guarded.
        messageRef.element?.let {
            activity.messageAdapter?.scrollToMessage(it)
        }
        val f = hashMapOf(
            Pair("type", "img"),
            Pair("result", "failed")
        )
        AnalyticsLogger.logEvent(29, f)
        FacebookHelper.sendEventByCode(29, f)
    }

    override fun onUpload(progress: Float) {
        super.onUpload(progress)
        messageRef.element?.run {
            // Stored as a whole percent, truncated: progress 0.375 becomes 37.
            extProperties["upload_progress"] = (progress * 100).toInt()
            activity.messageAdapter?.scrollToMessage(this)
        }
    }

    override fun onSendFinished() {
        messageRef.element?.let {
            activity.messageAdapter?.scrollToMessage(it)
        }
        val f = hashMapOf(
            Pair("type", "img"),
            Pair("result", "success")
        )
        AnalyticsLogger.logEvent(29, f)
        FacebookHelper.sendEventByCode(29, f)
        // Runs after the analytics calls and only on completion; onError never calls it.
        onComplete?.invoke()
    }
}
