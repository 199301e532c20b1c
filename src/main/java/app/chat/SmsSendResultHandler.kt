/*
 * Handles a possibly null ChatMessage for msg. A present message goes straight to the function in
 * callbackRef. A null one makes ChatHelper send a placeholder message keyed by msg's id, and
 * MessageActionLambda carries the same callbackRef and msg onward.
 */
package app.chat

import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage

internal class SmsSendResultHandler(
    private val callbackRef: Ref.ObjectRef<(ChatMessage, DTMessage) -> Unit>, private val msg: DTMessage,
    private val conversation: ChatConversation,
    private val user: ChatUser
) : Function2<ChatMessage?, Throwable?, Unit> {
    override fun invoke(message: ChatMessage?, error: Throwable?) {
        // callbackRef is read at call time, so whichever function is stored in it then is used,
        // and the error argument is ignored in both branches.
        if (message != null) callbackRef.element(message, msg)
        else {
            val dtMsgId = msg.msgId
            ChatHelper.sendPlaceMessage(
                conversation,
                user,
                dtMsgId.toLong(),
                null,
                null,
                MessageActionLambda(
                    callbackRef,
                    msg
                )
            )
        }
    }
}
