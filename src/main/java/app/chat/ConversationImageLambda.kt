/*
 * Caches a contact's photo URI on a conversation under "getConversationImgUri" and reports the
 * cached value to the callback.
 */
package app.chat

import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easycontact.module.ContactItem

class ConversationImageLambda(
    private val conversation: ChatConversation,
    private val callback: (String?) -> Unit
) : (ContactItem?) -> Unit {
    override fun invoke(media: ContactItem?) {
        media?.let {
            conversation.extProperties["getConversationImgUri"] =
                media.tContact?.ec_photo_uri
        }
        // When the contact is null, the callback gets whatever was cached earlier, or null if
        // nothing is cached or the value is not a String.
        callback(
            conversation.extProperties["getConversationImgUri"] as? String
        )
    }
}
