/*
 * Shows the members of a conversation passed in through the static pendingConversation slot,
 * leaving out the signed-in user. onCreate builds the view binding by hand, makes the back button
 * finish the page, filters the members by user ID and loads them into the adapter. onDestroy
 * empties the slot only when the page is finishing. A caller must set pendingConversation before
 * starting the page, or the list stays empty.
 */
package com.tz.android.businessline.chat

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui2.BaseChatActivity
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatUser
import app.chat.ui.ContactListAdapter
import databinding.ChatMembersListBinding
import app.chat.LocalChatDataSource as ChatManager
import me.easyline.call.text.R
import androidx.viewbinding.ViewBindings
/**
 * 会话成员列表页，不显示当前用户
 */
class ChatMembersListActivity : BaseChatActivity() {

    companion object {
        // Set before the page is started; cleared when the page finishes
        internal var pendingConversation: ChatConversation? = null
    }

    /**
     * Read from the static slot, which is kept until the page finishes, so an instance recreated
     * after rotation finds the same conversation.
     */
    private val conversation: ChatConversation? by lazy {
        pendingConversation
    }

    internal lateinit var binding: ChatMembersListBinding
    internal var adapter: ContactListAdapter? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_chat_members_list, null, false)
        // If a required view is missing, this throws NullPointerException naming the resource, so
        // a layout mismatch fails as soon as the page is created.
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btn_back) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_back))
        val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recycler_view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view))
        val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val layout = view as ConstraintLayout
        binding = ChatMembersListBinding(layout, btnBack, recyclerView, tvTitle)
        setContentView(layout)
        binding.btnBack.setOnClickListener { v: View? -> finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = ContactListAdapter(this)
        binding.recyclerView.adapter = adapter

        val conversation = this.conversation
        val userList = ArrayList<ChatUser>()
        if (conversation != null) {
            val members = conversation.members
            if (members != null) {
                for (member in members) {
                    // Members are compared by user_id against the current user, so members 1, 2
                    // and 3 with current user 2 give a list of 1 and 3; a null conversation or
                    // member list gives an empty list.
                    if (member.tChatUser.user_id != (ChatManager.currentUser().tChatUser.user_id)) {
                        userList.add(member)
                    }
                }
            }
        }
        val adapter = this.adapter
        if (adapter != null) {
            // Clearing first leaves the adapter with only this filtered set, and the later
            // notifyDataSetChanged redraws the whole list.
            adapter.items.clear()
            for (item in userList) {
                if (item is ChatUser) {
                    adapter.items.add(ContactListAdapter.ListItem(item))
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun getPageName(): String {
        return "Page_Chat_Member_List_Enter"
    }

    override fun onDestroy() {
        // A rotation does not clear the slot because isFinishing is false there. The identity
        // check leaves alone a different conversation that another page has stored since.
        if (isFinishing && pendingConversation === conversation) {
            pendingConversation = null
        }
        super.onDestroy()
    }
}
