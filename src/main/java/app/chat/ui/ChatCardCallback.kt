/*
 * Forwards send events for a business-card message to the chat screen and to analytics.
 * `messageHolder` is shared with whatever code creates the outgoing message, so it may still be
 * null when a callback fires; each callback then skips the scroll. Success and failure log the
 * same event code with a different `result` value. Upload progress is written onto the message
 * itself before it is scrolled to.
 */
package app.chat.ui

import app.chat.ChatHelper
import app.chat.util.AnalyticsLogger
import app.analytics.FacebookHelper
import app.toast.Toaster
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref.ObjectRef

class ChatCardCallback(
    private val activity: ChatActivity,
    private val messageHolder: ObjectRef<ChatMessage?>
) : ChatHelper.ForwardingSendListener() {

    override fun onSendFinished() {
        // Does nothing while the holder is still empty, so a completion before the message is
        // known only logs.
        messageHolder.element?.let {
            activity.messageAdapter?.scrollToMessage(it)
        }
        // One map is built and handed to both loggers, so they receive the same keys.
        hashMapOf("type" to "busscard", "result" to "success")
            .also {
                AnalyticsLogger.logEvent(29, it, 12)
                FacebookHelper.sendEventByCode(29, it)
            }
    }

    override fun onError(e: Throwable) {
        // `toString()` on a null message gives the text "null", so a toast is always shown.
        Toaster.showText(e?.message.toString())
        messageHolder.element?.let {
            activity.messageAdapter?.scrollToMessage(it)
        }
        hashMapOf("type" to "busscard", "result" to "failed")
            .also {
                AnalyticsLogger.logEvent(29, it, 12)
                FacebookHelper.sendEventByCode(29, it)
            }
    }

    override fun onUpload(progress: Float) {
        // Calls the parent first so its forwarding still happens before the message is updated.
        super.onUpload(progress)
        messageHolder.element?.let {
            // Turns the 0–1 fraction into a whole percent by truncation, e.g. 0.456 → 45.6 → 45.
            it.extProperties["upload_progress"] = (progress*100).toInt()
            activity.messageAdapter?.scrollToMessage(it)
        }
    }
}
