/*
 * Accepts any Throwable and discards it without logging.
 */
package app.setting.tasks

object IgnoreErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
    }
}
