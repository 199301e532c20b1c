/*
 * Runs after a video thumbnail upload. It reports step2, then schedules the original-video upload
 * on the main handler, with UploadOriginCallback as the next link. A clear action, a resolve task
 * and a deferred task share Ref holders for the log tag and the doingFlag and cachedCallback keys.
 * A null or empty URL reports UploadThumbError instead.
 */
package app.media2

import app.billing.ActionRunnable
import app.billing.DeferredTask
import app.contact2.CommonHelper
import kotlin.jvm.internal.Ref

internal class UploadThumbCallback(private val uploadState: DtPstnHelper.MsgSendProcedure,
                                   private val callbackHolder: Ref.ObjectRef<DtPstnHelper.MsgSendContext>,
                                   private val infoHolder: Ref.ObjectRef<PstnVideoMsgHelper>) : Function2<String?, Throwable?, Unit> {
    override fun invoke(imgUrl: String?, e: Throwable?) {
        if (imgUrl != null && imgUrl.isNotEmpty()) {
            val callBack = callbackHolder.element
            callBack.notifyStep("step2",
                    mapOf(Pair("DtSmsToPstnMessage", CommonHelper.pstnMessageToJson(uploadState.msg!!)), Pair("DtPstnVideoMsgHelper", PstnVideoMsgHelper.VideoMsgJson.toJson(infoHolder.element))))
            val info = infoHolder.element
            val callBacks = UploadOriginCallback(uploadState, callbackHolder, infoHolder)
            // Upload of the original: state shared between the posted tasks lives in refs
            val log = Ref.ObjectRef<String>()
            log.element = info.logTag + ".uploadOrigin"
            val doingFlag = Ref.ObjectRef<String>()
            doingFlag.element = "uploadOrigin_doing"
            val cachedCallback = Ref.ObjectRef<String>()
            cachedCallback.element = "uploadOrigin_call_cache"
            val clearAction = Ref.ObjectRef<ActionRunnable>()
            // ActionRunnable gets the same doingFlag and cachedCallback refs as DeferredTask, so
            // both work with the same keys.
            clearAction.element = ActionRunnable(info, doingFlag, cachedCallback, 5)

            // ResolveTask is held in a ref so DeferredTask reaches it through resolveTaskT.
            val resolveTaskT = Ref.ObjectRef<ResolveTask>()
            resolveTaskT.element = ResolveTask(info,
                    callBacks,
                    clearAction,
                    log)

            val deferredTask = DeferredTask(info,
                    doingFlag,
                    resolveTaskT,
                    cachedCallback)
            // Nothing uploads during this call; the chain resumes when mainHandler runs
            // deferredTask.
            DtPstnHelper.mainHandler.post(deferredTask)
        } else {
            (callbackHolder.element as DtPstnHelper.SendErrorListener).onError(Throwable("UploadThumbError", e), false)
        }
    }
}
