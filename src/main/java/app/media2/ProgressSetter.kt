/*
 * Stores a reported value as step-3 progress and refreshes the image helper's progress.
 */
package app.media2

class ProgressSetter(val md: PstnImageMsgHelper) : (Int) -> Unit {
    override fun invoke(it: Int){
        md.progressStep3 = it
        PstnImageMsgHelper.updateProgress(md)
    }
}
