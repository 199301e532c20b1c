/*
 * Handles the result of a message-list load for a ChatActivity. If the activity has an adapter, it
 * posts a MessageBatchChecker task holding the list and a MessageListUpdater bound to that
 * adapter. The error argument is never read.
 */
package app.chat.ui

import app.chat.ChatHelper
import app.hub.ResultCallback
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref.ObjectRef
import me.syvovik.app.im.util.TZAsyncTaskHelper

/** Posts the loaded messages to the adapter and resends those that need an automatic resend. */
class ConversationLoadCallback(
        private val activity: ChatActivity
) : ResultCallback<List<ChatMessage>> {
    override fun onResult(list: List<ChatMessage>?, t: Throwable?) {
        activity.messageAdapter?.let { adapter ->
            val fn = ObjectRef<(List<ChatMessage>) -> Unit>()
            fn.element = MessageListUpdater(adapter)
            list?.let { TZAsyncTaskHelper.get().post(MessageBatchChecker(it, fn)) }
        }
        // Walks the list in reverse order, so messages are queued for resend in the opposite order
        // to the list. A null list skips this step.
        list?.asReversed()?.forEach { if (it.checkNeedAutoReSend()) ChatHelper.addAutoResendMessage(it) }
        // Reached for a null list and for an error alike, so loading is cleared either way.
        activity.setLoading(false)
    }
}
