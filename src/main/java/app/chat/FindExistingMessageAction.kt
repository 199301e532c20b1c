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
     * msgId is looked up only within this conversation, and the result reaches callback through
     * ChatMessageCallback. The tag is read from the ref at call time.
     */
    override fun invoke(msgId: Long, callback: Function2<ChatMessage?,Throwable?,Unit>) {
        TZLog.i(tagRef.element, "handle message findExist")
        LocalChatDataSource.queryChatMessage(conversation, msgId, ChatMessageCallback(callback))
    }

}
