/*
 * For a non-null ChatUser, resolves its contact item and passes it to ContactDescBinder for the
 * row; a null user does nothing.
 */
package app.chat

import com.tz.android.easychat.module.ChatUser

internal class ChatUserHolderHandler(
    private val itemHolder: MsgItemHolder
) : (ChatUser?) -> Unit {
    override fun invoke(user: ChatUser?) {
        if (user != null) {
            user.resolveContactItem(ContactDescBinder(itemHolder, user))
        }
    }
}
