/*
 * Receives the gateway lookup result for a PSTN media message and stores it on the send context.
 * It then either starts the upload step for each procedure or reports a gateway error.
 */
package app.media2

import android.net.Uri
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.SMSGatewayItem

class GatewayResultHandler(
    private val contextRef: Ref.ObjectRef<DtPstnHelper.MsgSendContext>,
    private val uri: Uri,
    private val sourceName: String,
) : (List<SMSGatewayItem>?, Throwable?) -> Unit {
    override fun invoke(gateways: List<SMSGatewayItem>?, error: Throwable?) {
        this.contextRef.element.bindGateways(gateways)
        // Only a non-empty list starts sending. Otherwise the error path reports "GateWayError".
        if (gateways != null && !gateways.isEmpty()) {
            // The PstnVideoMsgHelper is wrapped in a Ref, so every PstnMessageUploadStep run by
            // forEachProcedure shares the same helper instance.
            val innerTaskRef = Ref.ObjectRef<PstnVideoMsgHelper>()
            innerTaskRef.element = PstnVideoMsgHelper(this.uri, this.contextRef.element)
            this.contextRef.element.forEachProcedure(
                PstnMessageUploadStep(
                    this.sourceName,
                    this.contextRef,
                    innerTaskRef
                )
            )
            return
        }
        // The original error, which may be null, is kept as the cause.
        this.contextRef.element
            .onError(Throwable("GateWayError", error), false)
    }
}
