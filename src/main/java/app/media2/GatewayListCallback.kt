/*
 * Handles the gateway list result: the gateways are bound to the send context, then a non-empty
 * list starts message setup with a new audio helper, while a null or empty list ends the send as
 * failed.
 */
package app.media2

import android.net.Uri
import kotlin.jvm.internal.Ref.ObjectRef
import me.syvovik.app.im.datatype.SMSGatewayItem

class GatewayListCallback( val contextHolder: ObjectRef<DtPstnHelper.MsgSendContext>
                       , val fileUri: Uri
                       , val fileName: String
                       )
                    : (List<SMSGatewayItem>?, Throwable?) -> Unit {
    override fun invoke(list: List<SMSGatewayItem>?, error: Throwable? ) {
        // Binding comes before the check, so a null or empty list is bound too.
        contextHolder.element.bindGateways(list);
        if (list != null && list.size > 0){
            val sessionHolder = ObjectRef<AudioMessageHelper>().apply { AudioMessageHelper(fileUri, contextHolder.element).let { this.element = it } }
            contextHolder.element.forEachProcedure(MessageSetupStep(fileName, contextHolder, sessionHolder))
        }
        else {
            // The cause is null when the list came back empty without an error.
            val pstnSendError = Throwable("GateWayError", error)
            contextHolder.element.onError(pstnSendError, false)
        }
    }
}
