/*
 * Ties the end of a scoped coroutine to the caller's suspended continuation, converting each final
 * state to a Result through AnalyticsLogger before resuming.
 */
package app.coroutines

import app.chat.util.AnalyticsLogger
import app.common.ContinuationUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlinx.coroutines.AbstractCoroutine

// Coroutine whose result is handed back to [continuation] when it completes.
internal open class DispatchedContinuation<in T>(
    @JvmField val continuation: Continuation<T>,
    context: CoroutineContext,
) : AbstractCoroutine<T>(context, true), CoroutineStackFrame {

    /**
     * Completion resumes the intercepted continuation through BillingFlow.resumeCancellableWith,
     * while afterResume below resumes it directly without interception.
     */
    override fun afterCompletion(state: Any?) {
        BillingFlow.resumeCancellableWith(ContinuationUtils.intercept(continuation), AnalyticsLogger.toResult(state), null)
    }

    override fun afterResume(state: Any?) {
        continuation.resumeWith(AnalyticsLogger.toResult(state))
    }

    /**
     * Debug stack walking continues into the wrapped continuation when that continuation is itself
     * a stack frame; this coroutine adds no frame element of its own.
     */
    final override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    final override fun getStackTraceElement(): StackTraceElement? = null

    final override val isScopedCoroutine: Boolean
        get() = true
}
