/*
 * Drives the inbox search box. Non-blank text swaps the message list for the search result list
 * and starts three lookups: users on a background executor, stored messages, and contacts. Each
 * lookup fills its own id list and done flag, then runs a shared merge action that passes
 * conversations to SearchResultCallback. Blank text just swaps the two lists back.
 * SearchResultCallback tags each conversation with the query and shows either the results or an
 * empty-search drawable.
 */
package app.chat.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.chat.ContactNumberCallback
import app.chat.ConversationIdCollector
import app.chat.MergeConversationIdsAction
import app.chat.UserListCallback
import app.chat2.ChatModule
import app.concurrent.BackgroundExecutor
import app.hub.ContactBridge
import app.hub.ResultCallback
import app.billing.DeferredTask
import app.widget.EmptySearchDrawable
import com.tz.android.businessline.chat.InboxView
import com.tz.android.easychat.module.ChatConversation
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

internal class SearchTextWatcher(private val inboxView: InboxView) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Whitespace-only input counts as blank, so typing spaces restores the normal list without
        // searching.
        if (editable.toString().trim().isNotEmpty()) {
            InboxView.searchResultListOf(inboxView).visibility = View.VISIBLE
            InboxView.messagesListOf(inboxView).visibility = View.GONE

            // The trimmed text is held in a ref so the result callback can stamp it on each
            // returned conversation.
            val searchText = Ref.ObjectRef<String>()
            val txt = editable.toString().trim()
            searchText.element = txt
            val callback = SearchResultCallback(inboxView, searchText)

            // Users, messages and contacts are searched separately; the merge action combines the three results
            TZLog.i("LocalChatDataSource.qryConversationListContainsTxt", "params:$txt")
            // Each keystroke creates fresh empty lists, so results from an earlier search are not
            // carried into this one.
            val userResults = Ref.ObjectRef<MutableList<Long>>()
            userResults.element = ArrayList()
            val messageResults = Ref.ObjectRef<MutableList<Long>>()
            messageResults.element = ArrayList()
            val contactResults = Ref.ObjectRef<MutableList<Long>>()
            contactResults.element = ArrayList()
            // The done flags start false, and each source's callback gets its own flag together
            // with the merge action.
            val usersDone = Ref.BooleanRef()
            val messagesDone = Ref.BooleanRef()
            val contactsDone = Ref.BooleanRef()
            // The merge action is stored before any lookup starts, so every callback holds an
            // already-filled ref.
            val mergeAction = Ref.ObjectRef<() -> Unit>()
            // The casts only retype the same ref objects, so the merge action reads the very lists
            // the callbacks fill.
            mergeAction.element = MergeConversationIdsAction(
                usersDone,
                messagesDone,
                contactsDone,
                userResults as Ref.ObjectRef<List<Long>>,
                messageResults as Ref.ObjectRef<List<Long>>,
                contactResults as Ref.ObjectRef<List<Long>>,
                callback
            )
            val messageStore = ChatModule.getInstance().dbOperateHelper
            val userListCallback = UserListCallback(usersDone, mergeAction, userResults)
            val logTag = Ref.ObjectRef<String>()
            logTag.element = messageStore.tag + ".qryChatUsersByZygoteAndTxt"
            // The user query runs through BackgroundExecutor, with a log tag built from the
            // store's tag and the query name.
            BackgroundExecutor.execute(DeferredTask(4, messageStore, txt, userListCallback, logTag))
            // ConversationIdCollector puts message matches into messageResults and sets
            // messagesDone before calling the merge action.
            ChatModule.getInstance().dbOperateHelper
                .searchMessages(txt, 10, ConversationIdCollector(messagesDone, messageResults, mergeAction), false)
            val contactSearcher = ContactBridge.actions
            // Contacts are searched only when a contact bridge is registered; otherwise no lookup
            // runs and contactsDone stays as created.
            if (contactSearcher != null) {
                contactSearcher.lookupContact(txt, ContactNumberCallback(contactsDone, mergeAction, contactResults))
            }
        } else {
            InboxView.searchResultListOf(inboxView).visibility = View.GONE
            InboxView.messagesListOf(inboxView).visibility = View.VISIBLE
        }
    }

    /**
     * Receives the merged conversations. Its searchText ref belongs to the keystroke that created
     * it, so tags always carry that search's text.
     */
    internal class SearchResultCallback(private val inboxView: InboxView, private val searchText: Ref.ObjectRef<String>) : ResultCallback<List<ChatConversation>> {
        override fun onResult(result: List<ChatConversation>?, error: Throwable?) {

            if (result != null && !result.isEmpty()) {
                for (conv in result) {
                    // The non-null assertion holds because afterTextChanged sets the ref before
                    // any lookup starts.
                    conv.extProperties.put("searchBy", searchText.element!!)
                }

                val adapter = inboxView.searchResultAdapter
                if (adapter != null) {
                    adapter.updateConversations(result)
                }
                // Clearing the background removes an empty-state drawable left by an earlier
                // search.
                InboxView.searchResultListOf(inboxView).background = null
            } else {
                val adapter = inboxView.searchResultAdapter
                if (adapter != null) {
                    adapter.updateConversations(null)
                }
                // Null and empty results are treated alike: the adapter is cleared and the list
                // shows the empty-search drawable.
                InboxView.searchResultListOf(inboxView).background = EmptySearchDrawable()
            }
        }
    }
}
