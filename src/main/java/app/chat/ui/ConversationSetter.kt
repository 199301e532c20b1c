package app.chat.ui

import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatUser

/**
 * Stores the resolved conversation on the activity and passes it to [callback].
 */
class ConversationSetter(
        private val activity: ChatActivity,
        private val callback: ((ChatConversation?) -> Unit)?
) : (ChatUser?, ChatConversation?, Throwable?) -> Unit {
    override fun invoke(user: ChatUser?, conversation: ChatConversation?, error: Throwable?) {
        // Stored even when null or on error, replacing any earlier value; the user and error are
        // not forwarded.
        activity.conversation = conversation
        callback?.invoke(conversation)
    }
}
