/*
 * Keeps a shared list of Runnables that a self-rescheduling loop, started when the object is first
 * used, hands to a Handler bound to the main looper, so the object may be initialised from any
 * thread.
 */
package app.hub

import android.os.Handler
import android.os.Looper

object UiTaskQueue {
    @JvmField
    var pendingTasks = ArrayList<Runnable>()

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    init {
        // Every 500 ms, re-posts a snapshot of all pending tasks to the main thread
        mainHandler.postDelayed(object : Runnable {
            override fun run() {
                val currentTasks = ArrayList<Runnable>()
                // The copy is taken under the list's lock, so posting happens outside it.
                synchronized(pendingTasks) {
                    currentTasks.addAll(pendingTasks)
                }
                for (task in currentTasks) {
                    mainHandler.post(task)
                }

                // Drops any queued copy of this loop first, so only one stays pending.
                mainHandler.removeCallbacks(this)
                mainHandler.postDelayed(this, 500)
            }
        }, 500)
    }
}
