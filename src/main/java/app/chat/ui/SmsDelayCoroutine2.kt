/*
 * Moves a delayed SMS to a new time by updating each of its delivery items on the server, with the
 * message text filled in for that item's recipient. The local message is rewritten and its row
 * redrawn only when at least one server update succeeds; otherwise a network error toast is shown.
 * The picker dialog's activity is dismissed in every case.
 */
package app.chat.ui

import app.chat.ChatHelper
import app.chat.LocalChatDataSource
import app.chat.ScheduleSmsManager
import app.chat.getDelayItems
import app.chat.getDelayText
import app.chat.getTargetNumbers
import app.chat.setDelayInfo
import app.chat.ui2.BaseChatActivity
import app.toast.Toaster
import com.tz.android.easychat.module.ChatMessage
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.isSuccess

suspend fun updateSmsDelays(
    m: ChatMessage,
    time: Long,
    chatItemAdapter: ChatMsgListAdapter,
    pos: Int,
    dialog: DateTimePickerDialog
) {
    // stays true unless at least one schedule update succeeds
    var anyError = true
    // With no delay items the loop does not run, `anyError` stays true, and only the error toast
    // follows.
    for (e in m.getDelayItems().orEmpty()) {
        // Template variables are filled in with this item's recipient number, so each recipient
        // can get different text.
        val itemMessage = ChatHelper.replaceTemplateVars(
            m.getDelayText(),
            "" + e.receivePhoneNum
        )
        val result = ScheduleSmsManager.updateSchedule(
            "" + e.sendPhoneNum,
            "" + e.receivePhoneNum,
            "" + time,
            itemMessage,
            "" + e.id
        )
        if (isSuccess(result)) {
            anyError = false
            // Only items whose update succeeded take the new time; failed items keep their old
            // `delayTime`.
            e.delayTime = "" + time
        }
    }
    // The local message keeps the new time only when a server update succeeded.
    if (!anyError) {
        m.setDelayInfo(time, m.getDelayText(), m.getTargetNumbers(), m.getDelayItems())
        // Both the message time and its update time are set to the new schedule time.
        m.tChatMessage.time = time
        m.tChatMessage.update_time = time
        LocalChatDataSource.updateMessage(null, m)
    }
    if (anyError) {
        Toaster.showResource(R.string.network_error)
    } else {
        // A null payload makes the row rebind fully.
        chatItemAdapter.notifyItemChanged(pos, null)
    }
    (dialog.getContext() as? BaseChatActivity)?.dismissDialog()
}
