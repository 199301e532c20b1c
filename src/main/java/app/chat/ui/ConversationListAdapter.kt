/*
 * Adapter for the conversation inbox: `updateConversations` rebuilds `conversations` from a
 * `ChatConversation` list and picks between a full refresh and per-position change notices.
 * `onBindViewHolder` binds each `InboxListItemView` and attaches listeners: official conversations
 * get a click handler only, while the others also get a long-press delete menu. That menu's
 * listener edits the same `conversations` list at the holder's current position, so the list and
 * the notices sent to `RecyclerView` must stay in step.
 */
package app.chat.ui

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.account2.ClickActionListener2
import app.chat.LocalChatDataSource
import app.chat.isNumberBlocked
import com.tz.android.businessline.widget.showPopupMenu
import com.tz.android.easychat.db.ChatConversationFlag
import com.tz.android.easychat.module.ChatConversation
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog

class InboxListAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var tag = "InboxListAdapter"
    /**
     * Positions handed to `RecyclerView` index straight into this list, and
     * `InboxDeleteMenuListener` removes from it directly.
     */
    var conversations = ArrayList<ConversationItem>()

    fun updateConversations(list: List<ChatConversation>?) {
        // The old items are copied before `clear()`, because the same list object is then refilled
        // and would otherwise leave nothing to compare against.
        val oldC = ArrayList<ConversationItem>()
        oldC.addAll(conversations)
        conversations.clear()
        var i = 0
        list?.let {
            for (c in list) {
                conversations.add(ConversationItem(i, c))
                i += 1
            }
        }

        // Going from 5 items to 4 refreshes everything; with 5 and 5, each index is compared in
        // turn and at most one `notifyItemChanged` is sent per index.
        if (oldC.size != conversations.size) {
            TZLog.i(tag, "total notify")
            this.notifyDataSetChanged()
        } else
            for (i in 0 until oldC.size) {
                val oldCi = oldC[i]
                val newCi = conversations[i]
                // The checks run in order (conversation id, last message text, unread count, block
                // state), and the first difference wins.
                if (newCi.conversation.tChatConversation.conversation_id != oldCi.conversation.tChatConversation.conversation_id) {
                    this.notifyItemChanged(i)
                    TZLog.i(tag, "single notify #1 for pos[$i] ")
                } else if (oldCi.conversation.lastMessageDesc != newCi.conversation.lastMessageDesc) {
                    this.notifyItemChanged(i)
                    TZLog.i(tag, "single notify #2 for pos[$i] ")
                } else if (oldCi.conversation.unreadMessageCount != newCi.conversation.unreadMessageCount) {
                    this.notifyItemChanged(i)
                    TZLog.i(tag, "single notify #3 for pos[$i] ")
                } else if (oldCi.conversation.isNumberBlocked() != newCi.conversation.isNumberBlocked()) {
                    this.notifyItemChanged(i)
                    TZLog.i(tag, "single notify #4 for pos[$i] ")
                } else {
                    // the update flags are consumed (removed) when read
                    val conversation = newCi.conversation
                    var needNotify = false
                    val extInfo = conversation.extInfo
                    // `remove` both reads and clears the draft flag, so the same conversation
                    // object does not trigger a second notice on the next update.
                    val updateFlag = extInfo?.remove("DraftInfoUpdateFlag") as? Boolean
                    if (updateFlag == true) {
                        needNotify = true
                    } else {
                        // The last message's delay flag is consulted, and cleared, only when the
                        // draft flag was not true.
                        val lastMessage = conversation.lastMessage
                        if (null != lastMessage) {
                            val delayUpdateFlag =
                                lastMessage.extInfo?.remove("delayInfoUpdateFlag") as? Boolean
                            if (delayUpdateFlag == true) {
                                needNotify = true
                            }
                        }
                    }
                    if (needNotify) {
                        this.notifyItemChanged(i)
                        TZLog.i(tag, "single notify #5 for pos[$i] ")
                    }
                }
            }
    }

    /**
     * `position` is the index at build time and is not renumbered when an item is removed.
     */
    class ConversationItem(val position: Int, val conversation: ChatConversation) {

    }

    override fun getItemCount(): Int {
        return conversations.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders whose view is not an `InboxListItemView` are left unbound.
        val v = holder.itemView as? InboxListItemView
        if (null == v) {
            return
        }
        // shared with the click listeners
        val ci = Ref.ObjectRef<ConversationItem>()
        ci.element = conversations[position]
        v.bind(ci.element)
        val c = conversations[position].conversation
        // Official rows get `ClickActionListener2` with 2, and other rows get `ViewClickHandler`
        // with 1.
        if (c.isOfficialConversation) {
            // Views are recycled, so a long-press listener left by an earlier non-official row has
            // to be cleared here.
            v.setOnLongClickListener(null)
            v.setOnClickListener(
                ClickActionListener2(
                    this,
                    ci,
                    2
                )
            )
        } else {
            v.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    showPopupMenu(
                        v,
                        R.menu.long_press_delete_menu,
                        InboxDeleteMenuListener(
                            this@InboxListAdapter,
                            holder
                        )
                    )
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true
                }
            })
            v.setOnClickListener(
                ViewClickHandler(
                    this,
                    ci,
                    1
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val v = InboxListItemView(context)
        // Full width, with height set by the row's content.
        v.setLayoutParams(RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return InboxViewHolder(v)
    }

    /**
     * 每一项ViewHolder
     */
    class InboxViewHolder
    /**
     * 构造函数
     *
     * @param itemView 每一项的View
     */(itemView: InboxListItemView) : RecyclerView.ViewHolder(itemView)


    /**
     * 删除菜单
     */
    class InboxDeleteMenuListener
    /**
     * 构造函数
     */(
        private val adapter: InboxListAdapter, private val holder: RecyclerView.ViewHolder
    ) :
        PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem?): Boolean {
            if (null != item) {
                val itemId = item.itemId
                if (R.id.menu_item_delete == itemId) {
                    // The position is read at click time, so earlier removals are taken into
                    // account; an unbound holder gives -1, `removeAt` then throws, and the catch
                    // below swallows it.
                    val pos = holder.getAdapterPosition()
                    try {
                        val ci = adapter.conversations.removeAt(pos)
                        adapter.notifyItemRemoved(pos)
                        // The conversation is only flagged as removed from the list and then
                        // persisted; it is not deleted from storage.
                        ci.conversation.tChatConversation.setFlag(ChatConversationFlag.RemovedFromChatConversationList)
                        LocalChatDataSource.updateConversation(null, ci.conversation)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }
                }
            }
            // Every menu item is reported as handled, including ones that are not the delete item.
            return true
        }
    }
}
