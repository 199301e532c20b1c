package app.media2

import android.net.Uri
import app.base.BaseApplication
import app.billing.DispatchRunnable
import java.io.File
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.util.TZAsyncTaskHelper

/**
 * Uploads the image thumbnail file. On success thumbnailUrl is set and the callback gets it on the
 * main thread, then clearCacheAndState runs; a null file or a failed upload reports failure.
 */
class SmsThumbUploader(
    private val helper: PstnImageMsgHelper,
    private val tagRef: Ref.ObjectRef<String>,
    private val onComplete: (String?, Throwable?) -> Unit,
    private val clearCacheAndState: Ref.ObjectRef<Runnable?>
) : (File?) -> Unit {
    override fun invoke(file: File?) {
        if (file == null) {
            DtPstnHelper.mainHandler.post(ImgFailureRunnable(onComplete, clearCacheAndState, 0))
            return
        }
        val uploadTag = Ref.ObjectRef<String>()
        uploadTag.element = "UploadHelper.uploadFile"
        val onUploaded = { url: String? ->
            if (url != null) {
                TZLog.i(tagRef.element, "uploadThumb finish!!!")
                helper.progressStep1 = 100
                PstnImageMsgHelper.updateProgress(helper)
                helper.thumbnailUrl = url
                DtPstnHelper.mainHandler.post(DispatchRunnable(onComplete, helper, clearCacheAndState, 7))
            } else {
                DtPstnHelper.mainHandler.post(ImgResultRunnable(onComplete, clearCacheAndState, 0))
            }
        }
        TZAsyncTaskHelper.get().post(UploadTask(BaseApplication.instance!!, Uri.fromFile(file), onUploaded,
            uploadTag, false, StatusUpdater(helper)))
    }
}
