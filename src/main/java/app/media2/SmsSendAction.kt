/*
 * Fills a text message procedure: each call allocates a new message id, sets smsType 0 and puts
 * the same content in both smsContent and content, then reports the procedure as inflated.
 */
package app.media2

import app.media2.DtPstnHelper.MsgSendContext
import app.media2.DtPstnHelper.MsgSendProcedure
import app.messaging.network.TpClientManager
import kotlin.jvm.internal.Ref

class SmsSendAction(val content: String, val contextRef: Ref.ObjectRef<MsgSendContext?>) :
    (MsgSendContext, MsgSendProcedure) -> Unit {

    override fun invoke(ctx: MsgSendContext, msp: MsgSendProcedure) {
        // msp.msg must be non-null, or the !! throws.
        msp.msg!!.msgId = TpClientManager.getInstance().allocMessageId().toString()
        msp.msg!!.smsType = 0
        msp.msg!!.smsContent = content
        msp.msg!!.content = content
        // The notice goes to the context held in contextRef, not to the ctx argument.
        contextRef.element!!.notifyMSPInflateDone(msp)
    }
}
