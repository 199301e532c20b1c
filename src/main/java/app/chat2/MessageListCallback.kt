/*
 * Converts message rows into ChatMessage objects for a list callback and posts the outcome through
 * LazyUtil.runOnMainThread. A null or empty list goes out as a TaskRunnable with code 13.
 * Otherwise each row is wrapped with the given message's conversation and delivered by
 * MessageResultNotifier.
 */
package app.chat2

import app.chat.ui.CommonUtils as LazyUtil
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatMessage
import account.signin.tasks.TaskRunnable
import kotlin.jvm.internal.Ref.ObjectRef

class MessageListCallback(val callback: ResultCallback<List<ChatMessage>>,val message:ChatMessage):ResultCallback<List<TChatMessage>>{
    override fun onResult(result: List<TChatMessage>?, e: Throwable?) {
        if (result== null || result.isEmpty()){
            LazyUtil.runOnMainThread(TaskRunnable(callback,13))
        }else{
            val rlt = ObjectRef<List<ChatMessage>>()
            rlt.element = result.map { item ->
                ChatMessage(message.cConversation,item)
            }
            LazyUtil.runOnMainThread(MessageResultNotifier(callback,rlt,3))
        }
    }
}
