/*
 * Tracks how one chat message moves through DtPstnHelper and writes each outcome back to the
 * stored message. Each event changes flags or extInfo and then saves the message through
 * LocalChatDataSource. Finished and error events remove the message from the auto-resend list,
 * while a disconnect puts it back on that list. When sendSms is true, a finished send is also
 * mirrored as a group chat record. Every override except onDisconnected ends by calling the
 * parent.
 */
package app.chat

import app.hub.AccountHolder
import app.hub.SubscriptionHelper
import app.media.RecordingUtil
import app.media2.DtPstnHelper
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTEnterpriseSMSMultiOutMsgSync
import me.syvovik.app.im.log.TZLog
import org.json.JSONObject

class MessageTransportCallback(
    listener: ChatHelper.ForwardingSendListener?,
    private val message: ChatMessage,
    private val sendSms: Boolean?,
    private val tagRef: Ref.ObjectRef<String>
) : DtPstnHelper.ChildCallback(listener) {

    override fun onAllSendFinished(msgs: List<DtPstnHelper.MsgSendProcedure>) {
        ChatHelper.removeAutoResendMessage(message)
        message.tChatMessage?.clrFlag(ChatMessageFlag.G2MsgTransporting)
        val sendContext = context
        // A missing send context counts as a failure; otherwise, a single success reported by the
        // context marks the whole message as transported.
        if (sendContext == null || !sendContext.hasAnySuccess()) {
            message.tChatMessage?.setFlag(ChatMessageFlag.G2MsgTransportFailed)
            SubscriptionHelper.navigationHandler?.showMessage("SendMsg")
        } else {
            message.tChatMessage?.setFlag(ChatMessageFlag.G2MsgTransported)
        }

        // The send context is stored in extInfo as JSON, so it is kept with the saved message.
        context?.let {
            message.extInfo?.put(
                "MsgSendContext",
                it.toJsonString(false)
            )
        }
        LocalChatDataSource.updateMessage(
            null,
            message
        )
        if (sendSms == true) {
            // A single procedure's message is sent as it is, while several procedures are merged
            // into one sync record.
            if (msgs.size == 1) {
                RecordingUtil.sendGroupChatMessage(
                    msgs[0].msg!!,
                    AccountHolder.current!!
                        .userId.toString(),
                    null
                )
            } else {
                // One sync record carries all target numbers, joined with '#'
                val smsMsg = DTEnterpriseSMSMultiOutMsgSync()
                smsMsg.memberId =
                    AccountHolder.current!!
                        .username.toLong()
                // The SMS type and content come from the first procedure only.
                smsMsg.smsType = msgs[0].msg!!.smsType.toByte()
                smsMsg.smsContent = msgs[0].msg!!.smsContent
                var cNum = ""
                // For example, three procedures whose target lists print as A, B and C produce
                // clientNum A#B#C, with no trailing separator.
                for (i in msgs.indices) {
                    cNum = cNum + msgs[i].msg!!.getTargetPhoneNumberList()
                    if (i != msgs.size - 1) {
                        cNum = "$cNum#"
                    }
                }
                smsMsg.clientNum = cNum
                RecordingUtil.sendGroupChatMessage(
                    smsMsg,
                    AccountHolder.current!!
                        .userId.toString(),
                    null
                )
            }
        }
        super.onAllSendFinished(msgs)
    }

    override fun onError(throwable: Throwable) {
        TZLog.i(tagRef.element, "onError: $throwable")
        // This is the same cleanup as a finished send, but the message is always marked failed,
        // whatever the context says.
        ChatHelper.removeAutoResendMessage(message)
        message.tChatMessage?.clrFlag(ChatMessageFlag.G2MsgTransporting)
        message.tChatMessage?.setFlag(ChatMessageFlag.G2MsgTransportFailed)
        context?.let {
            message.extInfo?.put(
                "MsgSendContext",
                it.toJsonString(false)
            )
        }
        LocalChatDataSource.updateMessage(
            null,
            message
        )
        super.onError(throwable)
    }

    /**
     * Unlike the other events, the flags are left unchanged and the parent is not called.
     */
    override fun onDisconnected() {
        context?.let {
            message.extInfo?.put(
                "MsgSendContext",
                it.toJsonString(true)
            )
        }
        LocalChatDataSource.updateMessage(
            null,
            message
        )
        // Re-queue the message for automatic resend
        ChatHelper.removeAutoResendMessage(message)
        ChatHelper.addAutoResendMessage(message)
    }

    override fun onStep(step: String, args: Map<String, String>) {
        TZLog.i(tagRef.element, "onStep $step")
        val jsonObject =
            JSONObject()
        // The step's arguments are copied into a JSON object stored under the step name, so step X
        // goes to step_X.
        for ((key, value) in args) {
            jsonObject.put(key, value)
        }
        message.extInfo?.put(
            "step_$step",
            jsonObject
        )
        LocalChatDataSource.updateMessage(
            null,
            message
        )
        super.onStep(step, args)
    }
}
