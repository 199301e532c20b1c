/*
 * Runs after each of three id loads finishes. Only when all three flags are set does it merge the
 * three id lists without duplicates. It then loads those conversations through the database
 * helper, and the result goes to a MergedConversationsCallback that wraps the caller's callback.
 */
package app.chat

import app.chat2.ChatModule
import app.hub.ResultCallback
import com.tz.android.easychat.module.ChatConversation
import kotlin.jvm.internal.Ref

class MergeConversationIdsAction(
    private val loadedA: Ref.BooleanRef,
    private val loadedB: Ref.BooleanRef,
    private val loadedC: Ref.BooleanRef,
    private val idListA: Ref.ObjectRef<List<Long>>,
    private val idListB: Ref.ObjectRef<List<Long>>,
    private val idListC: Ref.ObjectRef<List<Long>>,
    private val resultCallback: ResultCallback<List<ChatConversation>>
) : () -> Unit {
    override fun invoke() {
        // Calls made before every load has finished do nothing, so the loader runs from a call
        // made once all three flags are set.
        if (loadedA.element && loadedB.element && loadedC.element) {
            // Keys keep first-seen order, so A=[1,2], B=[2,3], C=[3] gives [1,2,3].
            val mergedMap = LinkedHashMap<Long, Long>()

            for (id in idListA.element) {
                mergedMap[id] = id
            }
            for (id in idListB.element) {
                mergedMap[id] = id
            }
            for (id in idListC.element) {
                mergedMap[id] = id
            }

            ChatModule.getInstance().dbOperateHelper
                .loadConversations(
                    mergedMap.keys.toList(),
                    MergedConversationsCallback(resultCallback),
                    null
                )
        }
    }
}
