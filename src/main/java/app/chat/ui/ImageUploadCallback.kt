/*
 * Tracks an image message's upload and send through a shared reference that is filled elsewhere,
 * writing percent progress onto the message and scrolling to it. Success and failure each send one
 * image event with code 29 to two analytics sinks, then hide the extra input. Only success runs
 * the optional onDone action.
 */
package app.chat.ui

import app.analytics.FacebookHelper
import app.chat.ChatHelper
import app.chat.util.AnalyticsLogger
import app.toast.Toaster
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class ImageUploadCallback(
    private val pendingMessage: Ref.ObjectRef<ChatMessage?>,
    private val onDone: (() -> Unit)?,
    private val activity: CreateChatActivity
) : ChatHelper.ForwardingSendListener() {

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
        val params = hashMapOf(
            "type" to "img",
            "result" to "success"
        )
        // The same params map goes to both loggers, so each receives identical type and result
        // values.
        AnalyticsLogger.logEvent(29, params)
        FacebookHelper.sendEventByCode(29, params)
        // onDone runs before the input hide is scheduled, and it is skipped on error.
        onDone?.invoke()
        CreateChatActivity.scheduleHideExtInput(activity)
    }

    override fun onError(error: Throwable) {
        Toaster.showText(error.message.toString())
        pendingMessage.element?.let { message ->
            activity.messageAdapter?.scrollToMessage(message)
        }
        val params = hashMapOf(
            "type" to "img",
            "result" to "failed"
        )
        AnalyticsLogger.logEvent(29, params)
        FacebookHelper.sendEventByCode(29, params)
        CreateChatActivity.scheduleHideExtInput(activity)
    }
}
