/*
 * Once the voice-mail file name is known (it may be null), looks up the stored message for
 * messageId and continues the send through MessageLookupCallback.
 */
package app.chat

import app.hub.ResultCallback
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser

internal class VoiceMailUrlHandler2(
    private val messageId: Long,
    private val callback: ResultCallback<Pair<ChatMessage, ChatMessage>>?,
    private val user: ChatUser,
    private val content: String
) : (String?) -> Unit {

    override fun invoke(fileName: String?) {
        LocalChatDataSource.queryTChatMessage(messageId, MessageLookupCallback(callback, messageId, user, content, fileName))
    }

}
