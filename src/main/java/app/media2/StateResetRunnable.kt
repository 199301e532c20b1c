/*
 * Fires on confirmation timeout; only while deliveredStatus is still 1 does it flag a missing
 * acknowledgement and re-check delivery.
 */
package app.media2

internal class StateResetRunnable(private val sender: DtPstnHelper.MsgSendContext, private val uploadState: DtPstnHelper.MsgSendProcedure) : Runnable {
    override fun run() {
        if (uploadState.deliveredStatus == 1) {
            uploadState.timeOutNoAck = true
            app.media2.DtPstnHelper.MsgSendContext.checkDeliveryState(sender)
            uploadState.confirmTimeOut = null
        }
    }
}
