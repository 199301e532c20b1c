/*
 * On send timeout, drops the timeout handle, flags that no result arrived, then re-evaluates
 * delivery state.
 */
package app.media2

internal class ClearStateRunnable(private val sender: DtPstnHelper.MsgSendContext, private val uploadState: DtPstnHelper.MsgSendProcedure) : Runnable {
    override fun run() {
        uploadState.sendTimeOut = null
        uploadState.timeOutNoResult = true
        app.media2.DtPstnHelper.MsgSendContext.checkDeliveryState(sender)
    }
}
