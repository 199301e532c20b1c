/*
 * Collects the distinct conversation ids of a message list into a shared id list, then sets the
 * shared done flag and runs the shared completion action.
 */
package app.chat

import app.chat2.ResultCallback
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

class ConversationIdCollector(
   private val doneFlag: Ref.BooleanRef,
   private val idList: Ref.ObjectRef<MutableList<Long>>,
   private val onComplete: Ref.ObjectRef<() -> Unit>
) : ResultCallback<List<ChatMessage>> {
   override fun onResult(messages: List<ChatMessage>?, error: Throwable?) {
     // The map drops repeats within this call only, so messages in conversations 5, 5 and 7 add 5
     // and 7. A null list or an error still sets the flag.
     val ids = mutableMapOf<Long, Long>()
     messages?.forEach {
       ids[it.tChatMessage.conversation_id] = it.tChatMessage.conversation_id
     }
     idList.element.addAll(ids.keys)
     doneFlag.element = true
     onComplete.element()
   }
}
