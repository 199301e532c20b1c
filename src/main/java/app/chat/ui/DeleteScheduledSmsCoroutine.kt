/*
 * Deletes one scheduled SMS on the server and brings the management screen in line. entry pairs a
 * message key with its pending items, and activity.pendingMessages holds all such entries. The row
 * and the item are removed only on a successful response, while the loading dialog is dismissed
 * either way. After that, an empty pendingMessages shows a quit dialog; otherwise sendScheduledSms
 * gets this entry if it still has items, or else the first remaining entry.
 */
package app.chat.ui

import android.view.View
import android.view.ViewGroup
import app.chat.LocalChatDataSource
import app.chat.ScheduleSmsManager
import app.chat.ui2.BaseChatActivity
import app.dialog.AlertDialog2
import com.tz.android.businessline.chat.ScheduleSMSManageActivity
import com.tz.android.businessline.chat.ScheduleSMSManageListItemView
import com.tz.android.businessline.core.model.response.SmsDelayItem
import com.tz.android.easychat.db.ChatMessageFlag
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.isSuccess

internal object DeleteScheduledSmsCoroutine {
    suspend fun deleteAndRefresh(
        item: SmsDelayItem,
        view: ScheduleSMSManageListItemView,
        entry: MutableMap.MutableEntry<ScheduleSMSManageActivity.MessageKey, MutableList<SmsDelayItem>>,
        that: ScheduleSMSManageListItemView,
        activity: ScheduleSMSManageActivity
    ) {
        // Suspends until the server answers; the id is sent as a string.
        val response = ScheduleSmsManager.deleteSchedule(item.id.toString())
        if (isSuccess(response)) {
            // A failure while detaching the row is only logged, so the item is still dropped from
            // the list.
            try {
                (view.parent as? ViewGroup)?.removeView(view)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            entry.value.remove(item)
        }

        (that.context as? BaseChatActivity)?.dismissDialog()

        // This check also runs after a failed delete, so an entry that was already empty is
        // removed too.
        if (entry.value.isEmpty()) {
            activity.pendingMessages.remove(entry.key)
        }

        if (activity.pendingMessages.isEmpty()) {
            val listener = BackPressClickListener(activity)
            val quit = activity.getString(R.string.quit)
            val dialog = AlertDialog2(activity)
            dialog.title = null
            dialog.message = "No More Schedule Sending!"
            dialog.contentView = null
            dialog.closeIconResId = null
            dialog.showCloseIcon = false
            // Neither the back key nor an outside tap closes the dialog, so the quit button, which
            // calls onBackPressed, is the only way out.
            dialog.cancelable = false
            dialog.canceledOnTouchOutside = false
            dialog.positiveText = quit
            dialog.negativeText = null
            dialog.hideBottomBackground = false
            dialog.closeClickListener = null
            dialog.positiveListener = listener
            dialog.negativeListener = null
            dialog.showInput = false
            dialog.inputText = null
            dialog.maxInputLength = null
            dialog.boldButtons = false
            dialog.show()
        } else {
            if (entry.value.isNotEmpty()) {
                ScheduleSMSManageActivity.sendScheduledSms(
                    activity,
                    entry
                )
            } else {
                // This entry was emptied and removed above. firstOrNull is non-null here, because
                // pendingMessages is not empty in this branch.
                val msgKey = entry.key
                // 更新删除状态
                msgKey.chatMessage?.let { message ->
                    message.tChatMessage.setFlag(ChatMessageFlag.G3MsgDeleted)
                    LocalChatDataSource.updateMessage(
                        null,
                        message
                    )
                }
                ScheduleSMSManageActivity.sendScheduledSms(
                    activity,
                    activity.pendingMessages.entries.firstOrNull()
                )
            }
        }
    }

    class BackPressClickListener(private val activity: ScheduleSMSManageActivity) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            activity.onBackPressed()
        }

    }
}
