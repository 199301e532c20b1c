/*
 * Writes each reported progress value to progressStart, then publishes it with postProgress.
 */
package app.media2

class UploadProgressUpdater(
    private val uploader: AudioMessageHelper,
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        this.uploader.progressStart = progress
        this.uploader.postProgress()
    }
}
