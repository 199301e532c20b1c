/*
 * Finishes a UI update: for a non-null message it tells every registered listener the message is
 * ready, applies the description, then hands the stored row to the callback.
 */
package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

internal class ImageMessageCallback(
    private val callback: ((TChatMessage, Throwable?) -> Unit)?,
    private val descRef: Ref.ObjectRef<String>
) : ResultCallback<ChatMessage> {

    override fun onResult(msg: ChatMessage?, error: Throwable?) {
        if (msg != null) {
            // The description is read from the holder at this point, so a value set after
            // construction is still used.
            val desc = descRef.element
            ChatHelper.getListeners().forEach { it.onMessageReady(msg,"handleImgMessage") }
            ChatHelper.notifyMessageDesc(msg, desc)
            callback?.invoke(msg.tChatMessage, null)
        }
    }
}
