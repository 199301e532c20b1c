/*
 * Callback for a gateway lookup that binds the returned list into the shared send context and then
 * either reports a failure or sends the business card.
 */
package app.media2

import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.SMSGatewayItem

class GatewayResultHandler2(
  private val dataSource:DtPstnHelper.BusinessCardInfo,
  private val resultRef:Ref.ObjectRef<DtPstnHelper.MsgSendContext>
):(List<SMSGatewayItem>?,Throwable?)->Unit{

  override fun invoke(first:List<SMSGatewayItem>?,
      second:Throwable?){
    // Binding happens before the empty check, so a null or empty list is still bound to the
    // context.
    resultRef.element.bindGateways(first)
    if(first==null || first.isEmpty()){
      (resultRef.element as DtPstnHelper.SendErrorListener)
        .onError(Throwable("GateWayError", second), false)
    }else{
      resultRef.element.forEachProcedure(BusinessCardSender(dataSource,resultRef))
    }
  }
}
