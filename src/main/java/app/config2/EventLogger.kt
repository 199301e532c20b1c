package app.config2

/**
 * Receives the billing flow's tracking events: an event name and its parameters.
 */
interface EventLogger {
    fun track(event: String, params: HashMap<String, out Any?>)
}
