/*
 * Runs one of eighteen branches selected by kind, casting its two untyped constructor values to
 * whatever that branch expects, so callers must pair each kind with matching argument types. Most
 * branches only forward a result, a progress value or an error to a callback or listener. Kind 0
 * inserts an order and kind 4 writes a video thumbnail. Kind 14 queries conversation ids and
 * passes the answer on through ChatTaskRunner, and any kind not listed inserts a call record.
 */
package app.async.tasks

import ai.jaltavan.android.gpbilling.db.Order
import ai.jaltavan.android.gpbilling.db.OrdersDao
import android.app.job.JobParameters
import android.view.View
import app.calldb.CallDatabaseHolder
import app.calldb.CallRecordEntity
import chat.ChatConversationManager
import chat.ChatTaskRunner
import app.hub.ResultCallback
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.tz.android.businessline.widget.SearchAndListLayout
import com.tz.android.easychat.db.ChatConversationFlag
import com.tz.android.easychat.module.ChatConversation
import app.contact2.QueryCallback
import app.util3.ImageTools
import java.io.File
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog
import app.media2.AudioMessageHelper
import app.media2.AudioPlayer
import app.media2.DtPstnHelper
import app.media2.LocationMessageHelper
import app.media2.Mp3RecordHelper
import app.media2.PstnVideoMsgHelper
import app.media2.VoiceMailRecordHelper
import media.MediaFileHelper
import media.VideoRecorder
import threading.ThreadHelper

/**
 * The type Task runner. Identified by kind will run one of several small deferred actions.
 *
 * @constructor the task runner construction method
 * @param first the first param
 * @param second the second param
 * @param kind the kind
 */
class TaskRunner (
    /**
     * The first parameter of the task
     */
    val first: Any?,
    /**
     * The second parameter of the task
     */
    val second: Any?,
    /**
     * The kind of the task, selects the action to run
     */
    val kind: Int) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Negative kinds and any kind above 16 fall to the else branch, the call record insert.
        when (kind) {
            0 -> OrdersDao.runAsyncInsert(first as Order, second as Function0<Unit>)
            1 -> {
                val cb = first as (List<*>) -> Unit
                val args = second as List<*>
                cb(args)
            }
            2 -> {
                val jobService = first as JobInfoSchedulerService
                // Passing false to jobFinished tells the job scheduler not to reschedule the job,
                // and the parameters may be null here.
                val jobParameters = second as JobParameters?
                jobService.jobFinished(jobParameters, false)
            }
            3 -> {
                val task = first as LocationMessageHelper
                // The FloatRef is read when run() executes, so the listener gets the progress
                // stored at that moment, not at construction.
                val progress = second as Ref.FloatRef
                task.callback?.notifyUpload(progress.element)
            }
            4 -> {
                val task = first as PstnVideoMsgHelper
                val callBack = second as (File) -> Unit
                // The callback fires only when both the video info and its bitmap are present.
                // Otherwise nothing is reported.
                task.uploader?.let {
                    it.bitmap?.let { bitmap ->
                        val thumbBitmap = ImageTools.resizeBitmap(bitmap, task.maxSize, task.minSize)
                        // The stored thumbnail size is the resized size, bounded by maxSize and
                        // minSize, not the source size.
                        task.thumbnailW = thumbBitmap.width
                        task.thumbnailH = thumbBitmap.height
                        // The file goes in the DtPstnHelper cache directory and is named from the
                        // uploader's source id, so id 42 gives thumbnail_42.jpg. The path is kept
                        // on the task before the callback receives it.
                        task.thumbnailFile = File(DtPstnHelper.getCacheDirectory(), "thumbnail_"
                                + task.uploader?.source?.id + ".jpg")
                        ImageTools.saveBitmapAsJpeg(
                            thumbBitmap,
                            task.thumbnailFile!!.path)
                        callBack(task.thumbnailFile!!)
                    }
                }
            }
            5 -> {
                val task = first as AudioMessageHelper
                val progress = second as Ref.FloatRef
                task.callback?.notifyUpload(progress.element)
            }
            6 -> {
                val callback = first as (Any?, Throwable) -> Unit
                val throwable = second as Throwable
                callback(null, throwable)
            }
            7 -> {
                // Unlike kind 6, which forwards an existing Throwable, this kind wraps a plain
                // message in a new one.
                val cb = first as (Any?, Throwable) -> Unit
                val errMsg = second as String
                cb(null, Throwable(errMsg))
            }
            8 -> {
                val task = first as MediaFileHelper.CopyTask
                val throwable = second as Throwable
                // A throwable with no message produces "copy failed:null".
                task.onComplete(null, "copy failed:"
                        + throwable.message)
            }
            9 -> {
                val task = first as AudioPlayer.AudioPlayTask
                val throwable = second as Throwable
                task.callback.onError(throwable)
            }
            // Kinds 10 and 12 skip silently when the listener is null, while kinds 9 and 11 call
            // their listener directly.
            10 -> {
                val helper = first as Mp3RecordHelper
                val throwable = second as Throwable
                helper.listener?.onError(throwable)
            }
            11 -> {
                val task = first as VideoRecorder.Session
                val throwable = second as Throwable
                task.listener.onError(throwable)
            }
            12 -> {
                val helper = first as VoiceMailRecordHelper
                val throwable = second as Throwable
                helper.listener?.onError(throwable)
            }
            13 -> {
                val layout = first as SearchAndListLayout
                val view = second as View
                layout.showCover(view)
            }
            14 -> {
                val task = first as ChatConversationManager
                val callback = second as ResultCallback<*>
                val task_result = Ref.ObjectRef<Any?>()
                // The query runs synchronously on the thread executing this runnable and leaves
                // out conversations flagged RemovedFromChatConversationList. A null chatDb throws
                // here.
                task_result.element = task.chatDb!!.ccDao.qryConversationIds_byZygoteWithOutFlag(
                    task.zygoteUserId,
                    ChatConversationFlag.RemovedFromChatConversationList.value)
                // The ids travel in an ObjectRef to ChatTaskRunner kind 2, posted through
                // ThreadHelper, which delivers them to the callback.
                ThreadHelper.post(ChatTaskRunner(callback, task_result, 2))
            }
            15 -> {
                val cb = first as ResultCallback<ChatConversation>?
                val result = second as ChatConversation
                // A null callback drops the result, and the error slot is always null on this
                // path.
                cb?.onResult(result, null)
            }
            16 -> {
                val ia = first as QueryCallback
                val res = second as Throwable
                // Here the throwable goes in the first position and null in the second.
                ia.onResult(res, null)
            }
            else -> {
                val conversation = first as CallRecordEntity
                val result = second as CallDatabaseHolder.SerializableCallback<CallRecordEntity>?
                try {
                    // A failed insert is only logged under the CallHistoryDBHelper tag, and the
                    // callback is not called, so the caller hears nothing.
                    CallDatabaseHolder.getDatabase().recordDao.value.insert(conversation)
                    result?.onResult(conversation)
                } catch (e: Exception) {
                    TZLog.e("CallHistoryDBHelper", e.message)
                }
            }
        }
    }
}
