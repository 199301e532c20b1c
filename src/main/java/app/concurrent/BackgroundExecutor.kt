package app.concurrent

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The shared pool that runs small background jobs off the main thread.
 */
object BackgroundExecutor {
    @JvmField
    val pool: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun execute(task: Runnable) {
        pool.execute(task)
    }
}
