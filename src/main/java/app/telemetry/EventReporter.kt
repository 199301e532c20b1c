/*
 * Contract for reporting one named event together with a map of parameters.
 */
package app.telemetry

interface EventReporter {
    fun track(
        event: String,
        params: HashMap<Any?, Any?>
    )
}
