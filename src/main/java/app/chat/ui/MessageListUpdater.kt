/*
 * Adds a batch of new messages to the open chat's list adapter. It asks the adapter whether to
 * scroll before any insert, hands each message to the adapter and posts a task for it, then posts
 * one runnable on the RecyclerView carrying that flag.
 */
package app.chat.ui

import app.async.tasks.ActionRunnable
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.util.TZAsyncTaskHelper

class MessageListUpdater(
    private val adapter: ChatMsgListAdapter
) : Function1<List<ChatMessage>, Unit> {
    
    override fun invoke(messages: List<ChatMessage>) {
        // An empty batch does nothing, not even the scroll post.
        if (messages.isNotEmpty()) {
            val shouldScroll = Ref.BooleanRef()
            // Read before the inserts so it reflects the list as it was; a null or false reply
            // counts as no scroll.
            shouldScroll.element = adapter.dispatchCommand(4, null) == true
            for (message in messages) {
                adapter.dispatchCommand(7, message)
                // Shown in the open chat: an unread message becomes read.
                TZAsyncTaskHelper.get().post(app.billing.TaskRunnable(Ref.ObjectRef<ChatMessage>().also { it.element = message }, 5))
            }
            adapter.recyclerView.post(ActionRunnable(adapter, shouldScroll, 4))
        }
    }
}
