/*
 * Cancellation callback that removes a pending resume runnable from its owner's Handler.
 */
package app.dispatch

class CancelHandlerCallback(
    val owner: HandlerContext,
    val callback: ResumeRunnable
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = owner.handler.removeCallbacks(callback)
}
