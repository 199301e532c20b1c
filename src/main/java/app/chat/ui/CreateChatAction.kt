/*
 * Sends a contact card into a newly obtained conversation, and does nothing if the conversation is
 * null.
 */
package app.chat.ui

import app.chat.ChatHelper
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easycontact.module.ContactItem
import kotlin.jvm.internal.Ref

class CreateChatAction(
    private val activity: CreateChatActivity,
    private val contact: ContactItem
) : (ChatConversation?) -> Unit {
    override fun invoke(conversation: ChatConversation?) {
        conversation?.let { cs ->
            val msgRef = Ref.ObjectRef<ChatMessage?>()
            ChatHelper.sendContactCard(
                cs,
                contact,
                SendImageCallback(msgRef, activity),
                ChatUploadCallback(msgRef, cs, activity)
            )
        }
    }
}
