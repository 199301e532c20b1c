/*
 * Holds the message item view that avatar loading draws into.
 */
package app.chat

import ui.ChatMessageItemView as ChatMsgListItemView

class MsgItemHolder2(val msgItemView: ChatMsgListItemView)
