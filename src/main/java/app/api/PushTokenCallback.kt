/*
 * Waits for the native push-token registration response, then unregisters itself and logs the
 * response.
 */
package app.api

import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.DTRestCallBase
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI

class PushTokenCallback(private val continuation: Ref.ObjectRef<String?>) : TpClientForJNI.SimpleNativeCallback() {

    override fun onRegisterPushToken(base: DTRestCallBase?) {
        super.onRegisterPushToken(base)
        // Unregistering here means this instance handles only the first response. The referenced
        // string is read only at log time, for use as the tag.
        TpClientForJNI.INSTANCE.removeNativeCallback(this)
        TZLog.i(continuation.element, "registerPushToken rsp with:$base")
    }
}
