/*
 * Forwards upload progress into the audio helper's progressEnd and republishes it.
 */
package app.media2

internal class ProgressUpdater(private val progressHolder: AudioMessageHelper) : Function1<Int, Unit> {
    override fun invoke(progress: Int) {
        progressHolder.progressEnd = progress
        progressHolder.postProgress()
    }
}
