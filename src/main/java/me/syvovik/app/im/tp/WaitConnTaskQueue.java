/*
 * Holds Runnables added before a connection exists. When onConnected is called, it posts them in
 * insertion order to the main thread and empties the list. Both methods lock on the list, so they
 * may be called from different threads.
 */
package me.syvovik.app.im.tp;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import me.syvovik.app.im.log.TZLog;

/**
 * on connected, retrieve cache request, execute it
 */
public class WaitConnTaskQueue {
    private List<Runnable> cachedTasks = new ArrayList<Runnable>();
    /**
     * Bound to the main looper, so cached tasks run on the main thread whichever thread calls
     * onConnected.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private static String tag = "WaitConnTaskQueue";

    /**
     * cache task
     * @param task
     */
    public void wait4Connected(Runnable task) {
        try {
            synchronized(cachedTasks) {
                cachedTasks.add(task);

            }
            TZLog.i(tag, "task cached");
        } catch (Throwable t) {
            t.printStackTrace();
            TZLog.i(tag, "task cached error:" + t.getMessage());
        }
    }

    /**
     * wake up cache task
     */
    public void onConnected() {
        try {
            synchronized(cachedTasks) {
                // Returns early without logging when nothing is cached.
                if (cachedTasks.isEmpty()) return;
                for (Runnable task : cachedTasks) {
                    mainThreadHandler.post(task);
                }
                int s = cachedTasks.size();
                // Clearing inside the same lock means a concurrently added task is either posted
                // now or kept for the next onConnected, never both.
                cachedTasks.clear();
                TZLog.i(tag, "task posted, num=" + s);
            }
        } catch (Throwable t) {
            // Failures are logged and swallowed, so callers never see an exception.
            t.printStackTrace();
            TZLog.i(tag, "task posted error:" + t.getMessage());
        }
    }
}
