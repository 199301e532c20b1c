/*
 * Same as ProgressSetter, but for the video helper's step-3 progress.
 */
package app.media2

class SecondaryProgressSetter(val md: PstnVideoMsgHelper) : (Int) -> Unit {
    override fun invoke(it: Int){
        md.progressStep3 = it
        PstnVideoMsgHelper.updateProgress(md)
    }
}
