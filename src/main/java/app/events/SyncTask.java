/*
 * Runnable whose job is fixed by the constructor used. In mode 0 it syncs one event for an
 * EventOwner: it submits a delegate task, checks connectivity, then uploads the event or queues a
 * retry, and it always runs the callback afterward. In mode 1 it forwards download progress to a
 * listener. The same four fields hold different types in each mode.
 */
package app.events;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import app.chat.ui2.FileDownloader;
import app.routing.TaskMetaImpl;
import net.PlacesRequest;
import net.TaskMeta;
import transport.EventItem;
import transport.EventItemImpl;

import kotlin.jvm.internal.Intrinsics;

public final class SyncTask implements Runnable {
    // Selects which task run() performs.
    public final int mode;
    public final Object owner;
    /**
     * In mode 0 this holds the event item; in mode 1 it holds the task metadata.
     */
    public final Object payload;
    public final int attempt;
    /**
     * In mode 0 this holds the Runnable to call when done; in mode 1 it holds the places request.
     */
    public final Object callback;

    public SyncTask(EventOwner eventOwner, EventItemImpl eventItemImpl, int i, Runnable runnable) {
        this.mode = 0;
        this.owner = eventOwner;
        this.payload = eventItemImpl;
        this.attempt = i;
        this.callback = runnable;
    }

    public SyncTask(FileDownloader.DownloadListener downloadListener, TaskMetaImpl taskMetaImpl, PlacesRequest placesRequest, int i) {
        this.mode = 1;
        this.owner = downloadListener;
        this.payload = taskMetaImpl;
        this.callback = placesRequest;
        this.attempt = i;
    }

    @Override
    public final void run() {
        int i = this.mode;
        int i2 = 0;
        switch (i) {
            case 0:
                EventOwner eventOwner = (EventOwner) this.owner;
                EventItem eventItem = (EventItem) this.payload;
                int i3 = this.attempt;
                Runnable runnable = (Runnable) this.callback;
                eventOwner.getClass();
                try {
                    // An EventStoreTasks built on the delegate with kind 0 is submitted before the
                    // network is checked.
                    eventOwner.executor.execute(new EventStoreTasks((Object) eventOwner.delegate, i2));
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) eventOwner.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // With no active network, or one that is not connected, a RetryTask is queued,
                    // which retries at attempt+1. Otherwise the event is uploaded with the current
                    // attempt.
                    if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                        eventOwner.executor.execute(new RetryTask(eventOwner, eventItem, i3));
                    } else {
                        eventOwner.uploadEvent(eventItem, i3);
                    }
                } catch (SynchronizationException unused) {
                    // If the executor throws SynchronizationException, the retry is made directly
                    // on the store at attempt+1, for example 0 becomes 1.
                    eventOwner.store.retry(eventItem, i3 + 1);
                } finally {
                    // The callback runs whether the sync succeeds, queues a retry, or fails with
                    // SynchronizationException.
                    runnable.run();
                }
                return;
            default:
                FileDownloader.DownloadListener downloadListener = (FileDownloader.DownloadListener) this.owner;
                TaskMeta call = (TaskMeta) this.payload;
                PlacesRequest response = (PlacesRequest) this.callback;
                int i4 = this.attempt;
                // Null call or response values fail these checks. A null listener then makes
                // progress reporting do nothing.
                Intrinsics.checkNotNullParameter(call, "$call");
                Intrinsics.checkNotNullParameter(response, "$response");
                if (downloadListener != null) {
                    downloadListener.onProgress(call, response, i4);
                    return;
                }
                return;
        }
    }
}
