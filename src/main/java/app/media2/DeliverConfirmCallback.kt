/*
 * Handles a delivery confirmation by cancelling the confirmation timeout, recording the outcome,
 * reporting it to the sender's callback and then re-evaluating delivery state.
 */
package app.media2

import me.syvovik.app.im.log.TZLog

internal class DeliverConfirmCallback(private val sender: DtPstnHelper.MsgSendContext, private val uploadState: DtPstnHelper.MsgSendProcedure) : Function2<Long, Boolean, Unit> {
    override fun invoke(timestamp: Long, success: Boolean) {
        // Cancels the pending confirmation timeout (none once it has run) before recording the outcome.
        uploadState.confirmTimeOut?.let { DtPstnHelper.mainHandler.removeCallbacks(it) }
        // 2 on success and 3 on failure; any value other than 1 stops StateResetRunnable from
        // acting later.
        uploadState.deliveredStatus = if (success) 2 else 3
        val pstnMsg = uploadState.msg!!
        TZLog.i(sender.logTag(), "notifyOnDeliverConfirm")
        sender.callback?.onSendDone(pstnMsg, success)
        app.media2.DtPstnHelper.MsgSendContext.checkDeliveryState(sender)
    }
}
