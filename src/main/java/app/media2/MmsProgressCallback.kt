/*
 * Copies each reported progress value into progressStep2 and republishes the image state's
 * progress.
 */
package app.media2

class MmsProgressCallback(
  private val uploadState:PstnImageMsgHelper
):(Int)->Unit{

  override fun invoke(progress:Int) {
    uploadState.progressStep2=progress
    PstnImageMsgHelper.updateProgress(uploadState)
  }
}
