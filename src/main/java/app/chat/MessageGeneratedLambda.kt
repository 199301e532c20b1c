/*
 * Handles a newly generated business card message. It marks the message read and in transport,
 * saves it, and reports it to the caller. It then sends the card's fields to the phone numbers of
 * the other conversation members. The send result goes to a MessageTransportCallback built with
 * the same listener, message, SMS choice and log tag, which later updates the stored message.
 */
package app.chat

import app.hub.AccountHolder
import app.media2.DtPstnHelper
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatMessage.BusinessCard
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

class MessageGeneratedLambda(
    private val tagRef: Ref.ObjectRef<String>,
    private val callback: ((ChatMessage?, Throwable?) -> Unit)?,
    private val conversation: ChatConversation,
    private val user: ChatUser,
    private val listener: ChatHelper.ForwardingSendListener?,
    private val sendSms: Boolean?
) : (ChatMessage?, Throwable?) -> Unit {
    override fun invoke(message: ChatMessage?, e: Throwable?) {
        TZLog.i(tagRef.element, "notify msgGenListener")
        // The read and transporting flags are set before the save and the caller's notification,
        // so both see the message as in progress.
        message?.tChatMessage?.setFlag(
            ChatMessageFlag.G1MsgAlreadyRead,
            ChatMessageFlag.G2MsgTransporting
        )
        if (message != null) {
            LocalChatDataSource.updateMessage(null, message)
        }
        // The caller is told even on failure, receiving a null message with the error.
        callback?.invoke(message, e)
        if (message != null) {
            // Numbers of all conversation members except the sender
            val numbers = ArrayList<String>()
            val members = conversation.members
            if (members != null) {
                for (member in members) {
                    // Members are matched by user_id, and those without a phone number account are
                    // also skipped. For example, the sender plus two others with numbers gives two
                    // entries.
                    if (user.tChatUser.user_id != member.tChatUser.user_id) {
                        val number = member.getPhoneNumberAccount()
                        if (number != null) {
                            numbers.add(number)
                        }
                    }
                }
            }
            DtPstnHelper.sendBusinessCardMessage(
                AccountHolder.current!!.deviceId,
                numbers,
                (message.msgContent as BusinessCard).let {
                    DtPstnHelper.BusinessCardInfo().apply {
                            address = it.address;
                            company = it.company;
                            email = it.email;
                            number = it.number;
                            name = it.name;
                    }
                },
                MessageTransportCallback(
                    listener,
                    message,
                    sendSms,
                    tagRef
                ), null
            )
        }
    }
}
