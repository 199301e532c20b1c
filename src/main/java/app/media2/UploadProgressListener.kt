/*
 * Writes upload progress into the location helper's progressStart and republishes it through the
 * static method.
 */
package app.media2

internal class UploadProgressListener(private val progressHolder: LocationMessageHelper) : Function1<Int, Unit> {
    override fun invoke(progress: Int) {
        progressHolder.progressStart = progress
        LocationMessageHelper.postProgress(progressHolder)
    }
}
