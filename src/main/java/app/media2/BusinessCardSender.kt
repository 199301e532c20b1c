package app.media2

import app.media2.DtPstnHelper.BusinessCardInfo
import app.media2.DtPstnHelper.MsgSendContext
import app.media2.DtPstnHelper.MsgSendProcedure
import app.messaging.network.TpClientManager
import kotlin.jvm.internal.Ref

/** Sends a business card to each procedure's number as a text: one line per filled field. */
class BusinessCardSender(val card: BusinessCardInfo, val contextRef: Ref.ObjectRef<MsgSendContext>) :
    (MsgSendContext, MsgSendProcedure) -> Unit {

    override fun invoke(ctx: MsgSendContext, msp: MsgSendProcedure) {
        val content = listOf(card.name, card.number, card.company, card.email, card.address)
            .filter { !it.isNullOrEmpty() }.joinToString("\n")
        msp.msg!!.msgId = TpClientManager.getInstance().allocMessageId().toString()
        msp.msg!!.smsType = 0
        msp.msg!!.smsContent = content
        msp.msg!!.content = content
        contextRef.element.notifyMSPInflateDone(msp)
    }
}
