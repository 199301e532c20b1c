/*
 * Queues analytics events on a single background thread. Numeric ids become names prefixed
 * "Event_", and every path ends in logEvent(String, ...), which copies the parameters and submits
 * one EventTask per call under a fixed category. The other methods are aliases, plus helpers that
 * render exceptions as text and turn a completion state into a Result.
 */
package app.chat.util

import android.util.Log
import com.dt.client.android.analytics.EventTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Event logger of the app. Events are numbered (or named) and carry a map of parameters; each
 * is stored and pushed by the DT event SDK ([EventTask]) on a background thread.
 */
object AnalyticsLogger {

    private const val CATEGORY = "BusinessLine"

    /**
     * A single worker runs tasks in submission order, so events are handled in the order they were
     * logged; nothing here shuts the thread down.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    @JvmStatic
    @JvmOverloads
    fun logEvent(eventId: Int, params: Map<String, *>? = null, flags: Int = 12) {
        // Id 15, for example, becomes the event name "Event_15".
        logEvent("Event_$eventId", params, flags)
    }

    @JvmStatic
    @JvmOverloads
    fun logEvent(eventName: String, params: Map<String, *>? = null, flags: Int = 12) {
        // The parameters are copied into a new LinkedHashMap, so changes the caller makes to its
        // map afterwards do not reach the queued event; null params become an empty map.
        executor.execute(EventTask(CATEGORY, eventName, null, 0L, params?.let { LinkedHashMap(it) } ?: LinkedHashMap<String, Any?>()))
    }

    @JvmStatic
    @JvmOverloads
    fun log(eventId: Int, params: Map<String, *>? = null, flags: Int = 12) = logEvent(eventId, params, flags)

    @JvmStatic
    fun log(eventName: String, params: Map<String, *>?) = logEvent(eventName, params)

    @JvmStatic
    @JvmOverloads
    fun add(eventId: Int, params: Map<String, *>?, flags: Int = 12) = logEvent(eventId, params, flags)

    @JvmStatic
    @JvmOverloads
    fun report(eventId: Int, params: Map<String, *>?, flags: Int = 12) = logEvent(eventId, params, flags)

    @JvmStatic
    @JvmOverloads
    fun logEventByCode(eventId: Int, params: Map<String, *>?, flags: Int = 12) = logEvent(eventId, params, flags)

    @JvmStatic
    @JvmOverloads
    fun logEventById(eventId: Int, params: Map<String, *>?, flags: Int = 12) = logEvent(eventId, params, flags)

    @JvmStatic
    @JvmOverloads
    fun trackButtonEvent(eventId: Int, params: Map<String, *>? = null) = logEvent(eventId, params)

    @JvmStatic
    fun logPage(pageName: String, params: Map<String, *>?) = logEvent(pageName, params)

    // ---- exception text ----

    @JvmStatic
    fun getStackTraceString(t: Throwable?): String = Log.getStackTraceString(t)

    @JvmStatic
    fun stackTraceToString(t: Throwable?): String = getStackTraceString(t)

    @JvmStatic
    fun exceptionToString(t: Throwable?): String = getStackTraceString(t)

    /**
     * A null throwable gives "null" followed by a newline, since the stack-trace text of null is
     * "".
     */
    @JvmStatic
    fun getExceptionInfo(t: Throwable?): String = t?.toString() + "\n" + getStackTraceString(t)

    /** A completion state as a Result: a Throwable is a failure, anything else the value. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> toResult(state: Any?): Result<T> =
        if (state is Throwable) Result.failure(state) else Result.success(state as T)
}
