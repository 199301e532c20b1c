package app.chat.ui

import app.toast.Toaster
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref.ObjectRef

/** Updates the in-memory message reference and inserts it into the adapter; shows errors as a toast. */
class VideoMessageUpdater(
        private val activity: ChatActivity,
        private val messageHolder: ObjectRef<ChatMessage?>
) : (ChatMessage?, Throwable?) -> Unit {
    override fun invoke(cm: ChatMessage?, t: Throwable?) {
        cm?.let {
            // Stored before insertion so the upload callback sharing this holder can reach the
            // message.
            messageHolder.element = it
            activity.messageAdapter?.insertMessageAsync(it, "sendVideoUri")
        }
        // A message and an error are handled independently.
        t?.let { Toaster.showText(it.message) }
    }
}
