/*
 * When a one-to-one conversation opens, fetches its other members and passes them to
 * ChatUserListHandler. Group conversations and null are ignored.
 */
package app.chat.ui

import app.chat.getOtherMembers
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatConversation

class ConversationOpenHandler(val activity: ChatActivity) : (ChatConversation?)->Unit {

    override fun invoke(conversation: ChatConversation?) {
        if (conversation != null && !conversation.isGroupConversation) {
            conversation.getOtherMembers(ChatUserListHandler(activity))
        }
    }
}
