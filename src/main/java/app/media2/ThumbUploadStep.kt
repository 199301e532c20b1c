package app.media2

import app.base.BaseApplication
import app.contact2.CommonHelper
import kotlin.jvm.internal.Ref.ObjectRef
import util.UploadFinishAction

class ThumbUploadStep(
        val mspHolder: DtPstnHelper.MsgSendProcedure,
        val contextHolder: ObjectRef<DtPstnHelper.MsgSendContext>,
        val sessionHolder: ObjectRef<AudioMessageHelper>
) : (String?, Throwable?) -> Unit {
    override fun invoke(src: String?, error: Throwable?) {
        if (src != null && src.length > 0){
            contextHolder.element.notifyStep("step2", mapOf( Pair("DtSmsToPstnMessage", CommonHelper.pstnMessageToJson(mspHolder.msg!!)), Pair("DtPstnVoiceMsgHelper", AudioMessageHelper.AudioMessageJsonWriter.toJson(sessionHolder.element)) )  )
            val session = sessionHolder.element
            val originStep = UploadOriginContinuation(mspHolder, contextHolder, sessionHolder)
            // upload the original file; an already known origin url is handed on directly
            val tagHolder = ObjectRef<String>()
            tagHolder.element = session.tag + ".uploadOrigin"
            val doingKey = ObjectRef<String>()
            doingKey.element = "uploadOrigin_doing"
            val cacheKey = ObjectRef<String>()
            cacheKey.element = "uploadOrigin_call_cache"
            val finishAction = ObjectRef<UploadFinishAction>()
            finishAction.element = UploadFinishAction(session, doingKey, cacheKey, 9)
            val monitor = ObjectRef<OriginUploadMonitor>()
            monitor.element = OriginUploadMonitor()
            if (session.originUrl != null) {
                DtPstnHelper.mainHandler.post(OriginCachedRunnable(originStep, session, finishAction, 0))
            } else {
                val uploader = OriginFileUploader(session, originStep, tagHolder, finishAction)
                val originFile = session.originFile
                if (originFile == null) {
                    FileUriHelper.getFilePathByUri(BaseApplication.instance!!, session.uri, OriginFileReadyCallback(session, uploader))
                } else {
                    uploader.invoke(originFile)
                }
            }
            DtPstnHelper.mainHandler.post(OriginUploadCheckRunnable(session, doingKey, monitor, cacheKey, 1))
            return
        }
        // the error is only wrapped, it is not reported to the context
        val pstnSendError = Throwable("UploadThumbError", error)
        return
    }
}
