/*
 * Callback for a conversation lookup that launches the chat screen through ChatActivity.Launcher
 * with the stored context.
 */
package app.chat.ui

import android.content.Context
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatConversation

/**
 * Opens the conversation in ChatActivity when the lookup succeeded.
 */
class ConversationOpener(private val context: Context) : (ChatConversation?, Throwable?) -> Unit {
    override fun invoke(conversation: ChatConversation?, error: Throwable?) {
        // Without a conversation nothing opens, whatever the error holds.
        conversation ?: return
        ChatActivity.Launcher.open(context, conversation)
    }
}
