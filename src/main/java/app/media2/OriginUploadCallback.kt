/*
 * Finishes the original-audio upload. A returned URL sets progress to 100, stores the URL and
 * posts a CallbackTask. A null URL posts ImgResultRunnable with kind 3 instead. Both are posted to
 * the main handler.
 */
package app.media2

import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

class OriginUploadCallback(
    private val uploader: AudioMessageHelper,
    private val onError: (String?, Throwable?) -> Unit,
    private val tagRef: Ref.ObjectRef<String>,
    private val onDone: Ref.ObjectRef<Runnable>,
) : (String?) -> Unit {
    override fun invoke(url: String?) {
        if (url != null) {
            TZLog.i(this.tagRef.element, "uploadOrigin finish!!!")
            this.uploader.progressStart = 100
            this.uploader.postProgress()
            // The URL is stored before CallbackTask is posted, so that task can read it.
            this.uploader.originAudioUrl = url
            val runnable = CallbackTask(this.onError, this.uploader, this.onDone, 1)
            DtPstnHelper.mainHandler.post(runnable)
            return
        }
        val runnable = ImgResultRunnable(this.onError, this.onDone, 3)
        DtPstnHelper.mainHandler.post(runnable)
    }
}
