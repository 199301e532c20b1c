package app.chat.ui

import app.chat.LocalChatDataSource
import app.chat.ScheduleSmsManager
import app.chat.getDelayText
import app.chat.getTargetNumbers
import app.chat.setDelayInfo
import app.toast.Toaster
import com.tz.android.businessline.chat.ScheduleSMSManageActivity
import com.tz.android.businessline.core.model.response.SmsDelayItem
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.isSuccess

/**
 * The manage screen's new send time for one scheduled group, as updateSmsDelays does it in the
 * chat list: each receiver's item is moved to time on the server, the local message keeps the
 * new time, and the group is shown again. The error toast shows only when no item was moved.
 */
suspend fun sendDelayedSmsCoroutine(
    entry: Map.Entry<ScheduleSMSManageActivity.MessageKey, List<SmsDelayItem>>,
    time: Long,
    activity: ScheduleSMSManageActivity
) {
    var anyError = true
    for (e in entry.value) {
        val result = ScheduleSmsManager.updateSchedule(
            "" + e.sendPhoneNum,
            "" + e.receivePhoneNum,
            "" + time,
            e.msg,
            "" + e.id
        )
        if (isSuccess(result)) {
            anyError = false
            e.delayTime = "" + time
        }
    }
    if (!anyError) entry.key.chatMessage?.let { m ->
        m.setDelayInfo(time, m.getDelayText(), m.getTargetNumbers(), entry.value)
        m.tChatMessage.time = time
        m.tChatMessage.update_time = time
        LocalChatDataSource.updateMessage(null, m)
    }
    activity.dismissDialog()
    if (anyError) {
        Toaster.showResource(R.string.network_error)
    } else {
        ScheduleSMSManageActivity.sendScheduledSms(activity, entry)
    }
}
