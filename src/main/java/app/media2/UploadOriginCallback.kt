/*
 * Runs after the original video upload. It reports step3 with JSON snapshots of the message and
 * the video helper. It then asks the helper to process the content URL with the message id,
 * timestamp and MMS token, chaining UploadHtmlCallback for the result. A null or empty URL reports
 * UploadOriginError instead.
 */
package app.media2

import app.contact2.CommonHelper
import kotlin.jvm.internal.Ref

internal class UploadOriginCallback(private val uploadState: DtPstnHelper.MsgSendProcedure,
                                    private val callbackHolder: Ref.ObjectRef<DtPstnHelper.MsgSendContext>,
                                    private val infoHolder: Ref.ObjectRef<PstnVideoMsgHelper>) : Function2<String?, Throwable?, Unit> {
    override fun invoke(originUrl: String?, e: Throwable?) {
        if (originUrl != null && originUrl.isNotEmpty()) {
            val callBack = callbackHolder.element
            // The snapshot is taken before processContentUrl, so it shows the state right after
            // the original upload.
            callBack.notifyStep("step3",
                    mapOf(Pair("DtSmsToPstnMessage", CommonHelper.pstnMessageToJson(uploadState.msg!!)), Pair("DtPstnVideoMsgHelper", PstnVideoMsgHelper.VideoMsgJson.toJson(infoHolder.element))))
            val info = infoHolder.element
            val msgId: String = uploadState.msg!!.msgId
            val msgTimestamp = uploadState.msg!!.msgTimestamp
            val mmsToken: String = uploadState.msg!!.mmsToken
            info.processContentUrl(msgId, msgTimestamp, mmsToken, UploadHtmlCallback(uploadState, infoHolder, callbackHolder))
        } else {
            (callbackHolder.element as DtPstnHelper.SendErrorListener).onError(Throwable("UploadOriginError", e), false)
        }
    }
}
