/*
 * Sends the uri as a video, through ChatHelper.sendVideo, into the conversation it receives; a
 * null conversation sends nothing and reports nothing.
 */
package app.chat.ui

import android.net.Uri
import app.chat.ChatHelper
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

internal class SendLocationAction(
    private val uri: Uri,
    private val activity: CreateChatActivity
) : Function1<ChatConversation?, Unit> {
    override fun invoke(conversation: ChatConversation?) {
        conversation?.let {
            // both callbacks share the message that is being sent
            val message = Ref.ObjectRef<ChatMessage?>()
            // The holder starts empty, and CreateChatUploadCallback skips its message updates
            // until it is filled.
            ChatHelper.sendVideo(
                it,
                uri,
                SendVideoCallback(message, activity),
                CreateChatUploadCallback(
                    message,
                    it,
                    activity
                )
            )
        }
    }
}
