/*
 * Continues a note send once the stored row for messageId is looked up. A found row's conversation
 * id drives an asynchronous MultiModeTask load, and ConversationResultCallback passes that result
 * to a MsgNoteSender built from the row and the captured values.
 */
package app.chat

import app.chat.ui.CommonUtils
import app.chat2.ChatModule
import app.hub.ResultCallback
import app.media2.MultiModeTask
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser

internal class MessageLookupCallback(
        private val callback: ResultCallback<Pair<ChatMessage, ChatMessage>>?,
        private val messageId: Long,
        private val user: ChatUser,
        private val content: String,
        private val fileName: String?) : ResultCallback<TChatMessage> {

    override fun onResult(result: TChatMessage?, error: Throwable?) {
        if (result != null) {
            val conversationId = result.conversation_id
            val sender = MsgNoteSender(user, result, content, fileName, callback, messageId)
            val options = ChatModule.getInstance().dbOperateHelper
            CommonUtils.runAsync(MultiModeTask(options, conversationId, ConversationResultCallback(sender), 1))
        } else {
            // The id is embedded in the text, so id 42 gives "no message found for id(42)"; the
            // lookup's own error is not passed on.
            callback?.onResult(null, Throwable("no message found for id($messageId)"))
        }
    }
}
