/*
 * Holds one message row view, exposed in the module as itemView.
 */
package app.chat

import ui.ChatMessageItemView as ChatMsgListItemView

class MsgItemHolder(msgItemView: ChatMsgListItemView) {
    internal val itemView: ChatMsgListItemView = msgItemView
}
