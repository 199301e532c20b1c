/*
 * Schedules a delayed SMS for each target phone of a chat message, then records the outcome. Each
 * number is normalised, the body is built from the user's template, and the local message id goes
 * as JSON ext to ScheduleSmsManager.saveSchedule. Each successful response is kept and reports
 * usage. The delay info is then set, the transporting flag is swapped for transported or failed,
 * the message is saved locally and the listener is told.
 */
package app.chat

import app.hub.AccountHolder
import app.util4.AppUtils
import com.tz.android.businessline.core.model.response.SmsDelayItem
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.isSuccess
import org.json.JSONObject

suspend fun SendDelayMessageCoroutine(
    targetPhones: List<String>,
    userId: String,
    cId: Long,
    logTagRef: Ref.ObjectRef<String>,
    chatMsg: ChatMessage,
    listener: ChatHelper.ForwardingSendListener?
) {
    val rspList = ArrayList<DtBaseModel<SmsDelayItem>>()
    // This stays true until the first successful schedule, so one success among many phones counts
    // as sent, and an empty phone list counts as failed.
    var cancelForwarding = true

    var i = 0
    val size = targetPhones.size
    while (i < size) {
        val norm = AppUtils.normalizeUsNumber(targetPhones[i])
        val deviceId = AccountHolder.api?.deviceId
        val body = ChatHelper.replaceTemplateVars(userId, norm)
        val jsonObject = JSONObject()

        jsonObject.put("and_local_msgid", chatMsg.tChatMessage.message_id)
        val ext = jsonObject.toString()

        val saveSchedule = ScheduleSmsManager.saveSchedule(
            "$deviceId", norm, "$cId", body, ext
        )
        if (isSuccess(saveSchedule)) {
            rspList.add(saveSchedule!!)
            ChatHelper.reportUsage(10)
            cancelForwarding = false
        }
        i++
    }

    TZLog.i(logTagRef.element, "onAllDelaySendOver")

    // Only successful responses are passed on, so three phones with one success give three phones
    // but one item.
    chatMsg.setDelayInfo(
        cId,
        userId,
        targetPhones,
        rspList.map { it.data as SmsDelayItem? }.toList()
    )
    // Transporting is cleared before exactly one end flag is set, and the update below saves both
    // changes.
    chatMsg.tChatMessage.clrFlag(ChatMessageFlag.G2MsgTransporting)
    if (cancelForwarding) {
        chatMsg.tChatMessage.setFlag(ChatMessageFlag.G2MsgTransportFailed)
    } else {
        chatMsg.tChatMessage.setFlag(ChatMessageFlag.G2MsgTransported)
    }

    LocalChatDataSource.updateMessage(null, chatMsg)
    if (cancelForwarding) {
        // The listener hears of the outcome only after the message has been updated locally.
        listener?.onError(Throwable("smsDelayCallFailed"))
    } else {
        listener?.onSendFinished()
    }
}
