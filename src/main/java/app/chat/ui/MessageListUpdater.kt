package app.chat.ui

import app.async.tasks.ActionRunnable
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class MessageListUpdater(
    private val adapter: ChatMsgListAdapter
) : Function1<List<ChatMessage>, Unit> {
    
    override fun invoke(messages: List<ChatMessage>) {
        if (messages.isNotEmpty()) {
            val shouldScroll = Ref.BooleanRef()
            // The result of command 4 is captured before the inserts, so the posted runnable
            // decides on scrolling from the earlier state.
            shouldScroll.element = adapter.dispatchCommand(4, null) == true
            for (message in messages) {
                adapter.dispatchCommand(7, message)
            }
            adapter.recyclerView.post(ActionRunnable(adapter, shouldScroll, 4))
        }
    }
}
