package app.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtRequestCallBack
import me.syvovik.im.core.edgehttp.DtRequestFailedReason

/**
 * Resumes the waiting request with the response. The waiting side takes a non-null result, so a
 * failure resumes with the failure reason itself.
 */
class ReplyMsgAddCallback(private val continuation: Continuation<Any>) : DtRequestCallBack<DtBaseModel<Any>>() {
    override fun onRequestFailed(requestFailedReason: DtRequestFailedReason) {
        TZLog.e("EdgeHttp.DtHttpUtil", "DtHttp Request Failed " + requestFailedReason)
        continuation.resume(requestFailedReason)
    }

    override fun onRequestSuccessful(response: DtBaseModel<Any>) {
        continuation.resume(response)
    }
}
