package app.chat

import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

class FindExistingMessageAction(
    val tagRef: Ref.ObjectRef<String>,
    val conversation: ChatConversation
) : Function2<Long,Function2<ChatMessage?,Throwable?,Unit>,Unit>{

    /**
     * msgId is looked up only within this conversation, and the result reaches p2 through
     * ChatMessageCallback. The tag is read from the ref at call time.
     */
    override fun invoke(p1: Long, p2: Function2<ChatMessage?,Throwable?,Unit>) {
        val msgId = p1
        val cb = p2
        TZLog.i(tagRef.element, "handle message findExist")
        LocalChatDataSource.queryChatMessage(conversation, msgId, ChatMessageCallback(cb))
    }

}
