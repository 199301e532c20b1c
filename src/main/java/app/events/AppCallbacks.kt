/*
 * Bundles three unrelated callbacks that cast owner and payload differently at each entry point.
 * apply reads stored events with their metadata. execute inserts an event or reports invalid
 * payloads, depending on kind. onComplete launches the in-app review flow once the review info
 * task finishes. An instance must be built with the owner and payload types that the interface it
 * is used through expects, or a ClassCastException follows.
 */
package app.events

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import app.eventerrors.EventReport
import app.eventmodel.EventItem
import app.eventstore.EventRowWithMeta
import app.eventstore.EventStore
import app.eventtypes.EventKind
import app.review.MainThreadHolder
import app.review.ReviewInfo
import app.review.TaskResultReceiver
import app.scheduling.TaskExecutor
import app.tasks.QueryCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import com.google.android.play.core.review.ReviewException
import me.syvovik.app.im.log.TZLog

/*===============================================*/
/*=== Lambda to replace inner/anonymous classes ===*/
/*===============================================*/

class AppCallbacks(val owner: Any?, val payload: Any?, val kind: Int) :
        TaskExecutor.Task2, EventStore.CursorMapper, OnCompleteListener<Any> {

    /**
     * Runs with an open database. It first queries events of the given event's own kind, capped at
     * maxCount. It then tops up from each other kind with whatever count is left, and finally
     * merges stored metadata into each row.
     */
    override fun apply(it: Any?): Any? {
        val store = owner as EventStore
        val event = payload as EventItem
        val db = it as SQLiteDatabase
        val eventRows = store.queryEvents(db, event, store.config.maxCount())
        for (k1 in EventKind.values()) {
            if (k1 != event.kind()) {
                // Example: with maxCount 100 and 80 rows gathered, 20 are requested from the next
                // kind. At 0 or below the loop stops.
                val remaining = store.config.maxCount() - eventRows.size
                if (remaining <= 0) {
                    break
                }
                val builder = EventItem.builder()
                builder.setTarget(event.target())
                builder.setKind(k1)
                builder.data = event.data()
                eventRows.addAll(store.queryEvents(db, builder.build(), remaining))
            }
        }
        // Load metadata
        val metadataMap = HashMap<Long, Set<EventStore.EventRecord>>()
        // Builds the id list with commas only between ids. For example, ids 4 and 9 give event_id
        // IN (4,9).
        val selection = StringBuilder("event_id IN (")
        for (i in eventRows.indices) {
            selection.append(eventRows[i].id())
            if (i < eventRows.size - 1) {
                selection.append(',')
            }
        }
        selection.append(')')
        val metadataCursor = db.query(
                "event_metadata",
                arrayOf("event_id", "name", "value"),
                selection.toString(),
                null,
                null,
                null,
                null
        )
        // metadataMap is handed to StoreCallbacks with the cursor, and the loop below reads it by
        // event id.
        EventStore.readCursor(metadataCursor, StoreCallbacks(metadataMap, 3))
        val iterator = eventRows.listIterator()
        while (iterator.hasNext()) {
            val row = iterator.next()
            val key = row.id()
            // Rows with no metadata entry are left as they are.
            if (!metadataMap.containsKey(key)) {
                continue
            }
            val builder = row.metadata().toBuilder()
            for (record in metadataMap[key]!!) {
                builder.add(record.key, record.value)
            }
            // Each row is replaced in place through the iterator, with the new records added on
            // top of its existing metadata.
            iterator.set(EventRowWithMeta(key, row.event(), builder.build()))
        }
        return eventRows
    }

    // kind 0 stores the event, any other kind reports the invalid payloads
    override fun execute(): Any? {
        when (kind) {
            0 -> {
                val eventOwner = owner as EventOwner
                val event = payload as EventItem
                // Kind 0 returns whatever the owner's store insert returns.
                return eventOwner.store.insert(event)
            }
            else -> {
                val eventOwner = owner as EventOwner
                // Each entry maps an app id to an Int error reason. Each one is reported as
                // INVALID_PAYLOD, and null is returned.
                val events = payload as Map<*, *>
                for ((key, value) in events) {
                    val errorReason = value as Int
                    val appId = key as String
                    eventOwner.reporter.report(errorReason, EventReport.ErrorReason.INVALID_PAYLOD, appId)
                }
                return null
            }
        }
    }

    override fun onComplete(task: Task<Any>) {
        // Here owner must be a MainThreadHolder, whose mainHandler is handed to the result
        // receiver, and payload must be the Activity that starts the dialog.
        val activity = owner as MainThreadHolder
        val context = payload as Activity
        if (task.isSuccessful) {
            val reviewInfo = task.getResult() as ReviewInfo
            TZLog.d("GooglePlayUtils", "showInAppReview = 0")
            // A no-op review info yields an already completed task, and no dialog is shown.
            val flow: Task<Void> = if (reviewInfo.isNoOp) {
                Tasks.forResult(null)
            } else {
                // The wrapper activity receives the review's pending intent, the window's system
                // UI visibility and a result receiver as extras. The flow task comes from the
                // TaskCompletionSource given to that receiver.
                val intent = Intent(context, PlayCoreDialogWrapperActivity::class.java)
                intent.putExtra("confirmation_intent", reviewInfo.pendingIntent)
                intent.putExtra("window_flags",
                        context.window.decorView.windowSystemUiVisibility)
                val taskCompletionSource = TaskCompletionSource<Void>()
                val resultReceiver = TaskResultReceiver(activity.mainHandler, taskCompletionSource)
                intent.putExtra("result_receiver", resultReceiver)
                context.startActivity(intent)

                taskCompletionSource.getTask()
            }
            // Both branches end by attaching QueryCallback(3) to the flow task.
            flow.addOnCompleteListener(QueryCallback(3))
        } else {
            // The failure is assumed to be a ReviewException so that its error code can be logged.
            val exception = task.getException()
            TZLog.d("GooglePlayUtils", "showInAppReview err = " +
                    (exception as ReviewException).errorCode)
        }
    }
}
