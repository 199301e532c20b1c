/*
 * Continues an image send after the origin upload returns. A null or empty URL is reported as
 * "UploadOriginError". Otherwise step3 is reported with the message and image state as JSON.
 * processContentUrl then starts with an MmsSendCallback that shares the same refs and carries the
 * send on to step4.
 */
package app.media2

import app.contact2.CommonHelper
import kotlin.jvm.internal.Ref

class UploadOriginCallback2(
  private val msp:DtPstnHelper.MsgSendProcedure,
  private val resultRef:Ref.ObjectRef<DtPstnHelper.MsgSendContext>,
  private val uploadStateRef:Ref.ObjectRef<PstnImageMsgHelper>
):(String?,Throwable?)->Unit{

  override fun invoke(first: String?, second:Throwable?) {
    if(first==null || first.length<=0){
      (resultRef.element as DtPstnHelper.SendErrorListener).onError(Throwable("UploadOriginError",
          second),false)
    } else {
      resultRef.element.notifyStep("step3", mapOf(
          "DtSmsToPstnMessage" to CommonHelper.pstnMessageToJson(msp.msg!!),
          "DtPstnImgMsgHelper" to PstnImageMsgHelper.ImageMsgJson.toJson(uploadStateRef.element)))
      uploadStateRef.element.processContentUrl(msp.msg!!.msgId,msp.msg!!.msgTimestamp,
          msp.msg!!.mmsToken, MmsSendCallback(msp, uploadStateRef, resultRef))
    }
  }
}
