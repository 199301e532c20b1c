/*
 * Starts the conversation lookup for a list of users. With a null or empty list it reports failure
 * through callback with reason 1 and a localized message. Otherwise it builds the participant set,
 * including the current user, and queries conversations, handing the result to
 * ConversationUsersCallback.
 */
package app.chat

import app.chat.LocalChatDataSource.zygoteUserId
import app.chat.LocalChatDataSource.currentUser
import app.chat.LocalChatDataSource.queryConversationsByUsers
import app.base.BaseApplication
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatUser
import me.easyline.call.text.R

class ConversationUsersTask(val users: List<ChatUser>?, val callback: Function4<ChatConversation?, List<ChatUser>?, Int?, Throwable?, Unit>?) : Runnable {
    override fun run() {
        if (users == null || users.isEmpty()) {
            if (callback != null) {
                // Reason 1 is paired with a null conversation and null users. error keeps its
                // initial value if no activity is current or the string lookup throws.
                var reason: Int? = 1
                var error = ""
                val activity = BaseApplication.instance!!
                    .currentActivity
                if (activity != null) {
                    try {
                        error = activity.getString(R.string.please_confirm_contact)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                callback.invoke(null, null, reason, Throwable(error))
            }
            return
        }
        // Current user plus the given users, one entry per user id
        val allUsers = HashMap<Any?, ChatUser>()
        // The current user is keyed by zygoteUserId, so a given user with that same id replaces it
        // rather than being added twice. For any repeated user_id, only the last user is kept.
        allUsers[zygoteUserId] = currentUser
        for (user in users) {
            allUsers[user.tChatUser.user_id] = user
        }
        // The deduplicated values are queried, but ConversationUsersCallback receives the original
        // users list, which does not include the current user.
        queryConversationsByUsers(allUsers.values.toList(), ConversationUsersCallback(users, callback))
    }

}
