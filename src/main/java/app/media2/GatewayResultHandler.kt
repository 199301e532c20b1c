package app.media2

import android.net.Uri
import kotlin.jvm.internal.Ref

class GatewayResultHandler(
    private val contextRef: Ref.ObjectRef<DtPstnHelper.MsgSendContext>,
    private val uri: Uri,
    private val sourceName: String,
) : (List<Any>?, Throwable?) -> Unit {
    override fun invoke(gateways: List<Any>?, error: Throwable?) {
        // Gateways are bound before the check, so a null or empty list is bound too.
        this.contextRef.element.bindGateways(gateways)
        // Only a non-empty list starts sending. Otherwise the error path casts the context to
        // DefaultMsgSendContext and reports "GateWayError".
        if (gateways != null && !gateways.isEmpty()) {
            val innerTaskRef = Ref.ObjectRef<PstnVideoMsgHelper>()
            innerTaskRef.element = PstnVideoMsgHelper(this.uri, this.contextRef.element)
            this.contextRef.element.notifyMSPInflateDone(
                PstnMessageUploadStep(
                    this.sourceName,
                    this.contextRef,
                    innerTaskRef
                )
            )
            return
        }
        (this.contextRef.element as DtPstnHelper.DefaultMsgSendContext)
            .onError(Throwable("GateWayError", error), false)
    }
}
