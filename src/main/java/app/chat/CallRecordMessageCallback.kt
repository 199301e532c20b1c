/*
 * Relays a finished call-record message. When the result carries a message, every ChatHelper
 * listener gets onMessageReady, then notifyMessageDesc runs with the tag in tagHolder, and then
 * handler receives the underlying TChatMessage.
 */
package app.chat

import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import app.chat2.ResultCallback
import kotlin.jvm.internal.Ref.ObjectRef

class CallRecordMessageCallback(private val handler: Function2<TChatMessage?, Throwable?, Unit?>?, private val tagHolder: ObjectRef<String?>) :
    ResultCallback<ChatMessage?> {
    override fun onResult(messageRet: ChatMessage?, err: Throwable?) {
        // A null message stops everything regardless of err, and err is never passed to handler.
        if (messageRet != null) {
            for (callback in ChatHelper.listeners) {
                callback.onMessageReady(messageRet, "handleCallRecordMessage")
            }
            ChatHelper.notifyMessageDesc(messageRet, tagHolder.element)
            if (null != handler) {
                handler.invoke(messageRet.tChatMessage, null)
            }
        }
    }
}
