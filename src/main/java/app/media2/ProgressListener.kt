package app.media2

class ProgressListener(private val helper: LocationMessageHelper) : (Number) -> Unit {
    override fun invoke(p: Number) {
        // Only the end value changes here. progressStart keeps whatever value it had.
        helper.progressEnd = p.toInt()
        LocationMessageHelper.postProgress(helper)
    }
}
