/*
 * Handles the file picked for an image message. A non-null file has its pixel size stored on the
 * shared PstnImageMsgHelper and is posted as an UploadTask to TZAsyncTaskHelper, with
 * PstnOriginUploadHandler receiving the result and MmsProgressCallback the progress. A null file
 * posts an ImgFailureRunnable to the main handler instead.
 */
package app.media2

import android.net.Uri
import app.base.BaseApplication
import app.contact2.CommonHelper
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.util.TZAsyncTaskHelper
import java.io.File

class UploadFileAction(val uploadState : PstnImageMsgHelper,
                       val logTag : Ref.ObjectRef<String>,
                       val onError : Function2<String,Throwable?,Unit>,
                       val postQueue : Ref.ObjectRef<Runnable?>) : Function1<File?,Unit> {
    override fun invoke(file: File?) {
        if(null != file) {
            // When getImageSize returns null, the previous originImgW and originImgH values are
            // kept.
            CommonHelper.getImageSize(file)?.also {
                uploadState.originImgW = it.width()
                uploadState.originImgH = it.height()
            }
            // The non-null assertion throws if BaseApplication has no instance set.
            TZAsyncTaskHelper.get().post(UploadTask(BaseApplication.instance!!,
                Uri.fromFile(file),
                PstnOriginUploadHandler(uploadState,
                    onError,
                    logTag,
                    postQueue
                ),
                Ref.ObjectRef<String>().apply { element = "UploadHelper.uploadFile" },
                false,
                MmsProgressCallback(uploadState)))
        } else {
            DtPstnHelper.mainHandler.post(ImgFailureRunnable(onError, postQueue, 0))
            //上传失败
        }
    }
}
