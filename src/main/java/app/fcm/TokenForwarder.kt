/*
 * Resumes a suspended coroutine with the received token, passing CancelledErrorIgnorer as the
 * cancellation handler.
 */
package app.fcm

import kotlinx.coroutines.CancellableContinuation

class TokenForwarder(private val sink: CancellableContinuation<String>) : Function1<String,Unit> {
    override fun invoke(token: String) {
        sink.resume(token,CancelledErrorIgnorer)
    }
}
