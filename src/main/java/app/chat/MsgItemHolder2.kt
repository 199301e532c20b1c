package app.chat

import app.chat.ui.ChatMsgListItemView

/**
 * Holds the item view that AvatarLambda draws the avatar into.
 */
class MsgItemHolder2(val msgItemView: ChatMsgListItemView)
