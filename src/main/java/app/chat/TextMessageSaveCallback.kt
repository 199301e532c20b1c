/*
 * Handles the result of saving a text message by logging the outcome. For a non-null message it
 * then notifies every status listener, sends the description and reports to the callback.
 */
package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

class TextMessageSaveCallback(
   private val logTag: Ref.ObjectRef<String>,
   private val descRef: Ref.ObjectRef<String>,
   private val callback: ((TChatMessage, Throwable?) -> Unit)?
) : ResultCallback<ChatMessage> {
   override fun onResult(message: ChatMessage?, error: Throwable?) {
     TZLog.i(logTag.element, "handle text message saveChatMessage $message $error")
     message?.let { msg ->
       for (listener: ChatHelper.MsgStatusListener in ChatHelper.listeners) {
         listener.onMessageReady(msg, "handleTxtMessage")
       }
       ChatHelper.notifyMessageDesc(msg, descRef.element)
       // The callback always gets a null error here, and a null message produces only the log
       // line.
       callback?.let { cb ->
         cb(msg.tChatMessage, null)
       }
     }
   }
}
