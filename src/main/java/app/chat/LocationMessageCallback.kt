/*
 * Once a location message is stored, every ChatHelper listener is notified, the description held
 * in descRef is published, and the stored TChatMessage is passed to callback. A null result is
 * ignored entirely, so callback is not invoked when storing fails.
 */
package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class LocationMessageCallback(val callback: Function2<TChatMessage?, Throwable?, Unit>?, val descRef: Ref.ObjectRef<String>) : ResultCallback<Any?> {
    override fun onResult(result: Any?, e: Throwable?) {
        val message = result as ChatMessage?
        if (message != null) {
            ChatHelper.getListeners().forEach {
                it.onMessageReady(message, "handleLocationMessage")
            }
            ChatHelper.notifyMessageDesc(message, descRef.element)
            callback?.invoke(message.tChatMessage, null)
        }
    }

}
