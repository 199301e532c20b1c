/*
 * Logs each conversation result and error message under the tag held in tagRef, read at call time,
 * then forwards both unchanged to the optional callback.
 */
package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.module.ChatConversation
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

class LogResultCallback(
    val callback: ResultCallback<ChatConversation>?,
    val tagRef: Ref.ObjectRef<String>
) : ResultCallback<Any?> {
    override fun onResult(result: Any?, e: Throwable?) {
        val conversation = result as ChatConversation?
        TZLog.i(tagRef.element, "onResult:$conversation, err:${e?.message}")
        callback?.onResult(conversation, e)
    }
}
