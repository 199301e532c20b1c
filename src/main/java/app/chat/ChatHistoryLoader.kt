/*
 * Receives a looked-up user list and loads one page of stored messages from the conversation for
 * the first user in that list. The outcome goes back through the load callback, which is recast as
 * a result callback for message lists.
 */
package app.chat

import app.chat.ui.ConversationLoadCallback
import app.chat2.ChatModule
import app.hub.ResultCallback as DataCallback
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser

class ChatHistoryLoader(
    val conversation: ChatConversation,
    val offset: Int,
    loadCallback: ConversationLoadCallback?
) : (Any?) -> Unit {
    /**
     * Passed to loadUserMessages as the page length, together with offset.
     */
    val pageSize = 10
    val callback: DataCallback<List<ChatMessage>>? = loadCallback as DataCallback<List<ChatMessage>>?

    override fun invoke(result: Any?) {
        val chatUsers = result as List<ChatUser>
        // Only the first user is used. An empty list skips loading and reports an error through
        // the callback, if one is set.
        if (chatUsers.isNotEmpty()) {
            ChatModule.getInstance().dbOperateHelper.loadUserMessages(
                conversation,
                chatUsers[0],
                offset,
                pageSize,
                MessageListCallback2(callback),
                false
            )
        } else {
            callback?.onResult(null, Throwable("Can't find ChatWithUser"))
        }
    }
}
