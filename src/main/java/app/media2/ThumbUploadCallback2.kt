/*
 * Handles the result of the thumbnail upload that UploadStartAction schedules. A non-empty URL
 * reports step2 to the send context and posts a map HTML upload task. Anything else is passed to
 * the context as an UploadThumbError error.
 */
package app.media2

import app.contact2.CommonHelper
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.util.TZAsyncTaskHelper

class ThumbUploadCallback2(
    private val msp: DtPstnHelper.MsgSendProcedure,
    private val contextRef: Ref.ObjectRef<DtPstnHelper.MsgSendContext>,
    private val locationHelperRef: Ref.ObjectRef<LocationMessageHelper>
) : ((String?, Throwable?) -> Unit) {
    override fun invoke(urlStr: String?, error: Throwable?) {
        // Null and empty strings both count as failure.
        if (urlStr?.isNotEmpty() == true) {
            // The step2 payload holds JSON for the message and for the location helper.
            contextRef.element.notifyStep("step2", mapOf(
                "DtSmsToPstnMessage" to CommonHelper.pstnMessageToJson(msp.msg!!),
                "DtPstnLocationMsgHelper" to LocationMessageHelper.LocationMessageJsonWriter.toJson(locationHelperRef.element)))
            // The task takes the message timestamp, MMS token and id set earlier by
            // UploadStartAction, plus a PstnSmsContentBuilder that shares the same references.
            TZAsyncTaskHelper.get()
                .post(MapHtmlUploadTask(
                    locationHelperRef.element,
                    msp.msg!!.msgTimestamp,
                    msp.msg!!.mmsToken,
                    msp.msg!!.msgId,
                    PstnSmsContentBuilder(msp, locationHelperRef, contextRef)))
        } else {
            (contextRef.element as DtPstnHelper.SendErrorListener).onError(
                Throwable("UploadThumbError", error), false)
        }
    }
}
