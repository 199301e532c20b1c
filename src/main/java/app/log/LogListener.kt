package app.log

/**
 * Receives the tracker's log lines and events.
 */
interface LogListener {
    fun log(message: String)

    fun logEvent(category: String, action: String, label: String?, value: Long)
}
