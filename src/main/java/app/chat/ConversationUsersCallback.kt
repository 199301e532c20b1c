/*
 * Handles the result of looking up conversations for a set of users. If any exist, delivery to
 * callback is posted to mainHandler through ConversationCallbackRunnable. Otherwise a new
 * NormalChat between currentUser and users is created, and its result is handled by
 * ConversationLoadCallback.
 */
package app.chat

import app.chat.LocalChatDataSource.mainHandler
import app.chat.LocalChatDataSource.newConversation
import app.chat.LocalChatDataSource.currentUser
import app.chat2.ResultCallback
import com.tz.android.easychat.db.ChatConversationType
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatUser

class ConversationUsersCallback(val users: List<ChatUser>, val callback: Function4<ChatConversation?, List<ChatUser>?, Int?, Throwable?, Unit>?) : ResultCallback<Any?> {
    override fun onResult(result: Any?, error: Throwable?) {
        val conversations: List<ChatConversation>? = result as List<ChatConversation>?
        if (conversations != null && conversations.isNotEmpty()) {
            mainHandler.post(ConversationCallbackRunnable(callback, conversations, users))
        } else {
            // A null result and an empty list both lead here, and error is not passed on, so a
            // failed lookup also ends in creating a conversation.
            newConversation(currentUser, users, ChatConversationType.NormalChat, ConversationLoadCallback(users, callback))
        }
    }

}
