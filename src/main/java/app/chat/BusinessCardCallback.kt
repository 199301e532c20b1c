package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class BusinessCardCallback(
    private val callback: ((TChatMessage?, Throwable?) -> Unit)?,
    private val tag: Ref.ObjectRef<String>
) : ResultCallback<ChatMessage> {
    override fun onResult(result: ChatMessage?, error: Throwable?) {
        // A null result ends here. Listeners are not called; the callback receives the error when
        // one is present.
        if (result == null) {
            if (error != null) callback?.invoke(null, error)
            return
        }
        for (l in ChatHelper.getListeners()) {
            l.onMessageReady(result, "handleBusinessCardMessage")
        }
        ChatHelper.notifyMessageDesc(result, tag.element)
        callback?.invoke(result.tChatMessage, null)
    }
}
