package app.media2

import android.net.Uri
import kotlin.jvm.internal.Ref.ObjectRef

class GatewayListCallback( val contextHolder: ObjectRef<DtPstnHelper.MsgSendContext>
                       , val fileUri: Uri
                       , val fileName: String
                       )
                    : (MutableList<Gateway>?, Throwable?) -> Unit {
    override fun invoke(list: MutableList<Gateway>?, error: Throwable? ) {
        contextHolder.element.setGateways(list);
        if (list != null && list.size > 0){
            val sessionHolder = ObjectRef<AudioMessageHelper>().apply { AudioMessageHelper(fileUri, contextHolder.element).let { this.element = it } }
            contextHolder.element.runProcedure(MessageSetupStep(fileName, contextHolder, sessionHolder))
        }
        else {
            val pstnSendError = Throwable("GateWayError", error)
            contextHolder.element.onFailed(pstnSendError, false)
        }
    }
}
