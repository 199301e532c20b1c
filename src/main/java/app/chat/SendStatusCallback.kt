/*
 * Tracks a message send through the callbacks of a DtPstnHelper child callback. It updates the
 * chat message's transport flags and extInfo, then refreshes the message UI. On the finished and
 * error paths, the message is taken off the auto-resend list. Disconnection puts it back on that
 * list. When smsOutFlag is true, a finished send also posts a group-chat sync of what was sent.
 */
package app.chat

import app.billing.StringUtils
import app.hub.AccountHolder
import app.hub.SubscriptionHelper
import app.media.RecordingUtil
import app.media2.DtPstnHelper
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.module.ChatMessage
import me.syvovik.app.im.datatype.message.DTEnterpriseSMSMultiOutMsgSync
import me.syvovik.app.im.log.TZLog
import org.json.JSONObject
import kotlin.jvm.internal.Ref

class SendStatusCallback(
    listener: ChatHelper.ForwardingSendListener?,
    private val chatMessage: ChatMessage,
    private val smsOutFlag: Boolean?,
    private val tagRef: Ref.ObjectRef<String>
) : DtPstnHelper.ChildCallback(listener) {
    /**
     * The transporting flag is cleared before either the success flag or the failure flag is set.
     */
    override fun onAllSendFinished(procedures: List<DtPstnHelper.MsgSendProcedure>) {
        ChatHelper.removeAutoResendMessage(chatMessage)
        chatMessage.tChatMessage?.clrFlag(ChatMessageFlag.G2MsgTransporting)
        // A null context counts as failure, because `!= true` also matches null.
        if (context?.hasAnySuccess() != true) {
            chatMessage.tChatMessage?.setFlag(ChatMessageFlag.G2MsgTransportFailed)
            SubscriptionHelper.navigationHandler?.showMessage("SendMsg")
        } else {
            chatMessage.tChatMessage?.setFlag(ChatMessageFlag.G2MsgTransported)
        }
        context?.let {
            // The send context is stored as JSON under "MsgSendContext", whatever the outcome, so
            // the UI refresh below can read it.
            chatMessage.extInfo?.put("MsgSendContext", it.toJsonString(false))
        }
        ChatSender.updateMessageUi(null, chatMessage)
        // A null smsOutFlag is treated like false, so no sync is sent.
        if (smsOutFlag == true) {
            // With exactly one procedure, its own message is forwarded as it is. With more, one
            // multi-out sync is built, with the type and content taken from the first procedure.
            if (procedures.size == 1) {
                RecordingUtil.sendGroupChatMessage(
                    procedures[0].msg!!,
                    AccountHolder.current!!.userId.toString(),
                    null
                )
            } else {
                val msgSMSOut = DTEnterpriseSMSMultiOutMsgSync()
                msgSMSOut.memberId = AccountHolder.current!!.username.toLong()
                msgSMSOut.smsType = procedures[0].msg!!.smsType.toByte()
                msgSMSOut.smsContent = procedures[0].msg!!.smsContent
                // Target numbers of all procedures, joined with "#"
                var key = ""
                // For example, targets ["111","222"] and ["333"] give "111#222#333". The separator
                // is added after every procedure except the last.
                procedures.forEachIndexed { i, procedure ->
                    key = StringUtils.newBuilder(key).append(procedure.msg!!.targetPhoneNumberList.joinToString("#"))
                        .toString()
                    if (i != procedures.size - 1) {
                        key += "#"
                    }
                }
                msgSMSOut.clientNum = key
                RecordingUtil.sendGroupChatMessage(
                    msgSMSOut,
                    AccountHolder.current!!.userId.toString(),
                    null
                )
            }
        }
        // The parent handler runs only after the flags, extInfo, UI and sync work are done.
        super.onAllSendFinished(procedures)
    }

    /**
     * An error always marks the message as failed, whether or not any earlier step succeeded.
     */
    override fun onError(e: Throwable) {
        TZLog.i(tagRef.element, "onError: $e")
        ChatHelper.removeAutoResendMessage(chatMessage)
        chatMessage.tChatMessage?.clrFlag(ChatMessageFlag.G2MsgTransporting)
        chatMessage.tChatMessage?.setFlag(ChatMessageFlag.G2MsgTransportFailed)
        context?.let {
            chatMessage.extInfo?.put("MsgSendContext", it.toJsonString(false))
        }
        ChatSender.updateMessageUi(null, chatMessage)
        super.onError(e)
    }

    /**
     * Unlike the other paths, this leaves the transport flags as they are and calls no super
     * method. The context is serialized with true, not false. The message is removed from the
     * auto-resend list and then added back.
     */
    override fun onDisconnected() {
        context?.let {
            chatMessage.extInfo?.put("MsgSendContext", it.toJsonString(true))
        }
        ChatSender.updateMessageUi(null, chatMessage)
        ChatHelper.removeAutoResendMessage(chatMessage)
        ChatHelper.addAutoResendMessage(chatMessage)
    }

    override fun onStep(step: String, stepDesc: Map<String, String>) {
        TZLog.i(tagRef.element, "onStep $step")
        val stepJson = JSONObject()
        stepDesc.forEach { (key, value) ->
            stepJson.put(key, value)
        }
        // Each step description is saved under a key built from its step name, "step_<step>", and
        // the UI is refreshed after every step.
        chatMessage.extInfo?.put("step_$step", stepJson)
        ChatSender.updateMessageUi(null, chatMessage)
        super.onStep(step, stepDesc)
    }
}
