/*
 * Does nothing with the throwable it gets; it is passed as the cancellation handler when a
 * continuation is resumed.
 */
package app.setting.tasks

internal object IgnoreErrorHandler2 : (Throwable) -> Unit {
    override fun invoke(error: Throwable): Unit {
        // Explicitly ignore throwable
    }
}
