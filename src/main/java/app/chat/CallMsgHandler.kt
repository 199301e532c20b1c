/*
 * Handles the result of looking up a chat message for an enterprise call message. When no message
 * comes back, it writes a call record through ChatHelper.sendCallRecord, choosing the user,
 * argument order and send callback by msgType. The send callback shares the same callbackRef and
 * requestKey holders. When a message is found, it goes straight to the stored callback and its
 * request key is removed from RtProperties. Values in the Ref holders are read only when invoke
 * runs.
 */
package app.chat

import app.hub.AccountHolder
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTEnterpriseCallMsg
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.RtProperties

class CallMsgHandler(
    private val msg: DTEnterpriseCallMsg,
    private val conversation: ChatConversation,
    private val caller: ChatUser,
    private val callee: ChatUser,
    private val logTag: Ref.ObjectRef<String>,
    private val requestKey: Ref.ObjectRef<String>,
    private val callbackRef: Ref.ObjectRef<(message: ChatMessage, dtMessage: DTMessage) -> Unit>
) : (ChatMessage?, Throwable?) -> Unit {
    /**
     * Only whether chatMessage is null decides the path; error is never read.
     */
    override fun invoke(chatMessage: ChatMessage?, error: Throwable?) {
        if (chatMessage == null) {
            // Type 4205 passes the caller, puts clientNum before the device id, uses 0 as the
            // seventh argument, and reports through SendMessageCallback. With no current account,
            // an empty device id is passed.
            if (msg.msgType == 4205) {
                ChatHelper.sendCallRecord(
                    conversation,
                    caller,
                    msg.msgId.toLong(),
                    msg.clientNum,
                    AccountHolder.current?.deviceId ?: "",
                    msg.status,
                    0,
                    msg.duration,
                    msg.memberId.toString(),
                    SendMessageCallback(
                        callbackRef,
                        msg,
                        requestKey
                    )
                )
            } else if (msg.msgType == 4206) {
                // Type 4206 mirrors 4205 with the callee, device id and clientNum swapped, 1
                // instead of 0, and EnterpriseCallMessageSender as the callback.
                ChatHelper.sendCallRecord(
                    conversation,
                    callee,
                    msg.msgId.toLong(),
                    AccountHolder.current?.deviceId ?: "",
                    msg.clientNum,
                    msg.status,
                    1,
                    msg.duration,
                    msg.memberId.toString(),
                    EnterpriseCallMessageSender(
                        callbackRef,
                        msg,
                        requestKey
                    )
                )
            } else {
                // Any other type writes no record, and the request key stays in RtProperties.
                TZLog.i(
                    logTag.element,
                    requestKey.element + " can not be here!!"
                )
            }
        } else {
            // A found message gets no call record; the callback receives it together with the
            // original call message, then the key entry is dropped.
            callbackRef.element(chatMessage, msg)
            RtProperties.rmv(requestKey.element)
        }
    }
}
