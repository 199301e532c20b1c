package app.media2

import android.net.Uri
import app.media2.DtPstnHelper.MsgSendContext
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.SMSGatewayItem

/**
 * Gateway answer for an image send: with gateways, one image helper is shared by every procedure,
 * each starting with its thumbnail upload; without, the send fails with "GateWayError".
 */
class ImageGatewayHandler(
    private val context: MsgSendContext,
    private val uri: Uri,
    private val sourceName: String,
) : (List<SMSGatewayItem>?, Throwable?) -> Unit {
    override fun invoke(gateways: List<SMSGatewayItem>?, error: Throwable?) {
        context.bindGateways(gateways)
        if (gateways == null || gateways.isEmpty()) {
            context.onError(Throwable("GateWayError", error), false)
            return
        }
        val contextRef = Ref.ObjectRef<MsgSendContext>().also { it.element = context }
        val helperRef = Ref.ObjectRef<PstnImageMsgHelper>().also { it.element = PstnImageMsgHelper(uri, context) }
        context.forEachProcedure(UploadThumbAction(sourceName, contextRef, helperRef))
    }
}
