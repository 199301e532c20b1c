/*
 * Receives every message from ModuleChat.MessageDispatcher and routes it by msgType: PSTN-type
 * messages go to PstnCallManager (or, when they arrived by push, to a delayed push task),
 * 4205/4206 are logged to analytics and saved as call history, and 4208 marks go to onCallMark.
 * onPush asks the native client for a re-signed recording URL, and onCallEvent waits until an
 * activity is showing, the connection is ready and the user is logged in before it builds a mark.
 * onCallMark locks each origin id and looks up the original call record, and CallMarkRetryTask
 * repeats that lookup after delays. startLocalCall sends a prepare-local-call request and reports
 * the native response to a handler.
 */
package app.call

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.analytics.FacebookHelper
import app.base.BaseApplication
import app.chat.util.AnalyticsLogger
import app.config.ConnectionManager2
import app.hub.AccountHolder
import app.hub.ChatCallbacks
import app.hub.ChatConnectionBridge
import app.messaging.network.TpClientManager
import app.pstn.PstnCallManager
import app.push.PushTaskRunnable
import app.util4.AppUtils
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.businessline.setting.AutoRecordCallsSettingActivity
import com.tz.android.libcall.keypad.KeypadActivity
import com.tz.android.libcall.record.RecordFilesActivity
import com.tz.common.datatype.DTPrepareLocalCallInfoCmd
import com.tz.common.datatype.DTResignCallRecordingURLCmd
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.syvovik.app.im.datatype.DTPrepareLocalCallInfoResponse
import me.syvovik.app.im.datatype.message.DTEnterpriseCallMarkMsg
import me.syvovik.app.im.datatype.message.DTEnterpriseCallMsg
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import me.syvovik.im.core.RtProperties

/**
 * 负责处理 MessageDispatcher 分发的通话相关消息
 */
object CallService : ChatCallbacks.UiCallbacks {
    private const val TAG = "CallService"
    private const val PSTN_TAG = "PSTNCall CallService"

    /**
     * This is the one main-looper handler that CallRecordSaver and the callback wrappers use to
     * deliver results on the main thread.
     */
    var mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * 初始化
     */
    init {
        // The listener is registered when the object is first accessed. Any exception from
        // onMessage is caught and printed, so a bad message never propagates back into the
        // dispatcher.
        ModuleChat.MessageDispatcher.addListener(object : ModuleChat.MessageDispatcher.MessageListener {
            override fun onMessageIn(message: DTMessage) {
                if (message != null) {
                    try {
                        onMessage(message)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        })
        TZLog.i(TAG, " init done !!!")
    }

    override fun onMessage(message: DTMessage) {
        TZLog.i(PSTN_TAG, "onReceiveDtMessage:$message")
        TZLog.i(PSTN_TAG, "onReceiveDtMessage pushType = " + message.pushMsgType)
        when (message.msgType) {
            // For messages of this group that arrived by push, handling is put off by 1000 ms
            // through a PushTaskRunnable; the rest are handled at once by PstnCallManager.
            8, 520, 584, 592, 594, 598, 513, 514, 515, 516 -> {
                TZLog.i(PSTN_TAG, "message.fromPush:" + message.fromPush)
                if (message.fromPush) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        PushTaskRunnable(
                            message,
                            15
                        ), 1000
                    )
                } else {
                    val pstnCallManager = PstnCallManager.getInstance()
                    pstnCallManager.onMessage(message)
                }
            }
            4208 -> {
                TZLog.i(PSTN_TAG, "deal with msg:" + ModuleChat.MessageDispatcher.describeMessage(message))
                if (message is DTEnterpriseCallMarkMsg) {
                    // An originMessageId of 0 gives no original call to look up, so such marks are
                    // dropped.
                    if (message.originMessageId != 0L)
                        onCallMark(message)
                }
            }
            // These types are only logged.
            580, 581, 586, 587 -> {
                TZLog.i(PSTN_TAG, "onReceiveDtMessage:$message")
            }
            4205, 4206 -> {
                TZLog.i(PSTN_TAG, "deal with msg:" + ModuleChat.MessageDispatcher.describeMessage(message))
                if (message is DTEnterpriseCallMsg) {
                    // A status of 1 is logged as "Success" and every other status as "Failed",
                    // under event code 31 to both analytics sinks.
                    val result =
                        if ((message as DTEnterpriseCallMsg).status.toInt() == 1) "Success" else "Failed"
                    val eventParamsMap = hashMapOf("result" to result)
                    AnalyticsLogger.logEvent(31, eventParamsMap)
                    FacebookHelper.sendEventByCode(31, eventParamsMap)
                    // The call is saved with a null callback, so nothing is told when the save
                    // finishes.
                    CallRecordSaver.saveCallHistory(message, null)
                }
            }
            else -> TZLog.i(PSTN_TAG, "onReceiveDtMessage:$message")
        }
    }

    override fun onPush(pushAutoRecordResult: ModuleChat.PushMsg2111) {
        TZLog.i(TAG, "onReceiveCallAutoRecordReadyMsg msgContent = $pushAutoRecordResult")
        // The message-id load runs on the IO dispatcher without being awaited, so it runs
        // alongside the URL request below.
        GlobalScope.launch(Dispatchers.IO) {
            AccountHolder.current?.loadMessageIds(listOf(18))
        }

        val tag = "onAutoRecordCallsMessage"
        TZLog.i(tag, "onAutoRecordCallsMessage bgn")
        // 获取录音URL并处理
        TZLog.i(tag, "onAutoRecordCallsMessage step 1 - getVoiceRecordUrl")
        val recordId = pushAutoRecordResult.recordingId
        // RecordingUrlHandler receives the log tag and the push message, and
        // ResignRecordUrlCallback hands it the native response.
        val urlHandler = RecordingUrlHandler(Ref.ObjectRef<String>().apply { element = tag }, pushAutoRecordResult)
        val urlTag = Ref.ObjectRef<String>().apply { element = "CallService.getVoiceMailUrl" }
        val cmd = DTResignCallRecordingURLCmd()
        cmd.recordID = recordId.toString()
        // The callback is registered before the request is sent, so even a fast response finds it.
        TpClientForJNI.INSTANCE.addNativeCallback(ResignRecordUrlCallback(urlHandler, urlTag, recordId))
        val tpClient = TpClientManager.getInstance().tpClient
        // Sends the re-sign command with request code 1538 through the native client pointer.
        tpClient.nativeRestCall(tpClient.getmPtr(), 1538, cmd)
    }

    /**
     * 打开拨号键盘界面
     */
    override fun showNotification(context: Context?, number: String?, source: String?) {
        // The number is passed through a static field on KeypadActivity rather than the intent. A
        // null context builds the intent but starts nothing.
        KeypadActivity.phoneNumber = number
        val intent = Intent(context, KeypadActivity::class.java)
        intent.putExtra("from", source)
        context?.startActivity(intent)
    }

    /**
     * 等待界面、连接与登录就绪后，生成通话标记消息并处理
     */
    override fun onCallEvent(msg4208: ModuleChat.PushMsg4208) {
        // The task re-posts itself until its readiness checks pass, so a mark pushed before login
        // is still handled later.
        val pushTask = PushCallMarkTask(msg4208)
        mainHandler.post(pushTask)
    }


    override fun openAutoRecord(activity: AutoRecordCallsSettingActivity) {
        activity.startActivity(Intent(activity, RecordFilesActivity::class.java))
    }

    /**
     * A null wholeNumber throws NullPointerException at the normalization step, before any
     * callback is registered.
     */
    @JvmStatic
    fun startLocalCall(
        wholeNumber: String?,
        callerPhoneNum: String,
        handler: ChatCallbacks.ResultHandler<DTPrepareLocalCallInfoResponse>
    ) {
        val tag = "CallService.startLocalCall"
        TZLog.i(tag, "startLocalCall wholeNumber " + wholeNumber + " callerPhoneNum " + callerPhoneNum)
        val destPhoneNumber = AppUtils.normalizeUsNumber(wholeNumber!!)
        TpClientForJNI.INSTANCE.addNativeCallback(object : TpClientForJNI.SimpleNativeCallback() {
            override fun onPrepareLocalCallInfoResponse(response: DTPrepareLocalCallInfoResponse?) {
                super.onPrepareLocalCallInfoResponse(response)
                // The callback removes itself on the first prepare-local-call response, so it
                // handles exactly one response.
                TpClientForJNI.INSTANCE.removeNativeCallback(this)
                TZLog.i(
                    tag, "startLocalCall onPrepareLocalCallInfoResponse $response" +
                            "  number ${response?.phoneNumber}" +
                            " isBindingPhoneNumber ${response?.isBindingPhoneNumber}" +
                            " numberId ${response?.numberId}"
                )
                // Only a result of 1 counts as success; any other result, including a null
                // response, goes to onFailure with the response as received.
                if (response?.result == 1) {
                    handler.onSuccess(response)
                } else {
                    Throwable("response?.result != 1")
                    handler.onFailure(response)
                }
            }
        })
        val tpClientManager = TpClientManager.getInstance()
        // When there is no current user, the callback number is null.
        val callbackNumber = AccountHolder.currentUser?.phoneNum
        val cmd = DTPrepareLocalCallInfoCmd()
        cmd.localCallInfo = DTPrepareLocalCallInfoCmd.makeJsonRep(
            -1,
            destPhoneNumber,
            1,
            1,
            1,
            callerPhoneNum,
            1005,
            callbackNumber
        )
        val tpClient = tpClientManager.tpClient
        // Sends the prepared command with request code 794.
        tpClient.nativeRestCall(tpClient.getmPtr(), 794, cmd)
    }

    /**
     * 处理 [DTEnterpriseCallMarkMsg] 类型的消息，保存通话标记。
     *
     * 根据 `originMessageId` 作为去重 key，确保同一条消息只被处理一次。
     * 收到通话标记消息后，尝试查找对应的 CallRecordMsg：
     * - 若找到，保存通话标记
     * - 若未找到，最多重试 5 次（每次间隔 1 秒）
     */
    fun onCallMark(markMsg: DTEnterpriseCallMarkMsg) {
        val tag = "CallService.onCallMark"
        // The key is built from originMessageId, and while it is present every later mark with the
        // same origin id returns early.
        val tempKey = "note_4_msg#${markMsg.originMessageId}"
        TZLog.i(tag, "lock:${RtProperties.get(tempKey)}")
        if (RtProperties.contains(tempKey)) {
            return
        } else {
            //lock
            RtProperties.put(tempKey, markMsg.originMessageId)
        }
        // The task is created once, before the lookup, so every retry reuses the same instance and
        // its tryTimes count.
        val task = CallMarkRetryTask(
            markMsg,
            tag,
        )
        // When chatService is null, neither the lookup nor any retry happens.
        ModuleChat.chatService?.queryStatus(markMsg.originMessageId) { aBoolean ->
            if (aBoolean) {
                TZLog.i(tag, "we find CallRecordMsg, so go LocalCallEditActivity")
                // The first lookup saves with UploadRecordAction, while a later successful retry
                // saves with UploadRecordViaEasyLine.
                CallRecordSaver.saveCallMark(markMsg, UploadRecordAction)
            } else {
                mainHandler.postDelayed(task, 1000)
            }
        }
    }

    /**
     * Polls every 300 ms on mainHandler, with no limit, until an activity is current, the SDK
     * control reports ready and the app is logged in.
     */
    private class PushCallMarkTask(private val pushMsg: ModuleChat.PushMsg4208) :
            Runnable {
        override fun run() {
            // instance!! throws NullPointerException if the application instance is null.
            if (BaseApplication.instance!!.currentActivity == null) {
                mainHandler.postDelayed(this, 300)
                return
            }

            // 检查 SDK 是否已绑定（连接层面）
            if (ChatConnectionBridge.control?.isReady() != true) {
                mainHandler.postDelayed(this, 300)
                return
            }

            // 检查 APP 是否已登录
            if (!ConnectionManager2.ConnectionHolder.instance.isLoggedIn()) {
                mainHandler.postDelayed(this, 300)
                return
            }

            // Only the id, type, time, duration and number are copied from the push; status and
            // memberId are left unset.
            val markMsg = DTEnterpriseCallMarkMsg()
            markMsg.originMessageId = pushMsg.messageId
            markMsg.originMessageType = pushMsg.originMsgType
            markMsg.msgTime = pushMsg.time
            markMsg.duration = pushMsg.callDuration.toInt()
            markMsg.clientNum = pushMsg.number

            // The new msgId is the decimal form of the UUID's most significant 64 bits and can be
            // negative.
            markMsg.msgId = UUID.randomUUID().mostSignificantBits.toString()
            markMsg.content = "CallService.onPushMsg4208Received gen this Message"
            onCallMark(markMsg)
        }
    }

    /**
     * 延迟重试任务：当 CallRecordMsg 尚未入库时，稍后再次查找并处理通话标记。
     *
     * 每次重试后 [tryTimes] 递增，最多执行 5 次；
     * 超限后停止重试，并在日志中记录。
     */
    private class CallMarkRetryTask(
                                    private val msg: DTEnterpriseCallMarkMsg,
                                    private val tag: String
    ) : Runnable {
        /**
         * tryTimes counts how many times this task has run; onCallMark's first lookup is not
         * counted.
         */
        var tryTimes: Int = 0

        override fun run() {
            // The count goes up before the lookup, so the callback sees 1 on the task's first run.
            tryTimes++
            ModuleChat.chatService?.queryStatus(msg.originMessageId, CallRecordLookupCallback(msg, this, tag))
        }

        /**
         * The callback keeps a reference to the task so it can re-post the same instance and read
         * its count.
         */
        private class CallRecordLookupCallback(
            private val msg: DTEnterpriseCallMarkMsg,
            private val retryTask: CallMarkRetryTask,
            private val tag: String
        ) : (Boolean) -> Unit {
            /**
             * When the call record is found the mark is saved, the note dialog opens on the saved
             * record and the retries end.
             */
            override fun invoke(found: Boolean) {
                if (found) {
                    CallRecordSaver.saveCallMark(msg, UploadRecordViaEasyLine)
                } else if (retryTask.tryTimes < 5) {
                    TZLog.i(
                        tag,
                        "we don't find CallRecordMsg(${msg.originMessageId}), tryTimes=${retryTask.tryTimes}, we try again"
                    )
                    // Worked example: after runs 1 to 4 the count is below 5, so the task is
                    // posted again; on run 5 it stops. That gives at most six lookups including
                    // the first in onCallMark.
                    mainHandler.postDelayed(retryTask, 1000)
                } else {
                    TZLog.i(
                        tag,
                        "we don't find CallRecordMsg(${msg.originMessageId}), tryTimes=${retryTask.tryTimes}, we stop try"
                    )
                }
            }
        }
    }

}
