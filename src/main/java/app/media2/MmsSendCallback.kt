/*
 * Finishes filling an image message once an upload returns its URL string. A null or empty result
 * is reported through the context's SendErrorListener as "UploadHtmlError". Otherwise the message
 * gets its SMS text and its MMS JSON, both built from the shared PstnImageMsgHelper state. It then
 * reports step4 and hands the procedure back through notifyMSPInflateDone.
 */
package app.media2

import app.base.BaseApplication
import app.billing.CursorMapper
import com.tz.android.businessline.core.DeveloperServices
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import org.json.JSONException
import org.json.JSONObject
import app.contact2.CommonHelper

class MmsSendCallback(
  private val msp:DtPstnHelper.MsgSendProcedure,
  private val uploadStateRef:Ref.ObjectRef<PstnImageMsgHelper>,
  private val resultRef:Ref.ObjectRef<DtPstnHelper.MsgSendContext>
):(String?,Throwable?)->Unit{

  override fun invoke(first: String?, second:Throwable?) {
    if(first==null || first.length<=0){
      (resultRef.element as DtPstnHelper.SendErrorListener).onError(Throwable("UploadHtmlError",
          second),false)
    } else {
      // getSmsContent(msg, uploadState)
      val logTag2 = CursorMapper.appendBoth(StringBuilder(), uploadStateRef.element.logTag, ".getSmsContent")
      // The link is htmlUrl plus a "?k=" query carrying fakedImgUrlAccessKey; the formatted SMS
      // text gets a " ." suffix and also becomes content.
      val htmlLink = uploadStateRef.element.htmlUrl+"?k="+uploadStateRef.element.fakedImgUrlAccessKey
      TZLog.i(logTag2,"getSmsContent htmlLink = $htmlLink")
      msp.msg!!.smsContent = BaseApplication.instance!!.resources
          .getString(R.string.sms_received_photo, htmlLink)+" ."
      msp.msg!!.content = msp.msg!!.smsContent
      // getMMSContent(msg, uploadState)
      val logTag3 = CursorMapper.appendBoth(StringBuilder(), uploadStateRef.element.logTag, ".getMMSContent")
      val jsonRep = JSONObject().also{jo ->
        try {
          jo.put("big",uploadStateRef.element.originImgUrl)
          // "small" is added only when a thumbnail URL exists, and "len" and "size" both take the
          // image file's byte length.
          if(!uploadStateRef.element.thumbnailUrl.isNullOrEmpty()){
            jo.put("small",uploadStateRef.element.thumbnailUrl)
          }
          jo.put("len",uploadStateRef.element.imageFile!!.length())
          jo.put("size",uploadStateRef.element.imageFile!!.length())
          jo.put("swidth",uploadStateRef.element.thumbnailW)
          jo.put("sheight",uploadStateRef.element.thumbnailH)
        } catch (e:JSONException){
          // A JSONException keeps the fields put so far, and that partial object is still
          // serialized.
          e.printStackTrace()
        }
      }.toString()
      TZLog.i(logTag3,"getMMSContent jsonRep = "+jsonRep)
      msp.msg!!.mmsContent = jsonRep
      resultRef.element.notifyStep("step4", mapOf("DtSmsToPstnMessage" to CommonHelper.pstnMessageToJson(msp.msg!!),
          "DtPstnImgMsgHelper" to PstnImageMsgHelper.ImageMsgJson.toJson(uploadStateRef.element)))
      // If the developer switch key "INeedTestSendError" is present, "NotAllSendSuccess" is
      // reported even though the message is already filled.
      if(DeveloperServices.switches.containsKey("INeedTestSendError")){
        (resultRef.element as DtPstnHelper.SendErrorListener).onError(Throwable("NotAllSendSuccess", second), false)
      } else {
        resultRef.element.notifyMSPInflateDone(msp)
      }
    }
  }
}
