/*
 * Turns incoming call messages and auto-record results into database entities, hands them to async
 * tasks, and delivers each saved entity to the caller's callback through CallService.mainHandler.
 * saveCallMark copies a mark message into a call message and passes it to saveCallHistory, so
 * marks and plain call messages share one field mapping. Both save paths store a per-id key in
 * RtProperties before building the entity and remove it only in the result callback. While the key
 * is present, a second call for the same id builds nothing and instead posts a runnable carrying
 * the same arguments 100 ms later.
 */
package app.call

import app.async.tasks.TaskRunnable
import app.async.tasks.TaskRunner
import app.billing.CallbackRunnable
import app.billing.DispatchRunnable
import app.billing.DispatchRunnable2
import app.calldb.CallDatabaseHolder
import app.calldb.CallHistoryEntity
import app.calldb.CallRecordEntity
import app.hub.ChatCallbacks
import app.media2.MultiModeTask
import com.tz.android.businessline.core.model.response.AutoRecordResultDetail
import com.tz.android.businessline.core.module_defs.ModuleChat
import java.io.Serializable
import json.JsonMapper
import me.syvovik.app.im.datatype.message.DTEnterpriseCallMarkMsg
import me.syvovik.app.im.datatype.message.DTEnterpriseCallMsg
import me.syvovik.app.im.util.TZAsyncTaskHelper
import me.syvovik.im.core.RtProperties

/**
 * 保存通话历史与通话录音记录
 */
object CallRecordSaver {

    // 保存通话历史记录
    @JvmStatic
    fun saveCallHistory(
        msg0: DTEnterpriseCallMsg,
        callback: ((CallHistoryEntity?, Throwable?) -> Unit)?
    ) {
        // The key marks a history save in progress for this msgId, so two calls for the same
        // message cannot both build and post an entity at once.
        val lockKey = "saveCallHistory4" + msg0.msgId
        if(!RtProperties.contains(lockKey)){
            RtProperties.put(lockKey, "Doing")
        }else{
            //我们防止并发重复
            CallService.mainHandler.postDelayed(TaskRunnable(
                msg0,
                callback,
                14
            ), 100)
            // Returns without touching the database; the posted runnable holds the same message
            // and callback.
            return
        }
        // Status 1 maps to 1 and every other value maps to 0; for example, status 2 gives 0.
        val callStatus = if (msg0.status.toInt() == 0) 0 else {
            if(msg0.status.toInt() == 1) 1 else 0
        }
        val duration = msg0.duration.toLong()
        // Direction follows msgType: with 4205 the client number is the caller and the account
        // name is the callee, with 4206 the two are swapped, and any other type leaves both null.
        val fromNumber = if (msg0.msgType == 4205) msg0.clientNum else {
            if(msg0.msgType == 4206) ChatCallbacks.messageInfo?.name ?: "" else null
        }
        val toNumber = if (msg0.msgType == 4205) ChatCallbacks.messageInfo?.name ?: "" else {
            if(msg0.msgType == 4206) msg0.clientNum else null
        }
        // For 4206 a memberId of 0 counts as absent and gives a null callee id, while for 4205 the
        // client number is used as the callee id.
        val calleeId = if (msg0.msgType == 4205) msg0.clientNum else {
            if(msg0.msgType == 4206 && msg0.memberId != 0L) msg0.memberId.toString() else null
        }
        // Worked values: msgType 4205 gives 999, 4206 gives 1, and anything else gives 0.
        val callType = if (msg0.msgType == 4205) 999 else {
            if(msg0.msgType == 4206) 1 else 0
        }
        val time = msg0.msgTime
        // With no current message info, the entity is stored under account id 0.
        val accountId = ChatCallbacks.messageInfo?.id ?: 0L
        // msgId is a String here, so toLong throws NumberFormatException when it is not a decimal
        // number.
        val msgId = msg0.msgId.toLong()
        val callHistory = CallHistoryEntity(
            0L,
            callStatus,
            duration,
            fromNumber,
            toNumber,
            calleeId,
            callType,
            time,
            accountId,
            msgId,
            extInto = ModuleChat.MessageDispatcher.describeMessage(msg0)
        )
        // The entity, the account id and the mode 2 are posted to TZAsyncTaskHelper; the saved
        // entity comes back through onResult.
        TZAsyncTaskHelper.get().post(
            MultiModeTask(
                callHistory,
                ChatCallbacks.messageInfo?.id ?: 0L,
                object : CallDatabaseHolder.SerializableCallback<CallHistoryEntity> {
                    override fun onResult(result: CallHistoryEntity) {
                        val callHistory = result as CallHistoryEntity
                        // The lock is cleared before the callback is posted, so a delayed
                        // duplicate that runs afterwards is allowed to save again.
                        RtProperties.rmv(lockKey)
                        CallService.mainHandler.post(CallbackRunnable(callback, callHistory, null, 15))
                    }
                }
                ,
                2
            )
        )
    }

    // 保存通话标记
    fun saveCallMark(
        msg0: DTEnterpriseCallMarkMsg,
        callback: ((CallHistoryEntity?, Throwable?) -> Unit)?
    ) {
        // Copies the mark's origin id and type into the call message so that the lock and the
        // entity are keyed on the original call; for example, originMessageId 42 becomes msgId
        // "42".
        val simulatedCallMsg = DTEnterpriseCallMsg().apply {
            this.msgId = msg0.originMessageId.toString()
            this.msgType = msg0.originMessageType
            this.status = msg0.status
            this.duration = msg0.duration
            this.memberId = msg0.memberId
            this.msgTime = msg0.msgTime
            this.clientNum = msg0.clientNum
        }
        saveCallHistory(simulatedCallMsg, callback)
    }

    // 保存通话记录
    fun saveCallRecord(
        msg0: ModuleChat.PushMsg2111,
        autoRecordResultDetail: AutoRecordResultDetail,
        callback: ((CallRecordEntity?, Throwable?) -> Unit)?
    ) {
        // Records are locked per recordingId in the same way that history is locked per msgId.
        val lockKey = "saveCallRecord" + msg0.recordingId
        if(!RtProperties.contains(lockKey)){
            RtProperties.put(lockKey, "Doing")
        }else{
            //我们防止并发重复
            CallService.mainHandler.postDelayed(DispatchRunnable2(
                msg0,
                autoRecordResultDetail,
                callback,
                7
            ), 100)
            return
        }
        val duration = autoRecordResultDetail.durationtime
        val fromNumber = autoRecordResultDetail.caller_number
        val toNumber = autoRecordResultDetail.callee_number
        // Every field is copied straight from the auto-record detail; only callfrom is converted,
        // becoming its string form in the status column.
        val status = autoRecordResultDetail.callfrom.toString()
        val callType = autoRecordResultDetail.calltype
        val startTime = autoRecordResultDetail.starttime
        val accountId = ChatCallbacks.messageInfo?.id ?: 0L
        val recordUrl = autoRecordResultDetail.mp3Url
        val attachData = autoRecordResultDetail.keyUrl
        // The whole push message is serialized to JSON and stored as extInto, so the record keeps
        // the raw push beside the parsed fields.
        val rawJSONString = JsonMapper().toJson(msg0)
        // 创建 CallRecordEntity 实体
        val callRecord = CallRecordEntity(
            0L,
            duration,
            fromNumber,
            toNumber,
            status,
            callType,
            startTime,
            accountId,
            recordUrl,
            attachData,
            extInto = rawJSONString
        )
        val callerAccountId = ChatCallbacks.messageInfo?.id ?: 0L
        TZAsyncTaskHelper.get().post(TaskRunner(callRecord, object : CallDatabaseHolder.SerializableCallback<CallRecordEntity> {
            override fun onResult(result: CallRecordEntity) {
                val callRecord = result as CallRecordEntity
                // The lock is released only when the saved record comes back, and then the
                // callback is posted to the main thread.
                RtProperties.rmv(lockKey)
                CallService.mainHandler.post(DispatchRunnable(callback, callRecord, null, 12))
            }
        }, 17))
    }

}
