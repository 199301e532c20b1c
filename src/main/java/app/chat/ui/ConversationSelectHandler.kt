/*
 * Reacts to a selected conversation by restoring its draft text into the activity's input and then
 * loading its messages into a ConversationLoadCallback. A null conversation is ignored, and no
 * draft or messages load.
 */
package app.chat.ui

import app.chat.ChatHistoryLoader
import app.chat.ListCallbackAdapter
import app.chat.getDraftText
import app.chat.getOtherMembers
import app.chat2.ChatModule
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatConversation

class ConversationSelectHandler(private val type: Int, private val activity: ChatActivity) : (ChatConversation?) -> Unit {
    override fun invoke(conversation: ChatConversation?) {
        if (conversation != null) {
            conversation.getDraftText(true, InputTextUpdater(activity))
            val loadCallback = ConversationLoadCallback(activity)
            // One-to-one conversations first resolve the other members and then hand loading to
            // ChatHistoryLoader. Group conversations go straight to the database helper, which is
            // asked for 10 messages of the given type.
            if (!conversation.isGroupConversation) {
                conversation.getOtherMembers(ChatHistoryLoader(conversation, type, loadCallback))
            } else {
                ChatModule.getInstance().dbOperateHelper
                    .loadMessages(conversation, type, 10, ListCallbackAdapter(loadCallback), true, false)
            }
        }
    }
}
