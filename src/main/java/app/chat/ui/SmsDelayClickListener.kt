/*
 * Deletes a group of scheduled SMS items for one message when a view is clicked. The work starts
 * in a coroutine that shows a dialog, reports the message and delay ids, then hands a result list
 * and a ResultsChecker to ScheduleSmsDeleteTask on the IO dispatcher. The checker's completion
 * callback flags the chat message as deleted, saves it, and launches ScheduleSmsExitJob.
 */
package app.chat.ui

import android.view.View
import app.chat.LocalChatDataSource
import app.chat.ResultsChecker
import app.chat.ScheduleSmsDeleteTask
import app.chat.util.Analytics
import app.chat.util.CoroutineUtils
import app.util.ListUtils
import com.tz.android.businessline.chat.ScheduleSMSManageActivity
import com.tz.android.businessline.core.model.response.SmsDelayItem
import com.tz.android.easychat.db.ChatMessageFlag
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers

/**
 * The entry pairs a message key with its delay items; each item gets one result slot, so two items
 * give [[null, item1], [null, item2]].
 */
class SmsDelayClickListener(
    private val activity: ScheduleSMSManageActivity,
    private val entry: Map.Entry<ScheduleSMSManageActivity.MessageKey, List<SmsDelayItem>>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        CoroutineUtils.launch(CoroutineUtils.scope(), block = {
            activity.showDialogWithDefaults()

            try {
                // The ids are taken from entry.value in order and passed on as an immutable list.
                Analytics.reportDelayIds(
                    entry.key.msgId,
                    ListUtils.toImmutableList(entry.value.map { it.id })
                )
            } catch (e: Throwable) {
                // A reporting failure is printed and does not stop the deletion.
                e.printStackTrace()
            }

            val value = entry.value
            val onResult: (List<Any?>, Boolean) -> Unit = { result, success ->
                if (entry.key.chatMessage != null) {
                    // A key without a chat message skips this flag update but still launches the
                    // exit job.
                    entry.key.chatMessage?.let { msg ->
                        msg.tChatMessage.setFlag(ChatMessageFlag.G3MsgDeleted)
                        // The flagged message is written back through LocalChatDataSource.
                        LocalChatDataSource.updateMessage(null, msg)
                    }
                }
                CoroutineUtils.launch(CoroutineUtils.scope(), block = { ScheduleSmsExitJob(activity, entry).run() })
            }

            // One result slot per delay item, filled in by the delete task
            val resultsRef = Ref.ObjectRef<ArrayList<Array<Any?>>>()
            resultsRef.element = ArrayList(value.map { arrayOf<Any?>(null, it) })
            val checkerRef = Ref.ObjectRef<ResultsChecker>()
            checkerRef.element = ResultsChecker(resultsRef, value, onResult)

            CoroutineUtils.launch(
                CoroutineUtils.scopeOn(Dispatchers.IO),
                block = ScheduleSmsDeleteTask(null, resultsRef, checkerRef)
            )
        })
    }
}
