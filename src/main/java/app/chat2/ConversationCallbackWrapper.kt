/*
 * Adapts a ResultCallback into a Kotlin two-argument function, silently dropping the result when
 * the callback is null.
 */
package app.chat2

import com.tz.android.easychat.module.ChatConversation

class ConversationCallbackWrapper(private val callback: ResultCallback<ChatConversation>?) :
    (ChatConversation?, Throwable?) -> Unit {
    override fun invoke(data: ChatConversation?, error: Throwable?) {
        callback?.onResult(data, error)
    }
}
