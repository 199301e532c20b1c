/*
 * Settles which official conversation to use with a user and hands it, or an error, to callback.
 */
package app.chat

import app.chat.ui.CommonUtils
import app.chat2.ResultCallback
import com.tz.android.easychat.db.ChatConversationType
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatUser

class OfficialConversationCallback(
    val user: ChatUser,
    val callback: (ChatConversation?, Throwable?) -> Unit
) : ResultCallback<List<ChatConversation>> {

    override fun onResult(conversations: List<ChatConversation>?, error: Throwable?) {
        // A null or empty list creates a new official conversation between the current user and
        // this user. WelcomeMessageCallback then carries callback forward.
        if (conversations.isNullOrEmpty()) {
            LocalChatDataSource.newConversation(
                user,
                listOf(LocalChatDataSource.currentUser(), user),
                ChatConversationType.Official,
                WelcomeMessageCallback(user, callback)
            )
        } else {
            // Only the first non-group conversation counts. If every one is a group, an error is
            // reported instead.
            val found: ChatConversation? = conversations.firstOrNull { !it.isGroupConversation }

            if (found != null) {
                callback(found, null)
            } else {
                callback(null, Throwable("no official conversation found"))
            }
        }
    }
}
