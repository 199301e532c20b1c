/*
 * Continues the send once the thumbnail step returns a source: it reports step2 with message and
 * audio-helper JSON, then builds an origin-upload run and posts it through NotificationTask.
 * UploadOriginContinuation receives the origin result, and an empty or null source ends the send
 * with an UploadThumbError.
 */
package app.media2

import app.base.BaseApplication
import app.contact2.CommonHelper
import kotlin.jvm.internal.Ref.ObjectRef
import app.billing.CallbackRunnable

class ThumbUploadStep(
        val mspHolder: DtPstnHelper.MsgSendProcedure,
        val contextHolder: ObjectRef<DtPstnHelper.MsgSendContext>,
        val sessionHolder: ObjectRef<AudioMessageHelper>
) : (String?, Throwable?) -> Unit {
    override fun invoke(src: String?, error: Throwable?) {
        // Success depends only on a non-empty source: an error passed alongside one is ignored,
        // and an empty source fails even with no error.
        if (src != null && src.length > 0){
            contextHolder.element.notifyStep("step2", mapOf( Pair("DtSmsToPstnMessage", CommonHelper.pstnMessageToJson(mspHolder.msg!!)), Pair("DtPstnVoiceMsgHelper", AudioMessageHelper.AudioMessageJsonWriter.toJson(sessionHolder.element)) )  )
            val session = sessionHolder.element
            val originStep = UploadOriginContinuation(mspHolder, contextHolder, sessionHolder)
            // upload the original file; an already known origin url is handed on directly
            val tagHolder = ObjectRef<String>()
            tagHolder.element = session.logTag + ".uploadOrigin"
            val doingKey = ObjectRef<String>()
            doingKey.element = "uploadOrigin_doing"
            val cacheKey = ObjectRef<String>()
            cacheKey.element = "uploadOrigin_call_cache"
            val finishAction = ObjectRef<Runnable>()
            finishAction.element = CallbackRunnable(session, doingKey, cacheKey, 9)
            val monitor = ObjectRef<Runnable>()
            // The monitor checks for a known origin url when it runs, not when it is built.
            monitor.element = Runnable {
            if (session.originAudioUrl != null) {
                DtPstnHelper.mainHandler.post(CallbackTask(originStep, session, finishAction, 0))
            } else {
                val uploader = ThumbUploadCallback(session, originStep, tagHolder, finishAction)
                val originFile = session.imageFile
                if (originFile == null) {
                    // Without a cached file, the session uri is resolved to a path through
                    // FileUriHelper, which is handed an ImageFileCallback holding the session and
                    // the uploader.
                    FileUriHelper.getFilePathByUri(BaseApplication.instance!!, session.uri, ImageFileCallback(session, uploader))
                } else {
                    uploader.invoke(originFile)
                }
            }
            }
            DtPstnHelper.mainHandler.post(NotificationTask(session, doingKey, monitor, cacheKey, 1))
            return
        }
        // the error is wrapped and reported to the context, so the send ends as failed
        val pstnSendError = Throwable("UploadThumbError", error)
        contextHolder.element.onError(pstnSendError, false)
        return
    }
}
