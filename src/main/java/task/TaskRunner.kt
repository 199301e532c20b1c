/*
 * Drains a TaskQueue on the calling thread, polling one task at a time under the queue's lock
 * until none remain. Each task runs through TaskQueue.runTask and is timed and logged only when
 * FINE logging is enabled. If a task throws, the runner resubmits itself to the queue's executor
 * so the rest of the queue keeps going. It then logs the failure and rethrows, ending this loop.
 */
package task

import app.chat.util.CoroutineUtils
import java.util.logging.Level

class TaskRunner(val queue: TaskQueue) : Runnable {
    override fun run() {
        while (true) {
            val task =
                    synchronized(queue) {
                        queue.poll()
                    }
                            ?: return /* No tasks remaining. */

            val taggedTask = task.info!!
            val probablyLogged = TaskQueue.instance.logger.isLoggable(Level.FINE)
            // The value -1 is a sentinel that is read only when timing is logged.
            val startNanos = if (probablyLogged) taggedTask.owner.clock.nanoTime() else -1L

            val loggedExecution =
                    if (probablyLogged) {
                        CoroutineUtils.logTask(task, taggedTask, "starting")
                        true
                    } else {
                        false
                    }

            var thrown: Throwable? = null
            try {
                try {
                    TaskQueue.runTask(queue, task)
                } catch (t: Throwable) {
                    // Let another thread continue with the queue before the failure propagates.
                    queue.executor.execute(this)
                    throw t
                }
            } catch (t: Throwable) {
                thrown = t
            }

            if (thrown != null) {
                if (loggedExecution) {
                    val delta = taggedTask.owner.clock.nanoTime() - startNanos
                    CoroutineUtils.logTask(task, taggedTask, "failed a run in " + CoroutineUtils.formatDuration(delta))
                }
                // Rethrowing ends this run, and the copy submitted to the executor carries on with
                // the queue.
                throw thrown
            }
            if (loggedExecution) {
                val delta = taggedTask.owner.clock.nanoTime() - startNanos
                CoroutineUtils.logTask(
                        task, taggedTask, "finished run in ${CoroutineUtils.formatDuration(delta)}"
                )
            }
        }
    }
}
