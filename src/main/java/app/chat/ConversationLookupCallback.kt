/*
 * Resolves a conversation lookup for one user to a single conversation. If one exists, the first
 * match is reported. If none exists, it either creates a normal chat between the current user and
 * this user or reports an error. It implements both ResultCallback interfaces, so either callback
 * type can drive it.
 */
package app.chat

import app.chat.ui.CommonUtils
import app.chat2.ResultCallback
import com.tz.android.easychat.db.ChatConversationType
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatUser

class ConversationLookupCallback(
    private val user: ChatUser,
    private val onResult: (ChatConversation?, Throwable?) -> Unit,
    private val createIfMissing: Boolean
) : ResultCallback<List<ChatConversation>>, app.hub.ResultCallback<List<ChatConversation>> {
    override fun onResult(conversations: List<ChatConversation>?, error: Throwable?) {
        // A null list and an empty list are handled the same way, and the incoming error is not
        // checked.
        if (conversations.isNullOrEmpty()) {
            if (createIfMissing) {
                // No existing conversation: create a normal chat with the current user and this user
                LocalChatDataSource.newConversation(
                    LocalChatDataSource.getCurrentUser(),
                    listOf<ChatUser>(LocalChatDataSource.getCurrentUser(), user),
                    ChatConversationType.NormalChat,
                    ConversationCallback2(onResult)
                )
            } else {
                onResult.invoke(null, Throwable("no conversation find"));
            }
        } else {
            // Only the first match is used when the lookup returns several.
            onResult.invoke(conversations[0], null)
        }
    }
}
