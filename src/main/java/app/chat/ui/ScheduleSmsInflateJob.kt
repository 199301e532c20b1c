/*
 * Builds or refreshes the on-screen group for one scheduled-SMS entry in the activity's message
 * list: groups no longer pending are pruned, this entry's view is found by its identity tag or
 * inflated, its texts come from the key's chat message or the first delay item, a receiver row is
 * added per item when its user query answers, and four buttons get listeners bound to the entry.
 * Any exception is printed and swallowed, leaving the list partly updated.
 */
package app.chat.ui

import account.signin.tasks.ClickDispatcher4
import app.account2.ClickActionListener2
import app.chat.LocalChatDataSource
import app.chat.formatFullDateTime
import app.chat.formatTimeAndDate
import app.chat.getDelayText
import com.tz.android.businessline.chat.ScheduleSMSManageActivity
import com.tz.android.businessline.chat.ScheduleSMSManageListItemView
import com.tz.android.businessline.core.model.response.SmsDelayItem
import databinding.ActivityScheduleSmsManageBinding
import java.util.Calendar
import me.easyline.call.text.R

class ScheduleSmsInflateJob(
    private val activity: ScheduleSMSManageActivity,
    private val entry: Map.Entry<ScheduleSMSManageActivity.MessageKey, List<SmsDelayItem>>
) {
    fun inflate() {
        try {
            // Each group gets its own views in the screen's list, once: a group shown before is bound
            // again in its views, and the views of a group no longer pending give way.
            val list = activity.binding.msgList
            // Walking from the end keeps the remaining indices valid while views are removed; tags
            // match by identity, so an equal but distinct key counts as stale.
            for (i in list.childCount - 1 downTo 0) {
                if (activity.pendingMessages.keys.none { it === list.getChildAt(i).tag }) list.removeViewAt(i)
            }
            val group = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.tag === entry.key }
                ?: activity.layoutInflater.inflate(R.layout.schedule_sms_group, list, false).also { it.tag = entry.key; list.addView(it) }
            val binding = ActivityScheduleSmsManageBinding.bind(group)
            binding.messageText.setText(entry.key.run {
                if (this.chatMessage != null) this.chatMessage!!.getDelayText() else entry.value[0].msg
            })
            binding.sendTimeText.setText(formatTimeAndDate(
                Calendar.getInstance().apply {
                    // entry.value[0] is read unconditionally here, so an empty group throws and
                    // the catch stops the rest of the binding; a missing delayTime shows epoch
                    // time 0.
                    timeInMillis = entry.value[0].delayTime?.toLong() ?: 0L
                }
            ))
            binding.createTimeText.setText(entry.key.run {
                if (this.chatMessage != null) {
                    // If delayInfo exists without createTime, optLong gives 0 and the epoch is
                    // shown; only a missing extInfo or delayInfo leaves a bare "Created: ".
                    val createTime = this.chatMessage!!.extInfo?.optJSONObject("delayInfo")?.optLong("createTime")
                    "Created: " + (createTime?.let {
                        formatFullDateTime(Calendar.getInstance().apply { timeInMillis = it })
                    } ?: "")
                } else if (entry.value[0].createTime?.toLong() != null) {
                    "Created: " + formatFullDateTime(Calendar.getInstance().apply {
                        timeInMillis = entry.value[0].createTime?.toLong() ?: 0L
                    })
                } else {
                    ""
                }
            })
            binding.receiverContainer.let { parent ->
                parent.removeAllViews()
                entry.value.forEach { item ->
                    LocalChatDataSource.queryUser(item.receivePhoneNum.toString(), false) { user ->
                        parent.addView(ScheduleSMSManageListItemView(activity).apply {
                            bind(item, user)
                            // The cast assumes the entry object is actually mutable.
                            onClrClick = ScheduleItemViewAction(this, entry as MutableMap.MutableEntry<ScheduleSMSManageActivity.MessageKey, MutableList<SmsDelayItem>>, item, activity)
                        })
                    }
                }
            }
            binding.sendNowButton.setOnClickListener(ClickDispatcher4(activity, entry, 3))
            binding.sendTimeView.setOnClickListener(ViewClickHandler(activity, entry, 2))
            binding.editButton.setOnClickListener(ClickActionListener2(activity, entry, 3))
            binding.deleteButton.setOnClickListener(ClickDispatcher4(activity, entry, 3))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
