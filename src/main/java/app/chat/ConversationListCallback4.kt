/*
 * Bridges the app.chat2 ResultCallback to an optional app.hub ResultCallback. The list and error
 * are forwarded, and with no delegate the result is dropped.
 */
package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.module.ChatConversation

class ConversationListCallback4(private val delegate: app.hub.ResultCallback<List<ChatConversation>>?) : ResultCallback<List<ChatConversation>> {
    override fun onResult(list: List<ChatConversation>?, throwable: Throwable?) {
        delegate?.onResult(list, throwable)
    }
}
