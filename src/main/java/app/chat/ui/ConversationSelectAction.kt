/*
 * When a conversation is picked, sends `contact` as a contact card into it through
 * `ChatHelper.sendContactCard`, and does nothing for null. The send handler and the callback are
 * given the same initially empty message holder, so both see whatever message is stored in it.
 */
package app.chat.ui

import app.chat.ChatHelper
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

internal class ConversationSelectAction(
    private val activity: ChatActivity,
    private val contact: ContactItem?
) : Function1<ChatConversation?, Unit> {
    override fun invoke(conversation: ChatConversation?) {
        if (null != conversation) {
            val retMessage = Ref.ObjectRef<ChatMessage?>()
            ChatHelper.sendContactCard(
                conversation,
                contact,
                SendContactHandler(activity, retMessage),
                ChatCardCallback(activity, retMessage)
            )
        }
    }
}
