/*
 * Runs once for each send procedure after gateways are known. It fills in the outgoing message's
 * id, type and MMS token, reports "step1" with the message as JSON, then schedules the thumbnail
 * upload by posting a kind-0 NotificationTask to the main handler.
 */
package app.media2

import app.billing.DispatchRunnable
import app.contact2.CommonHelper
import app.messaging.network.TpClientManager
import kotlin.jvm.internal.Ref

class PstnMessageUploadStep(
    private val fileKey: String,
    private val contextRef: Ref.ObjectRef<DtPstnHelper.MsgSendContext>,
    private val taskRef: Ref.ObjectRef<PstnVideoMsgHelper>,
) : (DtPstnHelper.MsgSendContext, DtPstnHelper.MsgSendProcedure) -> Unit {
    override fun invoke(ctx: DtPstnHelper.MsgSendContext, procedure: DtPstnHelper.MsgSendProcedure) {
        procedure.msg!!.msgId = TpClientManager.getInstance().allocMessageId().toString()
        procedure.msg!!.smsType = 3
        procedure.msg!!.mmsToken =
            DtPstnHelper.lookupByIds(fileKey, procedure.msg!!.targetPhoneNumberList[0])
        procedure.msg!!.setMmsTokenFlag()
        this.contextRef.element.notifyStep(
            "step1",
            mapOf("DtSmsToPstnMessage" to CommonHelper.pstnMessageToJson(procedure.msg!!))
        )
        val local = this.taskRef.element
        val listener = UploadThumbCallback(procedure, this.contextRef, this.taskRef)
        // Thumbnail uploads run one at a time; a call made while one is running is queued
        val taskId = Ref.ObjectRef<String>()
        // The task id is the helper's logTag followed by ".uploadThumb".
        taskId.element = local.logTag + ".uploadThumb"
        val runningFlag = Ref.ObjectRef<String>()
        // These two keys must match the ones NotificationTask uses in local.extras: the first
        // marks a running upload and the second holds the queued ones. DispatchRunnable receives
        // the same keys, and Dispatch receives that DispatchRunnable as waitingJobs.
        runningFlag.element = "uploadThumb_doing"
        val finalCallback = Ref.ObjectRef<String>()
        finalCallback.element = "uploadThumb_call_cache"
        val waitingJobs = Ref.ObjectRef<Runnable>()
        waitingJobs.element = DispatchRunnable(local, runningFlag, finalCallback, 8)
        val work = Ref.ObjectRef<Runnable>()
        work.element = Dispatch(local, listener, waitingJobs, taskId, 4)
        val scheduleTask = NotificationTask(local, runningFlag, work, finalCallback, 0)
        DtPstnHelper.mainHandler.post(scheduleTask)
    }
}
