/*
 * Prepares a PSTN image message and starts the thumbnail upload. It assigns a fresh message id,
 * sets smsType and the MMS token looked up for the first target number, and reports "step1" with
 * the message JSON. It then posts a BackgroundTask to the main handler, holding the doing and
 * cache keys and a CacheTask whose continuation is UploadThumbStep.
 */
package app.media2

import app.media2.DtPstnHelper.MsgSendContext
import app.media2.DtPstnHelper.MsgSendProcedure
import app.async.BackgroundTask
import app.billing.CallbackRunnable
import app.contact2.CommonHelper
import app.messaging.network.TpClientManager
import kotlin.jvm.internal.Ref

class UploadThumbAction(val mmsPrefix : String, val ctxRef : Ref.ObjectRef<MsgSendContext>, val stateRef : Ref.ObjectRef<PstnImageMsgHelper>) : Function2<MsgSendContext,MsgSendProcedure,Unit> {
    override fun invoke(ctx: MsgSendContext, msp: MsgSendProcedure) {
        // Each step here uses msp.msg with !!, so a null message throws before anything is posted.
        msp.msg!!.msgId = "${TpClientManager.getInstance().allocMessageId()}"
        msp.msg!!.smsType = 1
        // Only the first target decides the token; an empty list or a non-String element throws
        // here.
        val toUserId = msp.msg!!.targetPhoneNumberList[0] as String
        msp.msg!!.mmsToken = DtPstnHelper.lookupByIds(mmsPrefix, toUserId)
        msp.msg!!.setMmsTokenFlag()
        // Steps are reported through ctxRef.element, not through the ctx parameter.
        ctxRef.element.notifyStep("step1", mapOf(Pair("DtSmsToPstnMessage", CommonHelper.pstnMessageToJson(msp.msg!!))))
        //the thumb and origin upload logic. divide into 2 steps.
        val state = stateRef.element
        // Receives the thumbnail URL or error, and continues to the origin upload.
        val thumbStep = UploadThumbStep(msp, ctxRef, stateRef)
        val logTag = Ref.ObjectRef<String>().apply { element = "${state.logTag}.uploadThumb" }
        val doing = Ref.ObjectRef<String>().apply { element = "uploadThumb_doing" }
        val callCache = Ref.ObjectRef<String>().apply { element = "uploadThumb_call_cache" }
        val callback = Ref.ObjectRef<Any>().apply { element = CallbackRunnable(state, doing, callCache, 4) }
        val cacheTask = Ref.ObjectRef<Any>().apply { element = CacheTask(state, thumbStep, callback, logTag) }
        DtPstnHelper.mainHandler.post(BackgroundTask(state, doing, cacheTask, callCache, 2))
    }
}
