/*
 * Mirrors each outcome of a DtPstnHelper send onto the ChatMessage. Finish and error clear the
 * transporting flag and set transported or failed. Finish, error and disconnect save the send
 * context as JSON in extInfo. Each hook refreshes the UI through ChatSender.updateMessageUi. After
 * a finish with pstnEnabled true, the sent SMS is also posted as a group chat message. Every
 * override except onDisconnected then calls the parent implementation.
 */
package app.chat

import app.hub.SubscriptionHelper
import app.hub.AccountHolder
import app.media.RecordingUtil
import app.media2.DtPstnHelper
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTEnterpriseSMSMultiOutMsgSync
import me.syvovik.app.im.log.TZLog
import org.json.JSONObject

/**
 * 关于短信发送的回调
 *
 * */
internal class SendMessageCallback2(
    parent: ChatHelper.ForwardingSendListener?,
    private val message: ChatMessage,
    private val pstnEnabled: Boolean?, // 是否关于走PSTNBridge的短信
    private val tagSource: Ref.ObjectRef<String>
) : DtPstnHelper.ChildCallback(parent) {

    override fun onAllSendFinished(list: List<DtPstnHelper.MsgSendProcedure>) {
        ChatHelper.removeAutoResendMessage(message)
        message.tChatMessage?.clrFlag(ChatMessageFlag.G2MsgTransporting)
        // Success means at least one procedure in the context succeeded; a null context counts as
        // failure and shows the reminder.
        if (context?.hasAnySuccess() == true/*当前是否成功*/) {
            message.tChatMessage?.setFlag(ChatMessageFlag.G2MsgTransported)
        } else {
            message.tChatMessage?.setFlag(ChatMessageFlag.G2MsgTransportFailed)
            // 显示UI提醒
            SubscriptionHelper.navigationHandler?.showMessage("SendMsg")
        }

        context?.let {
            // Saved with toJsonString(false), while onDisconnected passes true.
            message.extInfo?.put("MsgSendContext", it.toJsonString(false))
        }
        // run is Kotlin's scope function, so the UI update happens at once on the calling thread
        // rather than being posted to the handler.
        ChatSender.sendHandler.run { ChatSender.updateMessageUi(null, message) }

        if (pstnEnabled == true/*如果是短信发送的回调*/) {
            // A single procedure's own message is posted as is.
            if (list.size == 1) {
                RecordingUtil.sendGroupChatMessage(list[0].msg!!, AccountHolder.current!!.userId.toString(), null)
            } else {
                // 单条短信包含多个目的手机号
                val sms = DTEnterpriseSMSMultiOutMsgSync()
                // The member id is parsed from the username, so a non-numeric username throws
                // NumberFormatException.
                sms.memberId = AccountHolder.current!!.username.toLong()
                // Type and content come from the first procedure only; only the phone numbers of
                // the others are used.
                sms.smsType = list[0].msg!!.smsType.toByte()
                sms.smsContent = list[0].msg!!.smsContent
                var phones = ""
                // Numbers of all procedures are joined with '#', e.g. [a,b] and [c] give "a#b#c".
                for (i in list.indices) {
                    phones += list[i].msg!!.targetPhoneNumberList.joinToString("#")
                    if (i != list.size - 1)
                        phones += "#"
                }
                sms.clientNum = phones
                RecordingUtil.sendGroupChatMessage(sms, AccountHolder.current!!.userId.toString(), null)
            }
        }

        // The parent is notified only after the flags, context, UI and group copy are handled.
        super.onAllSendFinished(list)
    }

    override fun onError(e: Throwable) {
        TZLog.i(tagSource.element, "onError: $e")
        ChatHelper.removeAutoResendMessage(message)
        message.tChatMessage?.clrFlag(ChatMessageFlag.G2MsgTransporting)
        message.tChatMessage?.setFlag(ChatMessageFlag.G2MsgTransportFailed)

        context?.let {
            message.extInfo?.put("MsgSendContext", it.toJsonString(false))
        }
        ChatSender.sendHandler.run { ChatSender.updateMessageUi(null, message) }
        // Like a failed finish, but no reminder is shown and no group copy is posted.
        super.onError(e)
    }

    /**
     * Changes no transport flag and does not call the parent; the message is put back into
     * ChatHelper's auto-resend handling instead.
     */
    override fun onDisconnected() {
        context?.let {
            message.extInfo?.put("MsgSendContext", it.toJsonString(true))
        }
        ChatSender.sendHandler.run { ChatSender.updateMessageUi(null, message) }
        ChatHelper.removeAutoResendMessage(message)
        // Removing first means this message is added back once, not twice.
        ChatHelper.addAutoResendMessage(message)
    }

    override fun onStep(token: String, extendArgs: Map<String, String>) {
        TZLog.i(tagSource.element, "onStep $token")
        val json = JSONObject()
        for (item in extendArgs.entries)
            json.put(item.key, item.value)
        // Each step token gets its own extInfo key, holding the extra arguments as a JSON object;
        // a repeated token replaces the earlier entry.
        message.extInfo?.put("step_$token", json)
        ChatSender.sendHandler.run { ChatSender.updateMessageUi(null, message) }
        super.onStep(token, extendArgs)
    }

}
