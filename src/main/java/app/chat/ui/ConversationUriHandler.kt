/*
 * Receives a conversation and, if it is non-null, sends the audio at the stored URI through
 * ChatHelper.sendAudio. SendAudioResultHandler stores the sent message in a shared holder, and
 * UploadProgressCallback2 reads it to record progress and scroll.
 */
package app.chat.ui

import android.net.Uri
import app.chat.ChatHelper
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class ConversationUriHandler(
    private val uri: Uri,
    private val activity: ChatActivity
) : Function1<ChatConversation?, Unit> {
    override fun invoke(conversation: ChatConversation?) {
        if (conversation != null) {
            // Stays empty until the result handler gets a message; until then the progress
            // callback skips its message steps.
            val messageRef = Ref.ObjectRef<ChatMessage>()
            
            ChatHelper.sendAudio(
                conversation,
                uri,
                SendAudioResultHandler(activity, messageRef),
                UploadProgressCallback2(activity, messageRef)
            )
        }
    }
}
