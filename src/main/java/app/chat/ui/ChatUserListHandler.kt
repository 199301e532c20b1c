/*
 * Looks only at the first chat user in a loaded list. If that user's account type equals the
 * Number value, it asks the registered UI callbacks, when any are set, to show a notification for
 * that account; an empty list does nothing.
 */
package app.chat.ui

import app.hub.ChatCallbacks
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.db.TChatUserAccountType
import com.tz.android.easychat.module.ChatUser

class ChatUserListHandler(private val activity: ChatActivity) : (List<ChatUser>) -> Unit {
    override fun invoke(list: List<ChatUser>) {
        if (list.isNotEmpty()) {
            val chatUser = list[0]
            if (chatUser.tChatUser.user_account_type == TChatUserAccountType.Number.value) {
                ChatCallbacks.uiCallbacks?.showNotification(activity, chatUser.tChatUser.user_account, "message")
            }
        }
    }
}
