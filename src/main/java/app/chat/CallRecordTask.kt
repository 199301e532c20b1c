/*
 * Handles an enterprise call message once per message id for as long as its marker key stays in
 * RtProperties. It stores the key, then passes the id to the fetcher with a CallMsgHandler that
 * receives the record and the same key. A repeated id is logged and dropped.
 */
package app.chat

import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import me.syvovik.app.im.datatype.message.DTEnterpriseCallMsg
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.RtProperties
import kotlin.jvm.internal.Ref.ObjectRef

class CallRecordTask(
    private val callRecordFetcher: ObjectRef<(Long, (ChatMessage?, Throwable?) -> Unit) -> Unit>,
    private val logTag: ObjectRef<String>,
    private val conversation: ChatConversation,
    private val caller: ChatUser,
    private val callee: ChatUser,
    private val messageCallback: ObjectRef<(ChatMessage, DTMessage) -> Unit>
) : (DTEnterpriseCallMsg) -> Unit {

    override fun invoke(msg: DTEnterpriseCallMsg) {
        val flagKey = ObjectRef<String>()
        flagKey.element = "genCallRecord4" + msg.msgId
        // The key is written before the fetch starts, so the same id delivered again during the
        // fetch takes the else branch.
        if (!RtProperties.contains(flagKey.element)) {
            RtProperties.put(flagKey.element, "Yes")
            callRecordFetcher.element(msg.msgId.toLong(), CallMsgHandler(msg, conversation, caller, callee, logTag, flagKey, messageCallback))
        } else {
            TZLog.i(logTag.element, flagKey.element + " doing, ignore this task")
        }
    }

}
