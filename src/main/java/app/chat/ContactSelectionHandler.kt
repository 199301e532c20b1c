/*
 * When a ChatUser is picked for a mention, resolves its contact item and lets MentionInserter
 * write the mention into editText; a null user inserts nothing.
 */
package app.chat

import android.widget.EditText
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.easychat.module.ChatUser

internal class ContactSelectionHandler(
    private val mentionContact: ModuleChat.ChatWildcard,
    private val editText: EditText
) : (ChatUser?) -> Unit {
    override fun invoke(user: ChatUser?) {
        if (user != null) {
            user.resolveContactItem(MentionInserter(mentionContact, editText))
        }
    }
}
