/*
 * Acts as the callback for the map page upload of one send procedure. The page link and map image
 * details are read from the shared LocationMessageHelper, and the callback's URL only decides
 * success. Those details are written into the procedure's message before the step is reported. A
 * null or empty result ends the send through the context's error listener instead.
 */
package app.media2

import app.base.BaseApplication
import app.contact2.CommonHelper
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import org.json.JSONException
import org.json.JSONObject

/**
 * Last step of a location MMS: with the map page uploaded, fills the SMS text (the page link) and
 * the MMS JSON (the map image), reports "step4" and hands the procedure on to be sent.
 */
class PstnSmsContentBuilder(
    private val msp: DtPstnHelper.MsgSendProcedure,
    private val locationHelperRef: Ref.ObjectRef<LocationMessageHelper>,
    private val contextRef: Ref.ObjectRef<DtPstnHelper.MsgSendContext>
) : (String?, Throwable?) -> Unit {
    override fun invoke(htmlUrl: String?, error: Throwable?) {
        // Null and empty URLs both fail. The context is cast to SendErrorListener, so a context
        // that is not one throws ClassCastException here.
        if (htmlUrl.isNullOrEmpty()) {
            (contextRef.element as DtPstnHelper.SendErrorListener).onError(Throwable("UploadHtmlError", error), false)
            return
        }
        val helper = locationHelperRef.element
        // The link in the text comes from the helper's htmlUrl; the callback argument was only
        // checked above.
        val htmlLink = helper.htmlUrl
        TZLog.i(helper.logTag + ".getSmsContent", "getSmsContent htmlLink = $htmlLink")
        // The formatted string gets " ." appended, and content mirrors smsContent; msg must be
        // non-null or !! throws.
        msp.msg!!.smsContent = BaseApplication.instance!!.resources.getString(R.string.sms_received_location, htmlLink) + " ."
        msp.msg!!.content = msp.msg!!.smsContent
        val json = JSONObject()
        try {
            json.put("big", helper.originImgUrl)
            json.put("bwidth", helper.originImgW)
            json.put("bheight", helper.originImgH)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        TZLog.i(helper.logTag + ".getMMSContent", "getMMSContent jsonRep = $json")
        // mmsContent is the JSON text with the big, bwidth and bheight keys, for example an image
        // URL with 640 and 480.
        msp.msg!!.mmsContent = json.toString()
        contextRef.element.notifyStep("step4", mapOf("DtSmsToPstnMessage" to CommonHelper.pstnMessageToJson(msp.msg!!),
            "DtPstnLocationMsgHelper" to LocationMessageHelper.LocationMessageJsonWriter.toJson(helper)))
        // Runs last, after step4 is reported, so the procedure is handed on with all three text
        // fields filled.
        contextRef.element.notifyMSPInflateDone(msp)
    }
}
