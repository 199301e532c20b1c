package app.chat.ui

import android.content.Context
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatConversation

/**
 * Opens the conversation in ChatActivity when the lookup succeeded.
 */
class ConversationOpener(private val context: Context) : (ChatConversation?, Throwable?) -> Unit {
    override fun invoke(c: ChatConversation?, t: Throwable?) {
        // A failed lookup returns silently; the error is neither shown nor logged.
        c ?: return
        ChatActivity.Launcher.open(context, c)
    }
}
