/*
 * Filters a fetched conversation list before forwarding it. The current conversation and any
 * conversation with zero members are dropped, and the current one can be put back at the front.
 * Every input item, every output item and a summary are logged under tag.
 */
package app.chat

import app.hub.ResultCallback
import app.chat2.ResultCallback as ResultListener
import com.tz.android.easychat.module.ChatConversation
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

/**
 * 대화 목록 조회 콜백.
 *
 * currentConversation을 제외/포함한 새 목록 생성 후 상위 콜백 호출.
 */
internal class ConversationListCallback3(
    private val includeCurrent: Int,
    private val currentConversation: ChatConversation?,
    private val tag: Ref.ObjectRef<String>,
    private val callback: ResultCallback<List<ChatConversation>?>?
) : ResultListener<List<ChatConversation>?> {
    override fun onResult(conversations: List<ChatConversation>?, error: Throwable?) {
        val filtered = ArrayList<ChatConversation>()
        conversations?.also { list ->
            list.forEach {
                TZLog.i(tag.element, "item:$it")
                val currentTChatConversation = currentConversation?.tChatConversation
                // Entries matching currentConversation by conversation_id are skipped; with no
                // current conversation, nothing is skipped at this step.
                if (!(currentTChatConversation != null && it.tChatConversation!!.conversation_id == currentTChatConversation.conversation_id)) {
                    if (it.tChatConversation!!.member_count > 0) filtered.add(it)
                }
            }
        }
        // Only includeCurrent == 1 re-adds the current conversation at index 0, e.g. [A, B] with
        // current C becomes [C, A, B].
        if (includeCurrent == 1 && currentConversation != null) filtered.add(0, currentConversation)
        filtered.forEach {
            TZLog.i(tag.element, "cc:$it")
        }
        TZLog.i(tag.element, "result data:${conversations?.size}, err:${error?.message}")
        // The error is forwarded together with the filtered list, which is empty rather than null
        // when conversations is null.
        callback?.onResult(filtered, error)
    }
}
