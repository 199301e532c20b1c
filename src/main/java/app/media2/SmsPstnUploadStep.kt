/*
 * Continues an audio message send once the HTML page upload finishes. On a non-empty URL it sets
 * the message's SMS text to a link built from the helper's htmlUrl and key fragment, and stores an
 * MMS JSON body. It then notifies step4 with JSON snapshots of the message and the helper, and
 * signals that the message is ready. On failure it reports an error.
 */
package app.media2

import app.base.BaseApplication
import app.contact2.CommonHelper
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import org.json.JSONException
import org.json.JSONObject

class SmsPstnUploadStep(
    private val holder: DtPstnHelper.MsgSendProcedure,
    private val htmlState: Ref.ObjectRef<AudioMessageHelper>,
    private val callbackState: Ref.ObjectRef<DtPstnHelper.MsgSendContext>
) : ((String?, Throwable?) -> Unit) {

    override fun invoke(url: String?, error: Throwable?) {
        // Only whether url is empty is checked; the link comes from the helper's htmlUrl, not from
        // this argument. On failure the send context must also implement SendErrorListener or the
        // cast throws, and the upload error becomes the cause of an UploadHtmlError.
        if (!url.isNullOrEmpty()) {
            //sms text with the html link
            val smsMsg = holder.msg!!
            val smsHelper = htmlState.element
            val smsTag = smsHelper.logTag + ".getSmsContent"
            // The key fragment is sent as the k parameter of the page link.
            val htmlLink = smsHelper.htmlUrl + "?k=" + smsHelper.fakedImgUrlAccessKey
            TZLog.i(smsTag, "getSmsContent htmlLink = " + htmlLink)
            val smsContent = BaseApplication.instance!!.resources.getString(R.string.sms_received_voice, htmlLink)
            // The SMS text also becomes the message content, so both carry the same string.
            smsMsg.setSmsContent(smsContent + " .")
            holder.msg!!.setContent(holder.msg!!.getSmsContent())

            //mms content as json
            val mmsMsg = holder.msg!!
            val mmsHelper = htmlState.element
            val mmsTag = mmsHelper.logTag + ".getMMSContent"
            val jsonObj = JSONObject()
            try {
                jsonObj.put("big", mmsHelper.originAudioUrl)
                // len and size both take the audio file's byte length. A null imageFile throws
                // NullPointerException, which the JSONException catch does not take.
                jsonObj.put("len", mmsHelper.imageFile!!.length())
                jsonObj.put("size", mmsHelper.imageFile!!.length())
                // A null duration leaves the key out, because JSONObject.put drops null values.
                jsonObj.put("duration", mmsHelper.imageUploader?.getDuration())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val jsonRep = jsonObj.toString()
            TZLog.i(mmsTag, "getMMSContent jsonRep = " + jsonRep)
            mmsMsg.setMmsContent(jsonRep)

            val sendContext = callbackState.element
            sendContext.notifyStep("step4", mapOf(*arrayOf(
                Pair("DtSmsToPstnMessage", CommonHelper.pstnMessageToJson(holder.msg!!)),
                Pair("DtPstnVoiceMsgHelper", AudioMessageHelper.AudioMessageJsonWriter.toJson(htmlState.element))
            )))
            // The done signal comes only after the step4 notification.
            callbackState.element.notifyMSPInflateDone(holder)
        } else {
            (callbackState.element as DtPstnHelper.SendErrorListener)
                .onError(Throwable("UploadHtmlError", error), false)
        }
    }
}
