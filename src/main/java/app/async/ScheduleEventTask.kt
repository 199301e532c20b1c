package app.async

import u5.h
import x5.n_2
import x5.s_2

/**
 * Copy of data-transport's DefaultScheduler.schedule lambda (backend lookup, event decoration and
 * the persist critical section), split out of BackgroundTask, where it was kind 0. The scheduler's
 * fields and its lambda classes are private in transport-runtime, so this cannot be built against
 * the real library; nothing posts it.
 */
class ScheduleEventTask(val first: Any?, val second: Any?, val third: Any?, val fourth: Any?) : Runnable {
    override fun run() {
        val runner = first as c_2
        val job = second as s_2
        val cb = third as h
        val event = fourth as n_2
        try {
            // cb.b gets null on success and the error otherwise. A lookup that returns
            // null is reported as an IllegalArgumentException rather than thrown.
            val backend = runner.c.a(job.b())
            if (backend == null) {
                val message = String.format("Transport backend '%s' is not registered", job.b())
                c_2.f.warning(message)
                cb.b(IllegalArgumentException(message))
            } else {
                val decoratedEvent = backend.b(event)
                runner.e.a(b_2(runner, job, decoratedEvent))
                cb.b(null)
            }
        } catch (e: Exception) {
            c_2.f.warning("Error scheduling event " + e.message)
            cb.b(e)
        }
    }
}
