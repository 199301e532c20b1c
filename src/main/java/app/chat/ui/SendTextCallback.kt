/*
 * Records the sent text message and shows it in the list. Any error is shown as a toast.
 */
package app.chat.ui

import app.toast.Toaster
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref.ObjectRef

class SendTextCallback(
    private val messageHolder: ObjectRef<ChatMessage?>,
    private val activity: CreateChatActivity
) : ((ChatMessage?, Throwable?) -> Unit) {

    /**
     * Message and error are handled separately, so both effects can happen in one call.
     */
    override fun invoke(message: ChatMessage?, error: Throwable?) {
        if (message != null) {
            // Stored before inserting, so callbacks sharing this holder can find the message.
            messageHolder.element = message
            activity.messageAdapter?.insertMessageAsync(message, "sendTxtMsg")
        }

        if (error != null) Toaster.showText(error.message)
    }
}
