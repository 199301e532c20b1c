/*
 * Binds a list of wrapped items into chat member rows for a RecyclerView. onCreateViewHolder
 * always builds a full-width ChatMemberItemView. onBindViewHolder fills a row only when the item's
 * data is a ChatUser: the name and subtitle are resolved through binder objects, and the message
 * and call buttons get click listeners.
 */
package app.chat.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import account.signin.tasks.ClickActionListener
import account.signin.tasks.ClickDispatcher3
import app.account2.SimpleClickListener
import com.tz.android.easychat.module.ChatUser
import app.chat.resolveChatName
import app.chat.resolveContactItem

class ContactListAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list read by getItemCount and onBindViewHolder; it is a plain mutable var, so after
     * replacing or changing it the adapter needs a notify call before the list redraws.
     */
    var items = ArrayList<ListItem<Any>>()

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (view is ChatMemberItemView) {
            val item = this.items[position]
            val contact = item.data
            // Items whose data is not a ChatUser are not bound at all, so a recycled row keeps the
            // text and listeners from its previous item.
            if (contact is ChatUser) {
                contact.resolveChatName(ProfileHeaderBinder(view))
                contact.resolveContactItem(
                    ContactSubtitleBinder(view, item),
                )
                view.btn_msg_list.setOnClickListener(ClickDispatcher3(item, 5))
                // Phone-number accounts get a call listener that carries the item; other accounts
                // get a listener built only from a code and no item.
                if (contact.tChatUser.isPhoneNumberAccount()) {
                    view.btn_call_phone.setOnClickListener(ClickActionListener(item, 4))
                } else {
                    view.btn_call_phone.setOnClickListener(SimpleClickListener(2))
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ChatMemberItemView(this.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ItemHolder(view)
    }

    class ItemHolder(layout: FrameLayout) : RecyclerView.ViewHolder(layout)

    class ListItem<T>(val data: T)
}
