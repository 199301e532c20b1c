package app.api

import androidx.appcompat.widget.d1_2
import b3.EnumNameMapper
import kotlinx.coroutines.CancellableContinuation
import me.syvovik.im.core.edgehttp.DtRequestCallBack
import me.syvovik.im.core.edgehttp.DtRequestFailedReason

class EdgeHttpResumeCallback9(private val continuation: CancellableContinuation<Any?>) : DtRequestCallBack() {
    override fun onRequestFailed(requestFailedReason: DtRequestFailedReason) {
        EnumNameMapper.logFailure(requestFailedReason, d1_2.d(requestFailedReason, "requestFailedReason", "DtHttp Request Failed "), "EdgeHttp.DtHttpUtil")
        continuation.resumeWith(Result.success(null))
    }

    override fun onRequestSuccessful(rawData: Any?) {
        // Failure resumes with a null success rather than an exception, so the awaiting caller
        // receives null and must check for it.
        continuation.resumeWith(Result.success(rawData))
    }

}
