/*
 * Turns a callback-based edge HTTP request into a suspended coroutine by resuming the given
 * continuation with the request's outcome.
 */
package app.api

import b3.EnumNameMapper
import kotlinx.coroutines.CancellableContinuation
import me.syvovik.im.core.edgehttp.DtRequestCallBack
import me.syvovik.im.core.edgehttp.DtRequestFailedReason

open class EdgeHttpResumeCallback3<T>(private val continuation: CancellableContinuation<T?>) : DtRequestCallBack<T>() {
    /**
     * A failure is logged with its reason and then resumed as a null result, not an exception, so
     * the awaiting caller must treat null as failure.
     */
    override fun onRequestFailed(requestFailedReason: DtRequestFailedReason) {
        EnumNameMapper.appendReasonAndLog(requestFailedReason, StringBuilder("DtHttp Request Failed "), "EdgeHttp.DtHttpUtil")
        continuation.resumeWith(Result.success(null))
    }

    override fun onRequestSuccessful(rawData: T) {
        continuation.resumeWith(Result.success(rawData))
    }

}
