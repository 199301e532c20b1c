package util

import android.util.Log

/**
 * Formats a throwable for a log line: its class, message and stack trace.
 */
object ExceptionFormatter {
    @JvmStatic
    fun format(e: Throwable): String = Log.getStackTraceString(e)
}
