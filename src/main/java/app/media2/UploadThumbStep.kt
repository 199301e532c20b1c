/*
 * Runs after the thumbnail upload. With a usable URL it reports "step2", carrying JSON for both
 * the message and the image helper. It then posts a SwitchTask to the main handler, holding a
 * DeferredTask that calls UploadOriginCallback2 when the origin upload ends. A missing URL is
 * reported as an error instead.
 */
package app.media2

import app.media2.DtPstnHelper.MsgSendContext
import app.media2.DtPstnHelper.MsgSendProcedure
import app.billing.DeferredTask
import app.billing.DispatchRunnable2
import app.billing.SwitchTask
import app.contact2.CommonHelper
import kotlin.jvm.internal.Ref

/**
 * Runs when the thumbnail upload ends. thumbUrl is the thumbnail result and error is the cause, if there
 * is one.
 */
class UploadThumbStep(val msp : MsgSendProcedure, val ctxRef : Ref.ObjectRef<MsgSendContext>, val stateRef : Ref.ObjectRef<PstnImageMsgHelper>) : Function2<String?,Throwable?,Unit> {
    override fun invoke(thumbUrl: String?, error: Throwable?) {
        // An empty URL counts as a failure, just like null.
        if(null == thumbUrl || thumbUrl.length <= 0) {
            // The original error, which may be null, becomes the cause of a new UploadThumbError
            // throwable.
            ctxRef.element.onError(Throwable("UploadThumbError", error), false)
        } else {
            // The helper JSON is a snapshot taken before the origin upload starts.
            ctxRef.element.notifyStep("step2", mapOf(Pair("DtSmsToPstnMessage", CommonHelper.pstnMessageToJson(msp.msg!!)),
                    Pair("DtPstnImgMsgHelper", PstnImageMsgHelper.ImageMsgJson.toJson(stateRef.element))))
            /**
             * @note 在这里插入图片也就是原片的上传逻辑 body or origin upload
             */
            val state = stateRef.element
            // Gets the same msp, ctxRef and stateRef, so the final step works on the same message
            // and helper objects.
            val uploadCallback = UploadOriginCallback2(msp, ctxRef, stateRef)
            val logTag = Ref.ObjectRef<String>().apply { element = "${state.logTag}.uploadOrigin" }
            val doing = Ref.ObjectRef<String>().apply { element = "uploadOrigin_doing" }
            val callCache = Ref.ObjectRef<String>().apply { element = "uploadOrigin_call_cache" }
            val dispatch = Ref.ObjectRef<Any>().apply { element = DispatchRunnable2(state, doing, callCache, 3) }
            val deferred = Ref.ObjectRef<Any>().apply { element = DeferredTask(2, state, uploadCallback, logTag, dispatch) }
            DtPstnHelper.mainHandler.post(SwitchTask(2, state, deferred, callCache, doing))
        }
    }
}
