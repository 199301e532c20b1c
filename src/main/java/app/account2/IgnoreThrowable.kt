/*
 * Error handler that takes a Throwable and discards it without action.
 */
package app.account2

private object IgnoreThrowable : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
    }
}
