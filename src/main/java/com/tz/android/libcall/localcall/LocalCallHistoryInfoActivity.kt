/*
 * Shows the details of one call entry taken from the intent. onCreate reads the entry and wires
 * the back button. Each onResume then sets the name, call direction and date, starts a contact
 * lookup through HistoryContactBinder, and posts a background query for stored calls to the same
 * number. Views are fetched through a map-backed cache, and any exception during onResume is
 * printed rather than thrown.
 */
package com.tz.android.libcall.localcall

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.call.CallRecordUtils
import app.call.ChatHistoryCallback
import app.calldb.CallDatabaseHolder
import app.calldb.CallHistoryEntity
import app.calldb.CallHistoryNumberQueryTask
import app.calllog.ui.ContactSyncCallback
import app.calllog.ui.HistoryContactBinder
import app.calllog.ui.HistoryItemClickListener
import app.chat.ui2.BaseChatActivity
import app.hub.ChatCallbacks
import me.easyline.call.text.R
import me.syvovik.app.im.util.TZAsyncTaskHelper
import app.setting.tasks.SwitchClickListener
import app.setting.tasks.ViewClickListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap

class LocalCallHistoryInfoActivity : BaseChatActivity() {

    /**
     * Null when the intent lacks the "CallHistoryEntity" extra; onResume then returns before
     * filling anything.
     */
    @JvmField var callEntry: CallHistoryEntity? = null
    /**
     * Only views that were found are stored, so a missing id is searched again on every call.
     */
    private val viewCache = LinkedHashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.libcall_user_call_info)
        callEntry = intent.getSerializableExtra("CallHistoryEntity") as CallHistoryEntity?
        (getCachedView(R.id.img_back) as ImageView).setOnClickListener(SwitchClickListener(this, 22))
    }

    override fun onResume() {
        super.onResume()
        try {
            // Returning here inside the try skips the dialog and all label and listener setup.
            val entry = callEntry ?: return
            showDialogWithDefaults()
            (getCachedView(R.id.img_call) as ImageView).setOnClickListener(ViewClickListener(this, 24))
            (getCachedView(R.id.img_msg) as ImageView).setOnClickListener(HistoryItemClickListener(this, DEFAULT_INDEX))

            val nameLabel = getCachedView(R.id.tv_name) as TextView
            nameLabel.text = CallRecordUtils.displayNumber(entry, true)

            // Only calls placed from the own number count as outgoing; calls to it are incoming
            val isOutgoing = when {
                // Without messageInfo both sides compare against "", so an entry with an empty
                // callFrom counts as outgoing.
                entry.callFrom == (ChatCallbacks.messageInfo?.name ?: "") -> true
                entry.callTo == (ChatCallbacks.messageInfo?.name ?: "") -> false
                else -> false
            }

            if (isOutgoing) {
                (getCachedView(R.id.tv_call_status) as TextView).text = getString(R.string.libcall_OutgoingCall)
            } else {
                (getCachedView(R.id.tv_call_status) as TextView).text = getString(R.string.libcall_InComingCall)
            }

            (getCachedView(R.id.tv_date) as TextView).text =
                try { SimpleDateFormat("yyyy.MM.dd").format(Date(entry.time)) } catch (e: Throwable) { "" }

            CallRecordUtils.fetchContacts(entry, HistoryContactBinder(this))
            val number = CallRecordUtils.displayNumber(entry, false)
            val syncCallback = ContactSyncCallback(this)
            // Falls back to 0 when no messageInfo is set, and the query still runs with that id.
            val userId = ChatCallbacks.messageInfo?.id ?: 0L
            // Looks up the stored calls for this number in the background
            TZAsyncTaskHelper.get().post(CallHistoryNumberQueryTask(userId, number, ChatHistoryCallback(syncCallback)))
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Returns null for ids absent from the layout, and the callers' casts assume a non-null view.
     */
    fun getCachedView(id: Int): View? {
        var v = viewCache[id]
        if (v == null) {
            v = findViewById(id)
            if (v != null) viewCache[id] = v
        }
        return v
    }

    companion object {
        /**
         * Passed to HistoryItemClickListener for the message button.
         */
        const val DEFAULT_INDEX = 0
        const val pageType = 0
    }
}
