/*
 * Adapts a ConversationLoadCallback to the app.chat2 ResultCallback interface by forwarding each
 * list and error to it as a hub ResultCallback.
 */
package app.chat

import app.chat.ui.ConversationLoadCallback
import app.chat2.ResultCallback
import app.hub.ResultCallback as HubResultCallback
import com.tz.android.easychat.module.ChatMessage

class ListCallbackAdapter(c: ConversationLoadCallback?) :
    ResultCallback<List<ChatMessage>> {
    /**
     * Cast once at construction; a null argument makes every result be silently dropped.
     */
    private val delegate: HubResultCallback<List<ChatMessage>>? = c as HubResultCallback<List<ChatMessage>>?

    override fun onResult(
        list: List<ChatMessage>?,
        throwable: Throwable?
    ) {
        delegate?.onResult(list, throwable)
    }

}
