/*
 * Logs each conversation result under the tag read from tagHolder at call time, writing the error
 * message or "null". It then forwards the conversation and error unchanged to delegate, if one is
 * set.
 */
package app.chat

import com.tz.android.easychat.module.ChatConversation
import app.chat2.ResultCallback
import kotlin.jvm.internal.Ref.ObjectRef
import me.syvovik.app.im.log.TZLog

class ConversationResultCallback2(private val delegate: ResultCallback<ChatConversation?>?, private val tagHolder: ObjectRef<String?>) : ResultCallback<ChatConversation?> {
    override fun onResult(conversation: ChatConversation?, err: Throwable?) {
        TZLog.i(tagHolder.element, "onResult:" + conversation + ", err:" + (if (err == null) "null" else err.message))
        if (delegate != null) {
            delegate.onResult(conversation, err)
        }
    }
}
