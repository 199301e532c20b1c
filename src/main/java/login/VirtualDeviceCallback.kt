/*
 * Adapts the virtual-device-info edge request to a suspended coroutine. A failure logs its reason
 * and resumes with null, which easyLineLogin treats like a missing result, while a success resumes
 * with the parsed model.
 */
package login

import b3.EnumNameMapper
import kotlinx.coroutines.CancellableContinuation
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtRequestCallBack
import me.syvovik.im.core.edgehttp.DtRequestFailedReason
import me.syvovik.core.account.login.model.VirtualDeviceInfo
import kotlin.coroutines.resume

class VirtualDeviceCallback(val continuation: CancellableContinuation<DtBaseModel<VirtualDeviceInfo>?>) :
    DtRequestCallBack<DtBaseModel<VirtualDeviceInfo>>() {

    /**
     * Resuming with null instead of an exception keeps the login flow returning null rather than
     * throwing.
     */
    override fun onRequestFailed(requestFailedReason: DtRequestFailedReason) {
        EnumNameMapper.appendReasonAndLog(
            requestFailedReason,
            StringBuilder("DtHttp Request Failed "),
            "EdgeHttp.DtHttpUtil"
        )
        continuation.resume(null)
    }

    override fun onRequestSuccessful(response: DtBaseModel<VirtualDeviceInfo>) {
        // Erasure means only DtBaseModel is checked on the way in; another type throws
        // ClassCastException.
        continuation.resume(response)
    }
}
