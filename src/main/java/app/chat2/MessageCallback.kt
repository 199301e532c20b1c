/*
 * Adapts a raw message result for a ChatMessage callback. A non-null row is wrapped with the given
 * conversation; a null row reports a "create message error" Throwable instead.
 */
package app.chat2

import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage

class MessageCallback(val callback: ResultCallback<ChatMessage>?,val conversation: ChatConversation): ResultCallback<TChatMessage> {
    override fun onResult(result: TChatMessage?, e: Throwable?) {
        if (result!=null){
            callback?.onResult(ChatMessage(conversation,result),null)
        }else {
            callback?.onResult(null, Throwable("create message error"))
        }
    }

}
