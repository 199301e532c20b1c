package logging

import me.syvovik.app.im.log.TZLog

/**
 * Writes an error event, built by the caller, to the app log.
 */
object ErrorLogger {
    @JvmStatic
    fun log(event: Any) {
        TZLog.e("ErrorLogger", event.toString())
    }
}
