/*
 * Handles the string result of the origin upload for an image message. A non-null URL sets the
 * second progress step to 100, stores the URL as originImgUrl and posts CacheCallbackRunnable to
 * the main handler with code 1.
 */
package app.media2

import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

class PstnOriginUploadHandler(
  private val uploadState:PstnImageMsgHelper,
  private val onComplete:(String,Throwable)->Unit,
  private val tagRef:Ref.ObjectRef<String>,
  private val completionRef:Ref.ObjectRef<Runnable?>
):(String?)->Unit{

  override fun invoke(first:String?) {
    if(first!=null){
      TZLog.i(tagRef.element, "uploadOrigin finish!!!")
      uploadState.progressStep2=100
      PstnImageMsgHelper.updateProgress(uploadState)
      uploadState.originImgUrl=first
      DtPstnHelper.mainHandler.post(
        CacheCallbackRunnable(
          onComplete,
          uploadState,
          completionRef,
          1
        )
      )
    } else {
      // A null result skips the progress and URL updates, but a completion is still posted, as
      // ImgResultRunnable with code 0.
      DtPstnHelper.mainHandler.post(
        ImgResultRunnable(
          onComplete,
          completionRef,
          0
        )
      )
    }
  }
}
