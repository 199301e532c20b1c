package threading

import android.os.Handler
import android.os.Looper

/** Posts work to the main thread. */
object ThreadHelper {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun post(runnable: Runnable) = mainHandler.post(runnable)
}
