/*
 * Rebuilds a missing call message from its mark message when a lookup finds nothing. When the
 * lookup finds nothing, it copies the mark message's fields into a new DTEnterpriseCallMsg and
 * passes it to the function held in onMissingCallback. When the lookup finds a message, it only
 * logs. The log tag and the callback are read from their refs at call time, so they may be set
 * after this object is built.
 */
package app.chat

import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTEnterpriseCallMarkMsg
import me.syvovik.app.im.datatype.message.DTEnterpriseCallMsg
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.log.TZLog

class EnterpriseCallFallback(
    private val logTagRef: Ref.ObjectRef<String>,
    private val markMessage: DTMessage,
    private val onMissingCallback: Ref.ObjectRef<(DTEnterpriseCallMsg) -> Unit>
) : (ChatMessage?, Throwable?) -> Unit {
    override fun invoke(message: ChatMessage?, err: Throwable?) {
        if (message == null) {
            TZLog.i(logTagRef.element, "we don't find DTEnterpriseCallMsg")
            val originalMessage = DTEnterpriseCallMsg()
            // The cast throws ClassCastException if markMessage is any other DTMessage type.
            val originalMarkMsg = markMessage as DTEnterpriseCallMarkMsg

            originalMessage.msgId = originalMarkMsg.originMessageId.toString()
            originalMessage.msgType = originalMarkMsg.originMessageType
            originalMessage.clientNum = originalMarkMsg.clientNum
            originalMessage.memberId = originalMarkMsg.memberId
            originalMessage.status = originalMarkMsg.status
            originalMessage.duration = originalMarkMsg.duration
            // The rebuilt message is stamped one unit before its mark, so a mark at 1000 gives 999
            // and orders it just ahead of the mark.
            originalMessage.msgTime = originalMarkMsg.msgTime - 1L

            onMissingCallback.element(originalMessage)
        } else {
            TZLog.i(logTagRef.element, "we find DTEnterpriseCallMsg, amz")
        }
    }
}
