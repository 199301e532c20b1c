/*
 * Video counterpart of StatusUpdater: stores progressStep1, then calls
 * PstnVideoMsgHelper.updateProgress.
 */
package app.media2

class StatusUpdaterAlt(val stateAlt : PstnVideoMsgHelper) : Function1<Int,Unit> {
    override fun invoke(value: Int) {
        stateAlt.progressStep1 = value
        PstnVideoMsgHelper.updateProgress(stateAlt)
    }
}
