/*
 * Appends one page of conversations from the inbox query to InboxView's adapter. page advances
 * only when the result had items, so an empty or failed result leaves the next request on the same
 * page. In every case the dialog is dismissed and the swipe layout's tag is cleared.
 */
package app.chat.ui

import app.chat.ui2.BaseChatActivity
import app.hub.ResultCallback
import com.tz.android.businessline.chat.InboxView
import com.tz.android.easychat.module.ChatConversation

class InboxListCallback(
    val inboxView: InboxView
) : ResultCallback<List<ChatConversation>> {
    override fun onResult(
        list: List<ChatConversation>?,
        error: Throwable?
    ) {
        if (list?.isNotEmpty() == true) {
            var i = 0
            inboxView.messagesAdapter?.let {
                for (conversation in list) {
                    it.conversations.add(
                        InboxListAdapter.ConversationItem(
                            i++,
                            conversation
                        )
                    )
                }
                it.notifyDataSetChanged()
            }
            inboxView.page ++
        }
        (inboxView.context as? BaseChatActivity)?.dismissDialog()
        InboxView.swipeRefreshLayoutOf(inboxView).tag = null
    }
}
