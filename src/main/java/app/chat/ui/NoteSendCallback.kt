/*
 * Finishes a note-send flow. When both messages of the pair are present, it reports the second
 * one's id. It then builds an enterprise call note message carrying the note, the current member
 * and the origin message id, and sends it as a group chat message. Otherwise it reports a null id.
 */
package app.chat.ui

import app.hub.AccountHolder
import app.hub.ResultCallback
import app.media.RecordingUtil
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTEnterpriseCallNoteMsg

internal class NoteSendCallback(
    private val callback: ResultCallback<Long?>,
    private val note: String,
    private val originMessageId: Long,
    private val resultRef: Ref.ObjectRef<String>
) : ResultCallback<Pair<ChatMessage, ChatMessage>> {
    override fun onResult(result: Pair<ChatMessage, ChatMessage>?, error: Throwable?) {
        val resultPair = result
        if (resultPair != null) {
            val message = resultPair.first
            if (message != null) {
                val secondMessage = resultPair.second
                if (secondMessage != null) {
                    var msgId: Long = secondMessage.tChatMessage.message_id
                    // The id goes out before the group message is sent, with the incoming error
                    // passed along unchanged. So the caller's result never waits on that send.
                    callback.onResult(msgId, error)
                    var memberId: Long? = null
                    val user = AccountHolder.currentUser
                    if (user != null) {
                        memberId = user.userId
                    }
                    val timestamp = System.currentTimeMillis()
                    val msg = DTEnterpriseCallNoteMsg()
                    msg.setMsgType(4207)
                    msg.setContent(note)
                    msg.setNote(note)
                    // With no signed-in user, the member id falls back to 0.
                    msg.setMemberId(memberId ?: 0L)
                    msg.setOriginMessageId(originMessageId)
                    val deliveryLog = DeliveryLogFunction(resultRef)
                    val userId = AccountHolder.api!!.userId.toString()
                    // The delivery outcome goes to DeliveryLogFunction, which shares resultRef
                    // with whoever created this callback.
                    RecordingUtil.sendGroupChatMessage(msg, userId, deliveryLog)
                    return
                }
            }
        }
        // Reached when the pair or either message is null. The caller gets a null id with whatever
        // error arrived, which may itself be null.
        callback.onResult(null, error)
    }
}
