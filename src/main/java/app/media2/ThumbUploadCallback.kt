/*
 * Continues an audio upload once a file is ready. It copies duration and size from the helper's
 * imageUploader, then posts ImgUploadRunnable to the background task helper. A null file posts
 * ImgFailureRunnable to the main handler instead.
 */
package app.media2

import java.io.File
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.util.TZAsyncTaskHelper

class ThumbUploadCallback(
    private val uploader: AudioMessageHelper,
    private val onError: (String?, Throwable?) -> Unit,
    private val tagRef: Ref.ObjectRef<String>,
    private val onDone: Ref.ObjectRef<Runnable>,
) : (File?) -> Unit {
    override fun invoke(file: File?) {
        if (file != null) {
            val imgInfo = this.uploader.imageUploader
            if (imgInfo != null) {
                this.uploader.originAudioTime = imgInfo.durationMs
                // Size falls back to 0 when fileInfo or its size is null. With no imageUploader,
                // both fields keep their earlier values.
                this.uploader.originAudioSize = imgInfo.fileInfo?.size?.toInt() ?: 0
            }
            val helper = TZAsyncTaskHelper.get()
            val imgUploadRunnable = ImgUploadRunnable(
                file,
                this.uploader,
                this.tagRef,
                this.onError,
                this.onDone,
                1
            )
            helper.post(imgUploadRunnable)
            return
        }
        val callbackRunnable = ImgFailureRunnable(this.onError, this.onDone, 3)
        DtPstnHelper.mainHandler.post(callbackRunnable)
    }
}
