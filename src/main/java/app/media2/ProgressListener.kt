/*
 * Stores upload progress, truncated to an Int, as the helper's progressEnd, and posts the combined
 * progress to the main handler.
 */
package app.media2

class ProgressListener(private val helper: LocationMessageHelper) : (Number) -> Unit {
    override fun invoke(progress: Number) {
        helper.progressEnd = progress.toInt()
        LocationMessageHelper.postProgress(helper)
    }
}
