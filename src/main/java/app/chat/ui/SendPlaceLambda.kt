/*
 * Sends the picked place with its image file once a conversation is available. It does nothing for
 * a null conversation.
 */
package app.chat.ui

import android.net.Uri
import app.chat.ChatHelper
import com.google.android.libraries.places.api.model.Place
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref.ObjectRef
import java.io.File

class SendPlaceLambda(
    private val place: Place,
    private val activity: CreateChatActivity,
    private val imageFile: File
) : ((ChatConversation?) -> Unit) {

    override fun invoke(conversation: ChatConversation?) {
        conversation?.let {
            // A fresh holder is shared by both handlers, so a message one of them stores can be
            // read by the other.
            val messageHolder: ObjectRef<ChatMessage?> = ObjectRef()
            ChatHelper.sendLocation(
                conversation,
                place,
                Uri.fromFile(imageFile),
                SendLocationHandler(messageHolder, activity),
                UploadCallback(messageHolder, it, activity)
            )
        }
    }
}
