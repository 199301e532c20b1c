/*
 * Progress callback: stores value as progressStep1, then calls PstnImageMsgHelper.updateProgress.
 */
package app.media2

class StatusUpdater(val state : PstnImageMsgHelper) : Function1<Int,Unit> {
    override fun invoke(value: Int) {
        state.progressStep1 = value
        PstnImageMsgHelper.updateProgress(state)
    }
}
