package executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The shared executors of the billing code: disk work, network work, and the main thread.
 */
class AppExecutors(val diskIO: Executor, val networkIO: Executor, val mainThread: MainThreadExecutor) : Executor {

    // Plain tasks go to the disk executor
    override fun execute(command: Runnable) {
        diskIO.execute(command)
    }

    class MainThreadExecutor : Executor {
        val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            handler.post(command)
        }
    }

    companion object {
        @JvmField
        var instance: AppExecutors = AppExecutors(Executors.newSingleThreadExecutor(),
            Executors.newFixedThreadPool(3), MainThreadExecutor())
    }
}
