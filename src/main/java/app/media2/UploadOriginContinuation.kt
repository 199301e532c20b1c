/*
 * Continues the send after the origin upload: a non-empty result reports step3 with message and
 * audio-helper JSON, then has the audio helper process the content url with the message id,
 * timestamp and token, continuing in SmsPstnUploadStep; anything else fails with
 * UploadOriginError.
 */
package app.media2

import app.contact2.CommonHelper
import kotlin.jvm.internal.Ref.ObjectRef

class UploadOriginContinuation(
        val mspHolder: DtPstnHelper.MsgSendProcedure,
        val contextHolder: ObjectRef<DtPstnHelper.MsgSendContext>,
        val sessionHolder: ObjectRef<AudioMessageHelper>
) : (String?, Throwable?) -> Unit {
    override fun invoke(src: String?, error: Throwable?) {
        if (src != null && src.length > 0) {
            contextHolder.element.notifyStep("step3", mapOf( Pair("DtSmsToPstnMessage", CommonHelper.pstnMessageToJson(mspHolder.msg!!))  , Pair("DtPstnVoiceMsgHelper", AudioMessageHelper.AudioMessageJsonWriter.toJson(sessionHolder.element))) )
            // SmsPstnUploadStep takes the session holder before the context holder, unlike the
            // other steps.
            sessionHolder.element.processContentUrl(mspHolder.msg!!.msgId, mspHolder.msg!!.msgTimestamp, mspHolder.msg!!.mmsToken, SmsPstnUploadStep(mspHolder, sessionHolder, contextHolder))
            return;
        }
        // the error is wrapped and reported to the context, so the send ends as failed
        val pstnSendError = Throwable("UploadOriginError", error)
        contextHolder.element.onError(pstnSendError, false)
        return
    }
}
