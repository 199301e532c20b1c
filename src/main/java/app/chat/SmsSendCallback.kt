/*
 * Tracks one outgoing ChatMessage through the DtPstnHelper send procedures. It records progress in
 * the message's flags and extInfo and refreshes its UI through ChatSender.updateMessageUi after
 * each event. Every override updates the message before calling the parent ChildCallback, except
 * onDisconnected, which never calls super. Finished and failed sends both drop the message from
 * auto-resend, while a disconnect re-queues it. When sendAsSms is true, a finished send is also
 * mirrored through RecordingUtil.sendGroupChatMessage.
 */
package app.chat

import app.hub.AccountHolder
import app.hub.SubscriptionHelper
import app.media.RecordingUtil
import app.media2.DtPstnHelper
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref.ObjectRef
import me.syvovik.app.im.datatype.message.DTEnterpriseSMSMultiOutMsgSync
import me.syvovik.app.im.log.TZLog
import org.json.JSONObject

class SmsSendCallback(
    childParent: ChatHelper.ForwardingSendListener?,
    private val message: ChatMessage,
    private val sendAsSms: Boolean?,
    private val tag: ObjectRef<String>
) : DtPstnHelper.ChildCallback(childParent) {
    public override fun onAllSendFinished(mspList: List<DtPstnHelper.MsgSendProcedure>) {
        TZLog.i(tag.element, "onAllSendOver")
        ChatHelper.removeAutoResendMessage(message)
        message.tChatMessage?.clrFlag(ChatMessageFlag.G2MsgTransporting)
        // Transporting is cleared first. Transported is set only when context exists and reports
        // at least one success; otherwise the send is marked failed and a "SendMsg" notice is
        // shown.
        if (null != context && context!!.hasAnySuccess()) {
            message.tChatMessage?.setFlag(ChatMessageFlag.G2MsgTransported)
        } else {
            message.tChatMessage?.setFlag(ChatMessageFlag.G2MsgTransportFailed)
            SubscriptionHelper.navigationHandler?.showMessage("SendMsg")
        }
        if (null != context) {
            // The send context is saved as JSON under MsgSendContext; onDisconnected writes it
            // with true instead of false.
            message.extInfo?.put("MsgSendContext", context!!.toJsonString(false))
        }

        ChatSender.updateMessageUi(null, message)
        if (sendAsSms != null && sendAsSms) {
            // A single procedure is mirrored as is. Several procedures are merged into one
            // multi-out sync that uses the first procedure's type and content, so the procedures
            // are expected to share them.
            if (mspList.size == 1) {
                RecordingUtil.sendGroupChatMessage(
                    mspList[0].msg!!,
                    AccountHolder.current!!.userId.toString(),
                    null
                )
            } else {
                val syncMsg = DTEnterpriseSMSMultiOutMsgSync()
                syncMsg.memberId = AccountHolder.current!!.username.toLong()
                syncMsg.smsType = mspList[0].msg!!.smsType.toByte()
                syncMsg.smsContent = mspList[0].msg!!.smsContent
                // Targets are joined with '#' within and across procedures, so lists [A, B] and
                // [C] give "A#B#C".
                var clientNum = ""
                for (i in mspList.indices) {
                    clientNum += mspList[i].msg!!.targetPhoneNumberList.joinToString("#")
                    if (i != mspList.size - 1) {
                        clientNum += "#"
                    }
                }
                syncMsg.clientNum = clientNum
                RecordingUtil.sendGroupChatMessage(syncMsg, AccountHolder.current!!.userId.toString(), null)
            }
        }
        super.onAllSendFinished(mspList)
    }

    override fun onError(error: Throwable) {
        TZLog.i(tag.element, "onError $error")
        ChatHelper.removeAutoResendMessage(message)
        message.tChatMessage?.clrFlag(ChatMessageFlag.G2MsgTransporting)
        message.tChatMessage?.setFlag(ChatMessageFlag.G2MsgTransportFailed)
        if (null != context) {
            message.extInfo?.put("MsgSendContext", context!!.toJsonString(false))
        }

        ChatSender.updateMessageUi(null, message)
        super.onError(error)
    }

    override fun onDisconnected() {
        if (null != context) {
            message.extInfo?.put("MsgSendContext", context!!.toJsonString(true))
        }

        ChatSender.updateMessageUi(null, message)
        ChatHelper.removeAutoResendMessage(message)
        // Remove-then-add re-queues the message for auto-resend instead of dropping it as the
        // terminal paths do.
        ChatHelper.addAutoResendMessage(message)
    }

    public override fun onStep(stepName: String, attrs: Map<String, String>) {
        TZLog.i(tag.element, "onStep $stepName")
        val stepDesc = JSONObject()
        for ((key, value) in attrs) {
            stepDesc.put(key, value)
        }
        // Each step's attributes are stored as a JSON object under step_<name>, so a repeated step
        // name overwrites the earlier entry.
        message.extInfo?.put("step_$stepName", stepDesc)
        ChatSender.updateMessageUi(null, message)
        super.onStep(stepName, attrs)
    }

    public override fun onPreSend(msp: DtPstnHelper.MsgSendProcedure) {
        val msg = msp.msg
        if (msg != null) {
            // Template variables in both content and smsContent are filled per target number just
            // before that procedure sends, so each recipient gets its own text.
            msg.content = ChatHelper.replaceTemplateVars(msg.content, msp.targetNumber.toString())
            msg.smsContent = ChatHelper.replaceTemplateVars(msg.smsContent, msp.targetNumber.toString())
        }
        super.onPreSend(msp)
    }
}
