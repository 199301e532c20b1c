package chat

import app.chat.MessageItemBinder
import com.tz.android.easychat.module.ChatMessage

/** Takes a loaded message back to its row binder, which restyles the row for it. */
class MessageLoadCallback(private val itemBinder: MessageItemBinder) : (ChatMessage?) -> Unit {
    override fun invoke(message: ChatMessage?) {
        itemBinder.applyMessageStyle()
    }
}
