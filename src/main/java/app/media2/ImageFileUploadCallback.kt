/*
 * Continues an image upload once a local image file exists. It records the image's dimensions on
 * the LocationMessageHelper, then posts an UploadTask to the background task helper with a
 * progress listener and a ThumbUploadFinishCallback. A null file instead posts ImgResultRunnable
 * to the main handler with onError and onDone.
 */
package app.media2

import android.net.Uri
import java.io.File
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.util.TZAsyncTaskHelper
import app.base.BaseApplication
import app.contact2.CommonHelper

class ImageFileUploadCallback(
    private val state: LocationMessageHelper,
    private val onError: (String?, Throwable?) -> Unit,
    private val uploadTag: Ref.ObjectRef<String>,
    private val onDone: Ref.ObjectRef<Runnable?>,
) : (File?) -> Unit {
    override fun invoke(imgFile: File?) {
        if (imgFile != null) {
            val rect = CommonHelper.getImageSize(imgFile)
            // If the size can't be read, originImgW and originImgH keep their earlier values.
            if (rect != null) {
                this.state.originImgW = rect.width()
                this.state.originImgH = rect.height()
            }
            // Throws if BaseApplication.instance has not been set yet.
            val context = BaseApplication.instance!!
            val uri = Uri.fromFile(imgFile)
            val uploadListener = UploadProgressListener(state)
            val resultCallback =
                ThumbUploadFinishCallback(state, this.onError, this.uploadTag, this.onDone)
            val taskTag = Ref.ObjectRef<String>()
            taskTag.element = "UploadHelper.uploadFile"
            val t = TZAsyncTaskHelper.get()
            val task =
                UploadTask(context, uri, resultCallback, taskTag, false, uploadListener)
            t.post(task)
            return
        }
        val runnable = ImgResultRunnable(this.onError, this.onDone, 1)
        DtPstnHelper.mainHandler.post(runnable)
    }
}
