/*
 * Handles the result of looking up a stored chat message for an incoming enterprise sync message.
 * If a message was found, it goes straight to the updater held in ref. Otherwise an auto-reply
 * message is built from the message's JSON detail and created locally, and the created message
 * then reaches the same updater.
 */
package app.chat

import com.tz.android.easychat.db.ChatMessageType
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTEnterpriseMsgSync
import me.syvovik.app.im.datatype.message.DTMessage
import org.json.JSONObject

class AutoReplyLambda(val ref: Ref.ObjectRef<Function2<ChatMessage, DTMessage, Unit>>, val message: DTMessage, val conversation: ChatConversation, val user: ChatUser) : Function2<Any?, Any?, Unit> {
    override fun invoke(found: Any?, error: Any?) {
        // The lookup result arrives untyped, and null means nothing is stored for this DTMessage
        // yet, so one is created below.
        val sendMessage = found as ChatMessage?
        if (sendMessage != null) {
            ref.element(sendMessage, message)
        } else {
            // The cast requires message to be a DTEnterpriseMsgSync whose detail parses as a JSON
            // object. Missing keys give the optString and optInt defaults instead of throwing.
            val detailJson = JSONObject((message as DTEnterpriseMsgSync).detail)
            val msgId = (message as DTEnterpriseMsgSync).msgId.toLong()
            // A null result is dropped and e is not forwarded, so ref is only invoked when
            // creation yields a message.
            val callback = MessageResultCallback { result, e ->
                result?.also { ref.element(it, message) }
            }
            val autoReply = ChatMessage.AutoReplayMsg(
                    detailJson.optString("content"),
                    detailJson.optString("phoneNumber"),
                    detailJson.optString("teamID"),
                    detailJson.optInt("msgType")
            )
            LocalChatDataSource.createMessage(
                    conversation,
                    user,
                    msgId,
                    autoReply,
                    callback::onResult
            )
        }
    }
}
