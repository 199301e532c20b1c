/*
 * Completes a call-note message once it has been attached to its original message. When both
 * halves of the result pair are present, the note is stamped with the incoming message's id and
 * time and marked unread and transported. A description of noteMsg is recorded in its extInfo, and
 * it is saved through updateMessage with a NoteMessageCallback that carries callback and the
 * original message. If the pair or either half is missing, the failure is only logged.
 */
package app.chat

import app.chat.LocalChatDataSource.updateMessage
import app.hub.ResultCallback
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTEnterpriseCallNoteMsg
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.log.TZLog

class CallNoteCallback(val callback: Function2<TChatMessage?, Throwable?, Unit>, val logTagRef: Ref.ObjectRef<String>, val noteMsg: DTMessage, val message: DTMessage) : ResultCallback<Pair<ChatMessage, ChatMessage>> {
    override fun onResult(result: Pair<ChatMessage, ChatMessage>?, e: Throwable?) {
        val pair = result as Pair<ChatMessage?, ChatMessage?>?
        if (pair != null && pair.first != null && pair.second != null) {
            // The original message, the first of the pair, is wrapped in an ObjectRef so
            // NoteMessageCallback can receive it together with callback.
            val messageRef = Ref.ObjectRef<ChatMessage>()
            messageRef.element = pair.first!!
            val noteMsgWrapper = pair.second!!
            TZLog.i(logTagRef.element, "noteForMessage(${(noteMsg as DTEnterpriseCallNoteMsg).originMessageId}) success, new noteMsg:$noteMsgWrapper")
            // The id and both timestamps come from message, not noteMsg, and both are cast to
            // DTEnterpriseCallNoteMsg.
            noteMsgWrapper.tChatMessage.message_id = (message as DTEnterpriseCallNoteMsg).msgId.toLong()
            noteMsgWrapper.tChatMessage.time = (message as DTEnterpriseCallNoteMsg).msgTime
            noteMsgWrapper.tChatMessage.update_time = (message as DTEnterpriseCallNoteMsg).msgTime
            noteMsgWrapper.tChatMessage.setFlag(ChatMessageFlag.G1MsgUnRead, ChatMessageFlag.G2MsgTransported)
            // When extInfo is null this step is skipped, and the note is saved without the
            // DTMessage description.
            noteMsgWrapper.extInfo?.also {
                it.put("DTMessage", ModuleChat.MessageDispatcher.describeMessage(noteMsg))
            }
            updateMessage(NoteMessageCallback(callback, messageRef), noteMsgWrapper)
        } else {
            // e can be null here, for example when the pair arrived with a null half, in which
            // case the log ends with "error:null".
            TZLog.i(
                logTagRef.element,
                StringBuilder("noteForMessage(").append((noteMsg as DTEnterpriseCallNoteMsg).originMessageId).append(") error:").append(e?.message).toString()
            )
        }
    }

}
