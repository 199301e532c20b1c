/*
 * Handles a gateway lookup result for a text message. The gateways are bound to the send context
 * first; an empty result is reported as a GateWayError, and otherwise an SmsSendAction is run for
 * each procedure.
 */
package app.media2

import app.media2.DtPstnHelper.MsgSendContext
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.SMSGatewayItem

class GatewayCheckHandler(private val content: String, private val contextRef: Ref.ObjectRef<MsgSendContext?>) :
    (List<SMSGatewayItem>?, Throwable?) -> Unit {
    override fun invoke(list: List<SMSGatewayItem>?, error: Throwable?) {
        // 是否找到可用的 gateway
        contextRef.element!!.bindGateways(list)
        if (list == null || list.isEmpty()) {
            (contextRef.element as DtPstnHelper.SendErrorListener).onError(Throwable("GateWayError", error), false)
        } else {
            contextRef.element!!.forEachProcedure(
                SmsSendAction(
                    content,
                    contextRef
                )
            )
        }
    }
}
