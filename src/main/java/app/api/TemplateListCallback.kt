package app.api

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.edgehttp.DtRequestCallBack
import me.syvovik.im.core.edgehttp.DtRequestFailedReason

/**
 * Resumes the waiting request with the response; a failure is logged and resumes with null.
 */
open class TemplateListCallback<T>(private val continuation: Continuation<T?>) : DtRequestCallBack<T>() {
    override fun onRequestFailed(requestFailedReason: DtRequestFailedReason) {
        TZLog.e("EdgeHttp.DtHttpUtil", "DtHttp Request Failed " + requestFailedReason)
        continuation.resume(null)
    }

    override fun onRequestSuccessful(response: T) {
        continuation.resume(response)
    }
}
