/*
 * Holds a single chat message item view in a field exposed to Java callers.
 */
package app.chat

import ui.ChatMessageItemView as ChatMsgListItemView

public class MsgItemHolder3 {
    @JvmField public val msgItemView: ChatMsgListItemView

    public constructor(msgItemView: ChatMsgListItemView) {
        this.msgItemView = msgItemView
    }
}
