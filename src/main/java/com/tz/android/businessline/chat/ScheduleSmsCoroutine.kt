package com.tz.android.businessline.chat

import com.tz.android.businessline.core.model.response.SmsDelayItem
import com.tz.android.easychat.module.ChatMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Groups the loaded delay items through [onItem], keyed by their task id (the id the send gave
 * the group), then shows each group on the main thread and drops the loading dialog.
 */
class ScheduleSmsCoroutine(
    private val dataList: List<SmsDelayItem>,
    private val activity: ScheduleSMSManageActivity,
    private val onItem: (ChatMessage?, String, SmsDelayItem) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (item in dataList) {
            onItem(null, item.taskId ?: "", item)
        }
        withContext(Dispatchers.Main) {
            activity.dismissDialog()
            for (entry in activity.pendingMessages.entries) {
                ScheduleSMSManageActivity.sendScheduledSms(activity, entry)
            }
        }
    }
}
