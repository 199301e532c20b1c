/*
 * Shows a call-record message in a chat item as a status text and an icon, chosen from whether the
 * call was created and from the item's message direction.
 */
package app.chat

import app.billing.StringUtils
import ui.ChatMessageItemView as ChatMsgListItemView
import com.tz.android.easychat.module.ChatMessage
import me.easyline.call.text.R

internal class CallRecordBinder(private val msgItemView: ChatMsgListItemView) {
    fun bindCallRecord(message: ChatMessage) {
        if (message.msgContent is ChatMessage.CallRecord) {
            val callRecord = message.msgContent as ChatMessage.CallRecord

            // A call that was not created always reads "Missed call" in either direction, while a
            // created one gets a direction label followed by timeStr, so an outgoing item shows
            // "Outgoing Call " plus the time string.
            val recordStr = if (callRecord.isCallCreated) {
                if (msgItemView._MsgType == ChatMsgListItemView.MsgDirection.Out) StringUtils
                    .newBuilder("Outgoing Call ")
                    .append(callRecord.timeStr).toString()
                else StringUtils
                    .newBuilder("Incoming Call ")
                    .append(callRecord.timeStr).toString()
            } else {
                "Missed call"
            }

            // The In direction gets the incoming or missed icon, and any other direction gets the
            // outgoing or cancel icon.
            val iconId = if (msgItemView._MsgType == ChatMsgListItemView.MsgDirection.In) {
                if (callRecord.isCallCreated) R.drawable.icon_message_incoming
                else R.drawable.icon_message_misscedcall_b
            } else {
                if (callRecord.isCallCreated) R.drawable.icon_message_outgoing
                else R.drawable.icon_message_cancel_w
            }
            msgItemView.MBA_TCR_status.setImageResource(iconId)
            msgItemView.MBA_TCR_desc.text = recordStr
        }

    }
}
