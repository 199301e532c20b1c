/*
 * Routes one incoming DTMessage by its msgType: type 4209 is only logged and dropped, type 4208
 * loads an earlier message when it is a DTEnterpriseCallMarkMsg, and every other type loads the
 * message by its own msgId. The loaded result goes to EnterpriseCallFallback or
 * MessageOrCallDispatcher, together with an update action built from onSaved and desc and a call
 * task built from onLoadMessage, both users and the conversation.
 */
package app.chat

import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import me.syvovik.app.im.datatype.message.DTEnterpriseCallMarkMsg
import me.syvovik.app.im.datatype.message.DTEnterpriseCallMsg
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.log.TZLog

class IncomingMessageHandler(
    private val logTag: String,
    private val onLoadMessage: (Long, (ChatMessage?, Throwable?) -> Unit) -> Unit,
    private val desc: String,
    private val onSaved: (TChatMessage?, Throwable?) -> Unit,
    private val currentUser: ChatUser
) : (ChatConversation, ChatUser, DTMessage) -> Unit {

    override fun invoke(conversation: ChatConversation, user: ChatUser, dtMessage: DTMessage) {
        val tagRef = Ref.ObjectRef<String>().also { it.element = logTag }
        // Both actions are built anew on each invoke and held in Ref.ObjectRef cells, and callTask
        // reuses tagRef and updateAction.
        val updateAction = Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>().also { it.element = MessageUpdateLambda(onSaved, Ref.ObjectRef<String>().also { it.element = desc }, dtMessage) }
        val callTask = Ref.ObjectRef<(DTEnterpriseCallMsg) -> Unit>().also { it.element = CallRecordTask(Ref.ObjectRef<(Long, (ChatMessage?, Throwable?) -> Unit) -> Unit>().also { it.element = onLoadMessage }, tagRef, conversation, user, currentUser, updateAction) }

        when (dtMessage.msgType) {
            4209 -> TZLog.i(logTag, "ChatHelper don't care CallInBeforeMsg-Type")
            4208 -> {
                TZLog.i(logTag, "ChatHelper care CallMarkMsg-Type")
                if (dtMessage is DTEnterpriseCallMarkMsg) {
                    TZLog.i(logTag, "we fake A DTEnterpriseCallMsg")
                    // The lookup key is originMessageId, not this message's msgId; a 4208 message
                    // of any other class gets no lookup.
                    onLoadMessage(dtMessage.originMessageId, EnterpriseCallFallback(tagRef, dtMessage, callTask))
                }
            }
            else -> onLoadMessage(dtMessage.msgId.toLong(), MessageOrCallDispatcher(updateAction, dtMessage, callTask))
        }
    }
}
