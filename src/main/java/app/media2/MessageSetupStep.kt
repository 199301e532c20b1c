/*
 * Fills in the outgoing message's id, type and token, reports step1 with a JSON snapshot of it,
 * then posts the thumbnail upload step on the main handler.
 */
package app.media2

import app.messaging.network.TpClientManager
import app.contact2.CommonHelper
import kotlin.jvm.internal.Ref.ObjectRef

class MessageSetupStep(val mmsSeed: String
                     , val contextHolder: ObjectRef<DtPstnHelper.MsgSendContext>
                     , val sessionHolder: ObjectRef<AudioMessageHelper>
                     )
                    : (DtPstnHelper.MsgSendContext, DtPstnHelper.MsgSendProcedure) -> Unit {
    override fun invoke(ctx: DtPstnHelper.MsgSendContext, msp: DtPstnHelper.MsgSendProcedure) {
        msp.msg!!.msgId = TpClientManager.getInstance().allocMessageId().toString()
        msp.msg!!.smsType = 4
        // The token comes from the seed (the file name in GatewayListCallback) and the first
        // target number, so the target list must not be empty.
        msp.msg!!.mmsToken = DtPstnHelper.lookupByIds(mmsSeed, msp.msg!!.targetPhoneNumberList[0]);
        msp.msg!!.setMmsTokenFlag();
        contextHolder.element.notifyStep("step1", mapOf( Pair("DtSmsToPstnMessage", CommonHelper.pstnMessageToJson(msp.msg!!)) ))
        val thumbStep = ThumbUploadStep(msp, contextHolder, sessionHolder)
        val session = sessionHolder.element
        DtPstnHelper.mainHandler.post(FailureCallbackRunnable(thumbStep, 1))
    }
}
