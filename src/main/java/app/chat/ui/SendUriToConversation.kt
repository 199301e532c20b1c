/*
 * Sends the image at uri through ChatHelper.sendImage into the conversation it receives; a null
 * conversation sends nothing, and callback is not run from here.
 */
package app.chat.ui

import android.net.Uri
import app.chat.ChatHelper
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class SendUriToConversation(
    val uri: Uri,
    val activity: ChatActivity,
    val callback: () -> Unit
) : Function1<ChatConversation?,Unit> {
    override fun invoke(conversation: ChatConversation?) {
        conversation?.let {
            // both callbacks share the message that is being sent
            val message = Ref.ObjectRef<ChatMessage?>()
            // callback goes only to ImageUploadCallback2, not to ImageSendCallback.
            ChatHelper.sendImage(
                it,
                uri,
                ImageSendCallback(activity, message),
                ImageUploadCallback2(
                    message, callback, activity
                )
            )
        }
    }
}
