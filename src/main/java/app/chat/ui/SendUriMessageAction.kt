/*
 * Sends the audio at a URI into a created conversation, with one message reference shared by the
 * send and progress callbacks.
 */
package app.chat.ui

import android.net.Uri
import app.chat.ChatHelper
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class SendUriMessageAction(
    private val uri: Uri,
    private val activity: CreateChatActivity
) : (ChatConversation?) -> Unit {
    override fun invoke(conversation: ChatConversation?) {
        // A null conversation sends nothing.
        conversation?.let {
            // The reference starts empty; SendImageCallback and UploadProgressCallback receive the
            // same object, so a message stored by one is visible to the other.
            val messageRef = Ref.ObjectRef<ChatMessage?>()
            ChatHelper.sendAudio(
                conversation,
                uri,
                SendImageCallback(messageRef, activity),
                UploadProgressCallback(messageRef, activity),
            )
        }
    }
}
