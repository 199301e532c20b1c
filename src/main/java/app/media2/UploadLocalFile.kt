/*
 * Video counterpart of UploadFileAction: a non-null file is posted as an ImgUploadRunnable to the
 * background helper, and a null file posts an ImgFailureRunnable.
 */
package app.media2

import kotlin.jvm.internal.Ref
import me.syvovik.app.im.util.TZAsyncTaskHelper
import java.io.File

class UploadLocalFile(val uploadState : PstnVideoMsgHelper,
                      val logTag : Ref.ObjectRef<String>,
                      val onError : Function2<String,Throwable?,Unit>,
                      val postQueue : Ref.ObjectRef<Runnable?>) : Function1<File?,Unit> {
    override fun invoke(file: File?) {
        if(file != null) {
            // With no uploader set, originVideoW and originVideoH keep their previous values.
            uploadState.uploader?.also {
                uploadState.originVideoW = it.width
                uploadState.originVideoH = it.height
            }
            TZAsyncTaskHelper.get().post(ImgUploadRunnable(file, uploadState, logTag,
                onError, postQueue, 0))
        } else {
            DtPstnHelper.mainHandler.post(ImgFailureRunnable(onError, postQueue, 2))
        }
    }
}
