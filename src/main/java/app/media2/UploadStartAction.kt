/*
 * Starts sending a location message. It gives the message a new id, SMS type 2 and an MMS token,
 * reports step1, then schedules the thumbnail upload on the main handler. ThumbUploadCallback2
 * continues the flow when the upload returns.
 */
package app.media2

import app.messaging.network.TpClientManager
import app.contact2.CommonHelper
import kotlin.jvm.internal.Ref

class UploadStartAction(
    private val tokenKey: String,
    private val contextRef: Ref.ObjectRef<DtPstnHelper.MsgSendContext>,
    private val locationHelperRef: Ref.ObjectRef<LocationMessageHelper>
    ) : ((DtPstnHelper.MsgSendContext, DtPstnHelper.MsgSendProcedure) -> Unit) {
    override fun invoke(ctx: DtPstnHelper.MsgSendContext, msp: DtPstnHelper.MsgSendProcedure) {
        msp.msg!!.msgId =
            TpClientManager.getInstance().allocMessageId().toString()
        msp.msg!!.setSmsType(2)
        // The token is looked up from the key and the first target number, so an empty list throws
        // here.
        msp.msg!!.mmsToken = DtPstnHelper.lookupByIds(tokenKey, msp.msg!!.targetPhoneNumberList[0] as String)
        msp.msg!!.setMmsTokenFlag()
        // Step1 is reported before any upload, so the step listener already sees the id and token.
        contextRef.element.notifyStep("step1",
            mapOf("DtSmsToPstnMessage" to CommonHelper.pstnMessageToJson(msp.msg!!))
        )
        val helper = locationHelperRef.element
        val callback = ThumbUploadCallback2(msp, contextRef, locationHelperRef)
        // For example, a logTag of "Loc" gives "Loc.uploadThumb".
        val tag = "${helper.logTag}.uploadThumb"
        val doingKey = "uploadThumb_doing"
        val callCacheKey = "uploadThumb_call_cache"
        // This uses the same two keys as runOrCache, so the helper can end the call it started.
        val onFinished: () -> Unit = { helper.finishCall(doingKey, callCacheKey) }
        val upload: () -> Unit = { helper.doUploadThumb(tag, callback, onFinished) }
        // The upload runs on the helper's handler; a call made while one is running is cached.
        DtPstnHelper.mainHandler.post { helper.runOrCache(doingKey, upload, callCacheKey) }
    }
}
