/*
 * Starts a video send for a resolved conversation. The message updater and the upload listener get
 * the same holder, so the message the updater stores is the one the listener later tags with
 * progress and scrolls to.
 */
package app.chat.ui

import android.net.Uri
import app.chat.ChatHelper
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref.ObjectRef

class VideoSendAction(
        private val uri: Uri,
        private val activity: ChatActivity
) : (ChatConversation?) -> Unit {
    override fun invoke(conv: ChatConversation?) {
        // A null conversation sends nothing.
        conv ?: return
        val messageHolder = ObjectRef<ChatMessage?>()
        ChatHelper.sendVideo(conv, uri, VideoMessageUpdater(activity, messageHolder), VideoUploadCallback(activity, messageHolder))
    }
}
