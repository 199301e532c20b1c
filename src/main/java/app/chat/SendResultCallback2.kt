/*
 * Tracks the sending of one chat message across its send procedures and mirrors each event into
 * the stored message. Each event writes its data into the message's extension info and saves it
 * with updateMessage; all events except a disconnect then pass on to ChildCallback. Completion and
 * error set the final transport flag and drop the message from the auto-resend list, while a
 * disconnect puts it back on that list. With autoSendFlag true, a finished send also pushes a
 * group chat sync message.
 */
package app.chat

import app.chat.LocalChatDataSource.updateMessage
import app.billing.StringUtils
import app.hub.AccountHolder
import app.hub.SubscriptionHelper
import app.media.RecordingUtil.sendGroupChatMessage
import app.media2.DtPstnHelper.ChildCallback
import app.media2.DtPstnHelper.MsgSendProcedure
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTEnterpriseSMSMultiOutMsgSync
import me.syvovik.app.im.log.TZLog
import org.json.JSONObject

internal class SendResultCallback2(
    parent: ChatHelper.ForwardingSendListener?,
    val chatMessage: ChatMessage,
    private val autoSendFlag: Boolean?,
    private val tagHolder: Ref.ObjectRef<String>
) : ChildCallback(parent) {
    /**
     * context comes from ChildCallback; if it is null, the message is marked failed and no send
     * context is stored.
     */
    override fun onAllSendFinished(list: List<MsgSendProcedure>) {
        TZLog.i(tagHolder.element, "onAllSendOver")
        ChatHelper.removeAutoResendMessage(chatMessage)
        chatMessage.tChatMessage?.clrFlag(ChatMessageFlag.G2MsgTransporting)
        if (context?.hasAnySuccess() == true) {
            chatMessage.tChatMessage?.setFlag(
                ChatMessageFlag.G2MsgTransported
            )
        } else {
            chatMessage.tChatMessage?.setFlag(
                ChatMessageFlag.G2MsgTransportFailed
            )
            SubscriptionHelper.navigationHandler?.showMessage("SendMsg")
        }
        context?.apply {
            chatMessage.extInfo?.apply {
                put(
                    "MsgSendContext",
                    toJsonString(false)
                )
            }
        }
        updateMessage(null, chatMessage)
        // With autoSendFlag true, list must hold at least one procedure with a non-null msg and an
        // account must be current, or get(0) or a !! throws; an empty list reaches the else branch
        // and fails there.
        if (autoSendFlag == true) {
            if (list.size == 1) {
                sendGroupChatMessage(
                    list.get(0).msg!!,
                    AccountHolder.current!!.userId.toString(),
                    null
                )
            } else {
                // Type and content come from the first procedure only; the others add just their
                // target numbers. username must parse as a Long or toLong throws.
                val syncMsg = DTEnterpriseSMSMultiOutMsgSync()
                syncMsg.memberId = AccountHolder.current!!.username.toLong()
                syncMsg.smsType = list.get(0).msg!!.smsType.toByte()
                syncMsg.smsContent = list.get(0).msg!!.smsContent
                // Target numbers of all procedures, joined with '#'
                val clientIds: String = run {
                    var result = ""
                    // Procedures with targets [111, 222] and [333] give 111#222#333; one with no
                    // targets leaves an empty slot, as in 111##333.
                    for (i in 0 until list.size) {
                        result =
                            StringUtils.newBuilder(result).append(list.get(i).msg!!.targetPhoneNumberList.joinToString("#"))
                                .toString()
                        if (i != list.size - 1) {
                            result = result + "#"
                        }
                    }
                    result
                }
                syncMsg.clientNum = clientIds
                sendGroupChatMessage(
                    syncMsg,
                    AccountHolder.current!!.userId.toString(),
                    null
                )
            }
        }
        super.onAllSendFinished(list)
    }

    /**
     * Marks the message failed without any success check and stores the send context, like a fully
     * failed completion but without the SendMsg notice.
     */
    override fun onError(cause: Throwable) {
        TZLog.i(tagHolder.element, "onError: " + cause)
        ChatHelper.removeAutoResendMessage(chatMessage)
        chatMessage.tChatMessage?.clrFlag(ChatMessageFlag.G2MsgTransporting)
        chatMessage.tChatMessage?.setFlag(
            ChatMessageFlag.G2MsgTransportFailed
        )
        context?.apply {
            chatMessage.extInfo?.apply {
                put(
                    "MsgSendContext",
                    toJsonString(false)
                )
            }
        }
        updateMessage(null, chatMessage)
        super.onError(cause)
    }

    /**
     * Leaves the transport flags as they are, stores the context with toJsonString(true) and
     * requeues the message for auto-resend; it does not call super.
     */
    override fun onDisconnected() {
        context?.apply {
            chatMessage.extInfo?.apply {
                put(
                    "MsgSendContext",
                    toJsonString(true)
                )
            }
        }
        updateMessage(null, chatMessage)
        ChatHelper.removeAutoResendMessage(chatMessage)
        ChatHelper.addAutoResendMessage(chatMessage)
    }

    /**
     * Every info entry is copied into a JSON object stored under step_ plus the step name, so a
     * step named upload is saved as step_upload.
     */
    override fun onStep(step: String, info: Map<String, String>) {
        TZLog.i(tagHolder.element, "onStep " + step)
        val json = JSONObject()
        for (entry in info.entries) {
            json.put(
                entry.key,
                entry.value
            )
            // This entry's value is itself JSON holding the image URLs; a parse failure sets both
            // to null, and the inner json hides the outer one only inside try.
            if ("DtPstnImgMsgHelper" == entry.key) {
                (chatMessage.msgContent as? ChatMessage.Img)?.apply {
                    originImgUrl = try {
                        val json = JSONObject(entry.value)
                        json.optString("originImgUrl")
                    } catch (cause: Throwable) {
                        null
                    }
                }
                (chatMessage.msgContent as? ChatMessage.Img)?.apply {
                    thumbnailUrl = try {
                        val json = JSONObject(entry.value)
                        json.optString("thumbnailUrl")
                    } catch (cause: Throwable) {
                        null
                    }
                }
            }
        }
        chatMessage.extInfo?.apply {
            put(
                "step_$step",
                json
            )
        }
        updateMessage(null, chatMessage)
        super.onStep(step, info)
    }
}
