/*
 * Copies each reported progress value into progressStep2 and republishes the video state's
 * progress.
 */
package app.media2

class OriginProgressCallback(
  private val uploadState:PstnVideoMsgHelper
):(Int)->Unit{

  override fun invoke(progress:Int) {
    uploadState.progressStep2=progress
    PstnVideoMsgHelper.updateProgress(uploadState)
  }
}
