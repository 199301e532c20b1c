/*
 * Collects scheduled SMS items into groups keyed by the message they belong to and lets each group
 * be inflated. onCreate asks ScheduleSmsManager for the list through an UndoneSmsFilter built
 * around onDataLoaded, which launches ScheduleSmsCoroutine on the IO scope and hands it
 * saveMessageStatusCallback. That callback files each SmsDelayItem into pendingMessages under a
 * MessageKey. sendScheduledSms launches a ScheduleSmsInflateJob for one entry on the main scope,
 * and onDestroy cancels both scopes.
 */
package com.tz.android.businessline.chat

import android.os.Bundle
import android.view.View
import app.hub.AccountHolder
import app.chat.ui2.BaseChatActivity
import app.chat.ScheduleSmsManager
import app.chat.UndoneSmsFilter
import app.chat.ui.ScheduleSmsInflateJob
import com.tz.android.businessline.core.model.response.SmsDelayItem
import com.tz.android.easychat.module.ChatMessage
import databinding.ActivityScheduleSmsManageBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ScheduleSMSManageActivity : BaseChatActivity() {

    lateinit var binding : ActivityScheduleSmsManageBinding
    var TAG = "ScheduleSMSManageActivity"
    /**
     * Key pairing an optional ChatMessage with an optional message id; equals and hashCode use
     * both fields, so neither var may be reassigned while the key sits in a hash map.
     */
    class MessageKey(var chatMessage: ChatMessage?, var msgId: String?) {
        override fun toString(): String {
            return "DKey(cm=$chatMessage, msgId=$msgId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MessageKey) return false

            if (chatMessage != other.chatMessage) return false
            if (msgId != other.msgId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = chatMessage?.hashCode() ?: 0
            // Standard 31-multiplier combination in which a null field contributes 0, keeping
            // hashCode consistent with equals.
            result = 31 * result + (msgId?.hashCode() ?: 0)
            return result
        }
    }
    /**
     * Insertion-ordered groups of SmsDelayItem per MessageKey, filled only by
     * saveMessageStatusCallback; a group's position is fixed by its first item.
     */
    var pendingMessages = LinkedHashMap<MessageKey,MutableList<SmsDelayItem>>()
    private val loadScope = CoroutineScope(Dispatchers.IO)
    private val uiScope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScheduleSmsManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With a ChatMessage, a group matches on tChatMessage.message_id; without one, it matches
        // on msgId. The loops never break, so the last matching key in insertion order wins. A
        // null message_id on both sides also counts as a match, including keys stored without a
        // ChatMessage. Example: items for message ids a, a, b give two groups, [item1, item2] and
        // [item3].
        val saveMessageStatusCallback: (ChatMessage?, String, SmsDelayItem) -> Unit =
            { chatMessage : ChatMessage?, msgId: String, item : SmsDelayItem ->
                var group: MutableList<SmsDelayItem>? = null
                if(chatMessage!=null) {
                    for ((key, value) in pendingMessages) {
                        if (key.chatMessage?.tChatMessage?.message_id == chatMessage.tChatMessage?.message_id) {
                            group = value
                        }
                    }
                }else {
                    for ((key, value) in pendingMessages) {
                        if (key.msgId == msgId) {
                            group = value
                        }
                    }
                }
                if (group==null) {
                    val newGroup = arrayListOf(item)
                    pendingMessages[MessageKey(chatMessage,msgId)] = newGroup
                }else{
                    group.add(item)
                }
            }
        this.showDialogWithDefaults()

        // Local function passed as the filter's callback; each call starts a separate coroutine,
        // so two deliveries would run two ScheduleSmsCoroutine jobs over the same pendingMessages.
        fun onDataLoaded(dataList: List<SmsDelayItem>) {
            // Each load runs in the activity's scope on the IO dispatcher.
            loadScope.launch(block = ScheduleSmsCoroutine(dataList,this@ScheduleSMSManageActivity,saveMessageStatusCallback))
        }
        val undoneSmsFilter = UndoneSmsFilter(::onDataLoaded)
        // Starts the load; results come back through undoneSmsFilter, which was built around
        // onDataLoaded.
        ScheduleSmsManager.getScheduleSmsListAndNotify(undoneSmsFilter, false, false)

        // Only a logged-in account sees the guide overlay, and its close button hides it again.
        if(AccountHolder.current?.isLoggedIn() == true){
            AccountHolder.current?.onResume()
            binding.guideLayer.visibility = View.VISIBLE
            binding.gb1Close.setOnClickListener {
                binding.guideLayer.visibility = View.GONE
            }
        }

        // An empty click listener makes the overlay consume taps, so they do not reach the views
        // beneath it.
        binding.guideLayer.setOnClickListener { }
    }
    /** Reloads the screen, and with it the scheduled list. */
    fun refreshList() = recreate()

    override fun onDestroy() {
        // Cancelling both scopes cancels pending loads and inflate jobs, so they do not keep
        // working for a destroyed activity.
        loadScope.cancel()
        uiScope.cancel()
        super.onDestroy()
    }

    companion object {

        /**
         * Static for Java callers; the activity must not be destroyed yet, because its uiScope is
         * cancelled in onDestroy and a coroutine launched there would never run.
         */
        @JvmStatic
        fun sendScheduledSms(
            activity: ScheduleSMSManageActivity,
            entry: Map.Entry<*, *>?
        ) {
            // The inflate job runs on the activity's main-dispatcher scope.
            val scope = activity.uiScope
            // Unchecked cast: the entry must be a MessageKey-to-SmsDelayItem-list entry such as
            // one from pendingMessages, and a null entry makes the cast throw.
            val inflateJob = ScheduleSmsInflateJob(activity, entry as Map.Entry<MessageKey, List<SmsDelayItem>>)
            scope.launch { inflateJob.inflate() }
        }


        const val FLAG_NONE: Int = 0
    }

}
