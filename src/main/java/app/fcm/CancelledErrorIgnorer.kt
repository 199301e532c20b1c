/*
 * Receives a cancellation cause and neither rethrows nor records it.
 */
package app.fcm

object CancelledErrorIgnorer : Function1<Throwable,Unit>{
    override fun invoke(cause: Throwable) {
        Throwable("Canceled")
    }
}
