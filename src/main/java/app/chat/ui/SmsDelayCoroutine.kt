/*
 * Saves a new send time for a scheduled message and refreshes its row. Each delay item is sent to
 * ScheduleSmsManager.saveSchedule with the message's text and local id, and a successful reply
 * replaces that item. The message's delay info and times are then updated and stored locally. Next
 * the row is refreshed or a network error is toasted, and the progress dialog is closed.
 */
package app.chat.ui

import app.toast.Toaster
import com.tz.android.businessline.core.model.response.SmsDelayItem
import com.tz.android.easychat.module.ChatMessage
import app.chat.LocalChatDataSource
import app.chat.ScheduleSmsManager
import app.chat.getDelayItems
import app.chat.getDelayText
import app.chat.getTargetNumbers
import app.chat.setDelayInfo
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.isSuccess
import org.json.JSONObject
import app.chat.ui2.BaseChatActivity

suspend fun smsDelayCoroutine(
    message: ChatMessage,
    timestamp: Long,
    adapter: ChatMsgListAdapter,
    position: Int,
    dialog: DateTimePickerDialog
) {
    // Stays true only if no save succeeds; a single success among several items clears it.
    var networkError = true
    val smsList = ArrayList<SmsDelayItem?>().apply {
        message.getDelayItems()?.let { addAll(it) }
    }

    for (i in smsList.indices) {
        // Null items are skipped and stay null in the list.
        smsList[i]?.let { smsItem ->
            val response = ScheduleSmsManager.saveSchedule(
                "${smsItem.sendPhoneNum}",
                "${smsItem.receivePhoneNum}", 
                "$timestamp",
                message.getDelayText(),
                JSONObject().apply {
                    put("and_local_msgid", message.tChatMessage.message_id)
                }.toString()
            )
            
            if (isSuccess(response)) {
                networkError = false
                // Failed items keep their old data, so the list mixes new and old entries when
                // only some saves succeed.
                smsList[i] = response?.data
            }
        }
    }

    // Update message data
    message.setDelayInfo(timestamp, 
        message.getDelayText(), 
        message.getTargetNumbers(), 
        smsList
    )
    
    // Both times take the new timestamp even when every save failed.
    message.tChatMessage.apply {
        time = timestamp
        update_time = timestamp
    }

    // Stored before the error check, whatever the outcome.
    LocalChatDataSource.updateMessage(null, message)

    if (networkError) {
        Toaster.showResource(R.string.network_error)
    } else {
        adapter.notifyItemChanged(position, null)
    }

    (dialog.context as? BaseChatActivity)?.dismissDialog()
}
