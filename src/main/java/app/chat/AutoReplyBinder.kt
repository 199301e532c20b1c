/*
 * Shows an auto-reply message's text in the item view's type label; content of any other kind
 * leaves the label unchanged.
 */
package app.chat

import ui.ChatMessageItemView as ChatMsgListItemView
import com.tz.android.easychat.module.ChatMessage

internal class AutoReplyBinder(private val msgItemView: ChatMsgListItemView) {

    fun bindAutoReply(msg: com.tz.android.easychat.module.ChatMessage) {
        val msgContent = msg.msgContent
        if (msgContent is ChatMessage.AutoReplayMsg) {
            msgItemView.MBA_type_tv.text = msgContent.content
        }
    }
}
