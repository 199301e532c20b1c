/*
 * Bridges a callback request to a suspended coroutine. This class is open, so a subclass may
 * override either callback, but the continuation still resumes only once.
 */
package app.api

import b3.EnumNameMapper
import kotlin.coroutines.Continuation
import me.syvovik.im.core.edgehttp.DtRequestCallBack
import me.syvovik.im.core.edgehttp.DtRequestFailedReason

/**
 * Resumes the waiting coroutine with the response, or with null when the request fails.
 */
open class DtHttpResumeCallBackTwelfth<T>(private val continuation: Continuation<T?>) : DtRequestCallBack<T>() {
    override fun onRequestFailed(requestFailedReason: DtRequestFailedReason) {
        EnumNameMapper.appendReasonAndLog(requestFailedReason, StringBuilder("DtHttp Request Failed "), "EdgeHttp.DtHttpUtil")
        // The failure becomes a successful null, so the suspended caller sees null rather than an
        // exception.
        continuation.resumeWith(Result.success(null))
    }

    override fun onRequestSuccessful(response: T) {
        continuation.resumeWith(Result.success(response))
    }
}
