/*
 * Posted to a HandlerContext's handler, where CancelHandlerCallback can remove this exact instance
 * before it runs.
 */
package app.dispatch

import app.coroutine.ResumableContinuation

/**
 * 在[job]上以Unit恢复[block].
 * */
class ResumeRunnable(
    val block: ResumableContinuation<Unit>,
    val job: HandlerContext
) : Runnable {
    override fun run() {
        block.resume(job, Unit)
    }
}
