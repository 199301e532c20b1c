/*
 * Passes each log message and analytics event on to every listener in the shared companion set.
 * The dispatcher is itself a LogListener, so callers can log through its single instance.
 */
package app.log

class LogDispatcher : LogListener {
    companion object {
        @JvmField
        val instance = LogDispatcher()
        val listeners = mutableSetOf<LogListener>()
    }

    override fun log(message: String) {
        listeners.forEach {
            it.log(message)
        }
    }

    override fun logEvent(category: String, action: String, label: String?, value: Long) {
        listeners.forEach {
            it.logEvent(category, action, label, value)
        }
    }
}
