/*
 * Runs after a video message's HTML page upload. It builds the SMS text and the MMS JSON, reports
 * step4 and hands the procedure back to the send context. Ref holders give the chained callbacks
 * the same helper and context. A null or empty URL instead reports UploadHtmlError through the
 * context as a SendErrorListener.
 */
package app.media2

import app.base.BaseApplication
import app.contact2.CommonHelper
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import org.json.JSONException
import org.json.JSONObject

internal class UploadHtmlCallback(private val uploadState: DtPstnHelper.MsgSendProcedure,
                                  private val infoHolder: Ref.ObjectRef<PstnVideoMsgHelper>,
                                  private val callbackHolder: Ref.ObjectRef<DtPstnHelper.MsgSendContext>) : Function2<String?, Throwable?, Unit> {
    override fun invoke(htmlUrl: String?, e: Throwable?) {
        // The htmlUrl argument is only tested here; the link itself is built from the helper's
        // htmlUrl field.
        if (htmlUrl != null && htmlUrl.isNotEmpty()) {
            val smsMsg = uploadState.msg!!
            val smsInfo = infoHolder.element
            val smsTag = smsInfo.logTag + ".getSmsContent"
            val htmlLink = smsInfo.htmlUrl + "?k=" + smsInfo.fakedImgUrlAccessKey
            TZLog.i(smsTag, "getSmsContent htmlLink = $htmlLink")
            val context = BaseApplication.instance!!
            val content = context.resources.getString(R.string.sms_received_video, htmlLink)
            // Appends a space and a period, and content then mirrors the SMS text.
            smsMsg.smsContent = "$content ."
            uploadState.msg!!.content = uploadState.msg!!.smsContent

            val mmsMsg = uploadState.msg!!
            val mmsInfo = infoHolder.element
            val mmsTag = mmsInfo.logTag + ".getMMSContent"
            val jsonObj = JSONObject()
            // A JSONException only prints a stack trace, and any keys put before it stay in the
            // JSON.
            try {
                jsonObj.put("big", mmsInfo.originVideoUrl)
                if (!mmsInfo.thumbnailUrl.isNullOrEmpty()) {
                    jsonObj.put("small", mmsInfo.thumbnailUrl)
                }
                // len and size both hold the file's byte length, and imageFile must be non-null
                // here.
                jsonObj.put("len", mmsInfo.imageFile!!.length())
                jsonObj.put("size", mmsInfo.imageFile!!.length())
                jsonObj.put("swidth", mmsInfo.thumbnailW)
                jsonObj.put("sheight", mmsInfo.thumbnailH)
                jsonObj.put("bwidth", mmsInfo.originVideoW)
                jsonObj.put("bheight", mmsInfo.originVideoH)
                // A null uploader gives null, which JSONObject.put treats as removing the duration
                // key.
                jsonObj.put("duration", mmsInfo.uploader?.duration())
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
            val jsonRep = jsonObj.toString()
            TZLog.i(mmsTag, "getMMSContent jsonRep = $jsonRep")
            mmsMsg.mmsContent = jsonRep

            val callBack = callbackHolder.element
            callBack.notifyStep("step4",
                    mapOf(Pair("DtSmsToPstnMessage", CommonHelper.pstnMessageToJson(uploadState.msg!!)), Pair("DtPstnVideoMsgHelper", PstnVideoMsgHelper.VideoMsgJson.toJson(infoHolder.element))))
            callbackHolder.element.notifyMSPInflateDone(uploadState)
        } else {
            (callbackHolder.element as DtPstnHelper.SendErrorListener).onError(Throwable("UploadHtmlError", e), false)
        }
    }
}
