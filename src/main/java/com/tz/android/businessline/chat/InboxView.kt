/*
 * Shows the user's recent chat conversations in a pull-to-refresh list, with a search bar and a
 * second list for search results. refresh and loadMore both use the swipe layout's tag as a busy
 * flag: while it is non-null, either call returns at once, so neither starts while the other is
 * pending. refresh asks for the first page sized to everything loaded so far (page * 20 items).
 * Back on the main thread it replaces the adapter's data and clears the flag. While the view is
 * attached to a window its listener is registered with ChatHelper, and it is unregistered on
 * detach.
 */
package com.tz.android.businessline.chat

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseActivity
import app.chat.ChatHelper
import app.chat.ChatSender
import app.chat.ui.InboxListAdapter
import app.chat.ui.InboxFocusListener
import app.chat.ui.InboxListCallback
import app.chat.ui.InboxRefreshListener
import app.chat.ui.InboxScrollListener
import app.chat.ui.SearchTextWatcher
import com.tz.android.businessline.widget.ELSearchBar
import app.hub.ResultCallback
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.tz.android.easychat.module.ChatConversation
import me.easyline.call.text.R

class InboxView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Lets helper classes outside this view reach its private, lazily found views.
     */
    companion object {
        fun messagesListOf(inboxView: InboxView): RecyclerView = inboxView.messages_list

        fun searchResultListOf(inboxView: InboxView): RecyclerView = inboxView.search_result_list

        fun swipeRefreshLayoutOf(inboxView: InboxView): SwipeRefreshLayout = inboxView.swipe_refresh_layout

        fun loadMore(inboxView: InboxView) {
            if (inboxView.swipe_refresh_layout.tag != null) {
                return
            }
            if (inboxView.swipe_refresh_layout.tag == null) {
                inboxView.swipe_refresh_layout.tag = "doLoadMore"
            }
            val ctx = inboxView.context
            (ctx as? BaseActivity)?.showDialogWithDefaults()
            // Asks for the page after the current one, 20 items long; for example page 1 requests
            // page 2. page and the tag are left unchanged here.
            ChatSender.getUserRecentChatUsers(inboxView.page + 1, 20, InboxListCallback(inboxView))
        }
    }

    private val et_search by lazy { findViewById<ELSearchBar>(R.id.et_search) }
    private val swipe_refresh_layout by lazy { findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout) }
    private val messages_list by lazy { findViewById<RecyclerView>(R.id.messages_list) }
    private val search_result_list by lazy { findViewById<RecyclerView>(R.id.search_result_list) }
    private val tips_area by lazy { findViewById<FrameLayout>(R.id.tips_area) }
    private var inboxListener: InboxRefreshListener = InboxRefreshListener(this)
    /**
     * Number of 20-item pages loaded so far; refresh reloads them all at once from page 1, so page
     * 3 gives one request for 60 items.
     */
    var page = 1
    var messagesAdapter: InboxListAdapter
    var searchResultAdapter: InboxListAdapter
    var gestureDetector: GestureDetector? = null

    init {
        // Inflated first, because the lazy lookups below find their views inside this layout.
        LayoutInflater.from(context).inflate(R.layout.messages_box_view, this, true)
        // Initialize messages adapter
        messagesAdapter = InboxListAdapter(context)
        searchResultAdapter = InboxListAdapter(context)
        messages_list.layoutManager = LinearLayoutManager(context)
        messages_list.adapter = messagesAdapter
        search_result_list.layoutManager = LinearLayoutManager(context)
        search_result_list.adapter = searchResultAdapter
        et_search.setOnFocusChangeListener(InboxFocusListener())
        et_search.search_edit_text.addTextChangedListener(SearchTextWatcher(this))
        swipe_refresh_layout.setOnRefreshListener { refresh() }

        gestureDetector = GestureDetector(context, InboxScrollListener(this))

        // The list starts loading as soon as the view is built, before it is attached.
        refresh()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch goes to the detector before normal dispatch, and its result is ignored, so
        // children still receive the event.
        ev?.let { gestureDetector?.onTouchEvent(ev) }
        return super.dispatchTouchEvent(ev)
    }

    fun refresh() {
        if (swipe_refresh_layout.tag != null) {
            return
        }
        swipe_refresh_layout.tag = "doRefresh"
        // Turns the spinner on when refresh is called from code; a pull gesture has already turned
        // it on.
        if (!swipe_refresh_layout.isRefreshing) {
            swipe_refresh_layout.isRefreshing = true
        }
        ChatSender.getUserRecentChatUsers(1, page * 20, object : ResultCallback<Any?> {
            override fun onResult(result: Any?, error: Throwable?) {
                // A null result passes through the cast as null.
                val list = result as List<*>?
                MainScope().launch {
                    // On error the old list stays, but the spinner and busy flag are still
                    // cleared, so the next refresh can run.
                    if (error == null) {
                        messagesAdapter.updateConversations(list as List<ChatConversation>?)
                    }
                    swipe_refresh_layout.isRefreshing = false
                    swipe_refresh_layout.tag = null
                }
            }
        })
    }

    val tipsArea: FrameLayout
        get() = tips_area

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Passing true registers the listener and false removes it, pairing attach with detach.
        ChatHelper.registerListener(inboxListener, true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ChatHelper.registerListener(inboxListener, false)
    }

    override fun isInEditMode(): Boolean {
        return true
    }
}
