/*
 * Receives a conversation and, when it is non-null, asks ChatHelper to send the image at the
 * stored URI into it with two callbacks. A null conversation sends nothing, and onDone is then
 * never handed on.
 */
package app.chat.ui

import android.net.Uri
import app.chat.ChatHelper
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class ConversationSendHandler(
    private val uri: Uri,
    private val activity: CreateChatActivity,
    private val onDone: () -> Unit
) : Function1<ChatConversation?, Unit> {
    override fun invoke(conversation: ChatConversation?) {
        conversation?.let {
            // Starts empty; both callbacks get this same holder, so they share whatever message it
            // comes to hold.
            val messageRef = Ref.ObjectRef<ChatMessage?>()
            ChatHelper.sendImage(
                it,
                uri,
                SendImageCallback(messageRef, activity),
                ImageUploadCallback(messageRef, onDone, activity)
            )
        }
    }
}
