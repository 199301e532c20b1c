package app.chat

import com.tz.android.easychat.module.ChatUser

internal class ChatUserHolderHandler(
    private val itemHolder: MsgItemHolder
) : (ChatUser?) -> Unit {
    override fun invoke(it: ChatUser?) {
        // A null user leaves the holder unchanged.
        if (it != null) {
            it.resolveContactItem(ContactDescBinder(itemHolder, it))
        }
    }
}
