/*
 * Handles a gateway lookup result for a location message. The gateways are bound to the send
 * context first, and a null or empty list is reported as a GateWayError. Otherwise a new
 * LocationMessageHelper is built from the location, the Uri and the context, and an
 * UploadStartAction carrying htmlUrl is run for each procedure.
 */
package app.media2

import android.net.Uri
import app.media2.DtPstnHelper.MsgSendContext
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.SMSGatewayItem

class LocationUploadHandler(
    private val contextRef: Ref.ObjectRef<MsgSendContext>,
    private val locationDecoder: DtPstnHelper.LocationInfo,
    private val uri: Uri,
    private val htmlUrl: String
) : (List<SMSGatewayItem>?, Throwable?) -> Unit {
    override fun invoke(list: List<SMSGatewayItem>?, throwable: Throwable?) {
        contextRef.element!!.bindGateways(list)
        if (list == null || list.isEmpty()) {
            (contextRef.element as DtPstnHelper.SendErrorListener).onError(Throwable("GateWayError", throwable), false)
        } else {
            // One helper is created per lookup and handed to the action by reference.
            val ref = Ref.ObjectRef<LocationMessageHelper>()
            ref.element = LocationMessageHelper(locationDecoder, uri, contextRef.element)
            contextRef.element!!.forEachProcedure(
                UploadStartAction(
                    htmlUrl,
                    contextRef,
                    ref
                )
            )
        }
    }
}
