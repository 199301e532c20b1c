/*
 * Receives the native login response, cancels the pending timeout job, resumes the waiting
 * sendLoginCommand caller and unregisters itself through the shared ObjectRef. If the timeout has
 * already resumed the caller, the second resume throws IllegalStateException, which is logged
 * instead of propagated.
 */
package login

import kotlin.jvm.internal.Ref.ObjectRef
import me.syvovik.app.im.datatype.DTLoginResponse
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Job

class LoginResponseCallback(val continuation: Continuation<DTLoginResponse?>, val job: ObjectRef<Job?>, val simpleNativeCallback: ObjectRef<TpClientForJNI.SimpleNativeCallback?>) :
    TpClientForJNI.SimpleNativeCallback() {
    override fun onLoginResponse(response: DTLoginResponse?) {
        // job.element is assigned before this callback is constructed.
        job.element!!.cancel()

        try {
            continuation.resume(response)
        } catch (e: IllegalStateException) {
            TZLog.e(LoginHelper.TAG, e.message)
        }
        TpClientForJNI.INSTANCE.removeNativeCallback(simpleNativeCallback.element)
    }
}
