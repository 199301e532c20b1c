/*
 * Runs one phone call from start to teardown. It binds the call service and shows the ongoing-call
 * notification. It prepares the native call object from a cached server list, or asks for that
 * list and starts again once it arrives. It drives four timers: join retries, keep-alive messages,
 * quality checks and the voice check. On hang-up it destroys the native call and frees everything.
 * Calls go in this order: prepareCall, then requestRtcServerList (and onRtcServerListReady after a
 * query), then startCall. The native call's pointer is shared state: zero means the native side is
 * not created or already destroyed, and most native steps check it first.
 */
package app.pstn

import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioManager
import android.os.Build
import android.os.IBinder
import android.os.Vibrator

import androidx.core.app.NotificationCompat

import app.base.BaseApplication
import app.call.pstn.PSTNCallDialTonePlayer
import app.call2.ActiveCallNotifier
import app.config.UserSessionState
import app.messaging.network.RtcServerListManager
import app.messaging.network.TpClientManager
import app.util.MsgIdGenerator
import app.util.isNetworkConnected
import app.util3.AudioPlayer
import app.util3.AudioUtil
import app.util3.NotificationChannelManager
import app.voip.config.DeviceConfigManager

import com.tz.android.libcall.pstn.service.CoreService
import com.tz.android.libcall.voip.CallActivity
import com.tz.common.datatype.BOOL
import com.tz.common.datatype.DTQueryRtcServerListCmd

import java.util.Arrays

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import me.syvovik.app.im.call.TZCallForJNI
import me.syvovik.app.im.datatype.PGSInfo
import me.syvovik.app.im.datatype.message.DTCallSignalMessage
import me.syvovik.app.im.datatype.message.DTPSTNCallKeepAliveMessage
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import me.syvovik.app.im.tracker.DTTracker
import me.syvovik.app.im.util.DTTimer
import me.syvovik.im.core.connect.NetworkMonitor

/**
 * Serves as the listener for all four timers and as the connection to CoreService. onTimer tells
 * the timers apart by comparing references with the fields. The constructor values are stored in
 * the init block at the end.
 */
class DTCall(callType: Int, userId: String?, targetNumber: String?, callerNumber: String?) : DTTimer.DTTimerListener, ServiceConnection {
    /**
     * When false, hangUp reports the call's start and end times. The initIncomingCall path also
     * passes it to nativeInit.
     */
    var isCaller = false
    var skipDecline = false
    val userId: String?
    val callType: Int
    val targetNumber: String?
    val callerNumber: String?
    var sessionId: Long = 0
    /**
     * Sent only in keep-alive messages.
     */
    var transactionId: Long = 0
    var commandCookie = 0
    @JvmField
    var callState: CallState = CallState.CALLING
    /**
     * Cleared and refilled on each cache hit in requestRtcServerList, then handed to the native
     * call before nativeInit.
     */
    val rtcServerIds = ArrayList<Long>()
    /**
     * Unregistered from TpClientForJNI in releaseResources. It is built before the init block
     * runs, so it gets this while userId and the other constructor fields are still unset.
     */
    val nativeCallback: PstnResponseCallback = PstnResponseCallback(this)
    /**
     * Kotlin's default lazy is synchronized, so CallJniInitializer runs once, on the first read of
     * call. Teardown paths also read call, so they create the wrapper if nothing did before.
     */
    private val lazyCallObject: Lazy<TZCallForJNI> = lazy(CallJniInitializer(this))
    val call: TZCallForJNI
        get() {
            return lazyCallObject.value
        }
    /**
     * Cleared by stopVoicePlayer, which stops the player and cancels the holder's job.
     */
    var voicePlayerHolder: PSTNCallDialTonePlayer? = null
    var mediaPlayerHolder: AudioPlayer? = null
    var coreService: CoreService? = null
    var callListener: CallStateListener? = null
    /**
     * Every timer field is set to null after its timer stops, so a late tick from that timer no
     * longer matches a branch in onTimer.
     */
    var qualityTimer: DTTimer? = null
    var keepAliveTimer: DTTimer? = null
    private var joinCallTimer: DTTimer? = null
    var voiceCheckTimer: DTTimer? = null
    /**
     * Goes up by one per rejoin and back to 0 in releaseResources. onTimer hangs up once it is
     * above 2, which allows three rejoins.
     */
    private var retryJoinCallTimes = 0
    /**
     * Must be set before initIncomingCall, which reads it with !!. It is cleared in
     * releaseResources.
     */
    var incomingCallMsg: DTCallSignalMessage? = null
    /**
     * Zero means no start time is known. hangUp reports only when it is non-zero, then sets it
     * back to zero.
     */
    var callStartTime: Long = 0
    var pgsInfo: PGSInfo? = null
    var isSpeakerOn = false
    var conversationId: Long = 0
    var isMuted = false
    var errorCode = 0

    /**
     * Binds only while no service is connected. BIND_AUTO_CREATE creates CoreService if needed,
     * and coreService is filled later, in onServiceConnected.
     */
    fun bindCallService() {
        TZLog.i(TAG, "bindCallService ")
        if (coreService == null) {
            val service = Intent(BaseApplication.instance, CoreService::class.java)
            BaseApplication.instance!!.bindService(service, this as ServiceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Each call starts a new MainScope coroutine and passes a level to onReconnect: -1 with no
     * network, 0 for good or missing stats, 1 for degraded, 2 for poor.
     */
    private fun detectCallQuality() {
        MainScope().launch {
            // Higher values mean worse network conditions, -1 when the check could not run
            val quality = withContext(Dispatchers.Default) {
                return@withContext if (isNetworkConnected()) {
                    // Read on the main thread, where hang-up destroys the call; a destroyed call has
                    // a zero pointer and gives no statistics.
                    val stats = withContext(Dispatchers.Main) {
                        if (call.getmPtr() != 0L) call.nativeGetNetworkStatistics(call.getmPtr()) else null
                    }
                    if (stats != null) {
                        TZLog.i("PSTNCall network", "calculateCallQuality networkStatistics = $stats")
                        var jitter = stats.cloud_averageJitterMs
                        var packLoss = stats.cloud_avergagePacketLossRate
                        var roundTrip = stats.cloud_averageRoundTripMs
                        // Mode 1 switches to the peer-to-peer figures. Modes 2 and 3, and any
                        // other value, keep the cloud figures set just above.
                        when (stats.streamTransferMode) {
                            2 -> {
                                jitter = stats.cloud_averageJitterMs
                                packLoss = stats.cloud_avergagePacketLossRate
                                roundTrip = stats.cloud_averageRoundTripMs
                            }
                            1 -> {
                                jitter = stats.p2p_averageJitterMs
                                packLoss = stats.p2p_avergagePacketLossRate
                                roundTrip = stats.p2p_averageRoundTripMs
                            }
                            3 -> {
                                jitter = stats.cloud_averageJitterMs
                                packLoss = stats.cloud_avergagePacketLossRate
                                roundTrip = stats.cloud_averageRoundTripMs
                            }
                        }
                        // Example: jitter 400, loss 60, round trip 200 passes this check through
                        // jitter. Nothing is at a severe limit, and jitter ≤500 with loss ≤102
                        // gives 1. Jitter 600 with the same other values gives 2.
                        if (jitter > 300 || packLoss > 51 || roundTrip > 300) {
                            when {
                                // A single metric at or past its severe limit is enough for level
                                // 2, whatever the other two are.
                                jitter >= 1000 || packLoss >= 204 || roundTrip >= 1000 -> {
                                    2
                                }
                                jitter <= 500 && packLoss <= 102 -> {
                                    1
                                }
                                packLoss > 102 || jitter > 500 -> {
                                    2
                                }
                                else -> {
                                    0
                                }
                            }
                        } else {
                            0
                        }
                    } else {
                        0
                    }
                } else {
                    -1
                }
            }
            // Runs back on the main scope, so the listener is called on the main thread even
            // though the quality is computed on Dispatchers.Default.
            callListener?.onReconnect(quality)
        }
    }

    /**
     * Order matters here. The report goes out first, while callStartTime is still set. Then the
     * hang-up signal is sent, and the native call is destroyed before the state turns ENDED.
     * releaseResources runs last, because it clears the listener that must still get ENDED.
     */
    fun hangUp() {
        if (!isCaller) {
            val callEndTime = System.currentTimeMillis()
            TZLog.i(TAG, "callStartTime = $callStartTime")
            TZLog.i(TAG, "callEndTime = $callEndTime")
            // callEndTime comes from the clock and is never zero, so this in effect checks only
            // whether a start time was recorded.
            if (callStartTime.compareTo(0) != 0 && callEndTime.compareTo(0) != 0) {
                val callStartTime = callStartTime
                // Uses GlobalScope on IO, so the report is not cancelled by the teardown that
                // follows.
                GlobalScope.launch(Dispatchers.IO) {
                    reportCallInfo(callStartTime, callEndTime)
                }
            }
        }
        callStartTime = 0
        val hangUpMessage = DTCallSignalMessage()
        hangUpMessage.setMsgId(MsgIdGenerator.newMsgId())
        hangUpMessage.setSenderId(userId)
        hangUpMessage.setSignalType(6)
        hangUpMessage.setSessionId(sessionId)
        hangUpMessage.setConversationUserId(conversationId.toString())
        hangUpMessage.setGroupChat(false)
        TpClientManager.getInstance().sendMessage(hangUpMessage)
        destroyCallObject()
        setCallState(CallState.ENDED)
        ActiveCallNotifier.updateCallNotification(BaseApplication.instance!!, callState, 0)
        releaseResources()
    }

    fun destroyJoinCallTimer() {
        TZLog.d(TAG, "try to destroy join call timer")
        if (joinCallTimer != null) {
            TZLog.i(TAG, "destroy join call timer")
            joinCallTimer?.stopTimer()
            joinCallTimer = null
        }
    }

    /**
     * Guarded by the pointer, and cleanPtr zeroes it, so a second call does nothing. End runs
     * before exit, and both run before nativeDestroy frees the object.
     */
    fun destroyCallObject() {
        if (call.getmPtr() != 0L) {
            call.nativeEndCall(call.getmPtr())
            call.nativeExitCall(call.getmPtr())
            TZLog.d("PSTNCall DTCall", "destroy call object")
            call.nativeDestroy()
            call.cleanPtr()
        }
    }

    /**
     * Sends signal 21 back to the caller with the incoming session id. It then creates the native
     * call from the incoming message and applies the same voice settings as the outgoing path. A
     * null incomingCallMsg throws here.
     */
    fun initIncomingCall() {
        val senderId = incomingCallMsg!!.senderId
        val incomingSessionId = incomingCallMsg!!.sessionId
        val ringMessage = DTCallSignalMessage()
        ringMessage.setConversationUserId(senderId)
        ringMessage.setSenderId(userId)
        ringMessage.setGroupChat(false)
        ringMessage.setSignalType(21)
        ringMessage.setSessionId(incomingSessionId)
        TpClientManager.getInstance().sendMessage(ringMessage)
        call.nativeInit(
            TpClientManager.getInstance().tpClient.getmPtr(),
            incomingCallMsg,
        isCaller
        )
        checkRudpEnabled()

        call.nativeSetUsingHighQualityVoice(call.getmPtr(), true)
        call.nativeSetRecordStreamFrameSize(call.getmPtr(), VOICE_INTERVAL)
    }

    /** Binds the core service before the call request goes out, so the call runs in the foreground service. */
    fun prepareCall() = bindCallService()

    /** Starts the first 20 000 ms join window; a join destroys it, and on expiry `onTimer` rejoins or hangs up. */
    fun startCall() {
        joinCallTimer = DTTimer(20000L, false, this)
        joinCallTimer!!.startTimer()
    }

    /**
     * onTimer destroys the old join timer before calling this. Without that step, the previous
     * timer would be overwritten here while still running.
     */
    fun rejoinCall() {
        call.nativeRejoinCall(call.getmPtr())
        setCallState(CallState.RECONNECTING)
        retryJoinCallTimes++
        TZLog.d(TAG, "createJoinCallTimer mRetryJoinCallTimes = $retryJoinCallTimes")
        joinCallTimer =
            DTTimer(20000L, false, this)
        joinCallTimer!!.startTimer()
    }

    /**
     * Stops every timer and both players, frees the native call and unbinds the service. It then
     * removes the native callback and puts the audio mode back to normal.
     */
    fun releaseResources() {
        qualityTimer?.stopTimer()
        qualityTimer = null
        keepAliveTimer?.stopTimer()
        keepAliveTimer = null
        qualityTimer?.stopTimer()
        qualityTimer = null
        voiceCheckTimer?.stopTimer()
        voiceCheckTimer = null
        destroyJoinCallTimer()
        stopVoicePlayer()
        stopRingtone()

        call.nativeCleanupCall(call.getmPtr())
        call.nativeDestroy()
        call.cleanPtr()
        unbindCallService()
        TpClientForJNI.INSTANCE.removeNativeCallback(nativeCallback)
        AudioUtil.setAudioMode(AudioManager.MODE_NORMAL)
        incomingCallMsg = null
        // After this, setCallState informs nobody. Because of that, hangUp sets ENDED before
        // calling this method.
        callListener = null
        // Resetting to zero gives a later call on this object the full three rejoins again.
        retryJoinCallTimes = 0
        TZLog.i(TAG, "releaseReSource")
    }

    /**
     * Stops playback while holding the holder's lock, then releases the holder outside the lock.
     * Once the field is null, further calls do nothing.
     */
    fun stopRingtone() {
        if (mediaPlayerHolder != null) {
            synchronized(mediaPlayerHolder!!.lock) {
                if (mediaPlayerHolder!!.mediaPlayer != null) {
                    mediaPlayerHolder!!.mediaPlayer!!.stop()
                }
            }
            mediaPlayerHolder!!.release()
            mediaPlayerHolder = null
        }
    }

    /** Stops any vibration running on the device, such as the one for an incoming call. */
    fun stopVibrate() {
        (BaseApplication.instance!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).cancel()
    }

    /**
     * The player is stopped and released only when the holder has a job. runCatching swallows any
     * error from stopping or cancelling. The holder is cleared in every case.
     */
    fun stopVoicePlayer() {
        if (voicePlayerHolder != null) {
            val job = voicePlayerHolder!!.job
            if (job != null) {
                runCatching {
                    TZLog.d(voicePlayerHolder!!.tag, "stop")
                    voicePlayerHolder!!.player?.stop()
                    voicePlayerHolder!!.player?.release()
                    job.cancel()
                }
            }
        }
        voicePlayerHolder = null
    }

    /**
     * The listener runs at once, on the thread that changes the state.
     */
    fun setCallState(state: CallState) {
        callState = state
        callListener?.onCallStateChanged(callState)
    }

    /**
     * Looks up the cache with session type 1 and the country code. On a hit it creates and
     * configures the native call as caller. On a miss it either sends a server list query or
     * starts pinging a list that is cached but has no ids. onRtcServerListReady calls this again
     * once a query answer is cached.
     */
    fun requestRtcServerList() {
        val sessionHolder = UserSessionState.SessionHolder.instance
        // The country code is overwritten on every call, so the cache key and the query always use
        // "US".
        sessionHolder.isoCountryCode = "US"
        rtcServerIds.clear()
        val rtcServerListManager = RtcServerListManager.InstanceHolder.INSTANCE
        val serverListKey = RtcServerListManager.buildKey(
            1, BOOL.TRUE, sessionHolder.isoCountryCode
        )
        val cachedServerList = rtcServerListManager.serverListCache[serverListKey]
        //has cached server list
        if (cachedServerList?.serverIdList != null) {
            TZLog.i(TAG, "rtcServerList " + Arrays.toString(cachedServerList.serverIdList!!.toTypedArray()))
            rtcServerIds.addAll(cachedServerList.serverIdList!!)
            // After the first nativeInit the pointer is non-zero, so a repeat call only logs an
            // error and does not create the native call a second time.
            if (call.getmPtr() == 0L && sessionId == 0L) {
                call.updateRtcServerList(rtcServerIds)
                call.nativeInit(TpClientManager.getInstance().tpClient.getmPtr(), true)
                checkRudpEnabled()
                val voipConfig = DeviceConfigManager.InstanceHolder.INSTANCE.mVoipConfig
                var vadEnable = false
                if (voipConfig != null) {
                    TZLog.d("VoipConfigData", "get pstn param")
                    val pstn = voipConfig.callParams["pstn"]
                    if (pstn != null) {
                        vadEnable = pstn.vadStatus == BOOL.TRUE
                    }
                }
                call.nativeSetUsingHighQualityVoice(call.getmPtr(), true)
                call.nativeSetRecordStreamFrameSize(call.getmPtr(), VOICE_INTERVAL)
                call.nativeSetVADDisalbed(call.getmPtr(), !vadEnable)
                call.nativeSetFECEnabled(call.getmPtr(), false)
                // Passes flag value 3, which is bits 0x01 and 0x02 together.
                call.nativeSetCallCtrlFlag(call.getmPtr(), 0x01 + 0x02)
                val path = TZLog.getLogDirPath() + "Voicebox"
                call.nativeCaptureVoicePacket(call.getmPtr(), path)
            } else {
                TZLog.e(TAG, String.format("mPtr(%d) or CallSessionId(%d) is not 0", call.getmPtr(), sessionId))
            }
        }
        //has no cached server list
        else {
            TZLog.i("RtcServerListManager", "requestPstnCallRtcServerList")
            val requestKey = RtcServerListManager.buildKey(1, BOOL.TRUE, sessionHolder.isoCountryCode)
            TZLog.i("RtcServerListManager", "requestRtcServerListBySessionType key = $requestKey")
            // requestKey equals serverListKey. The else branch is taken when the cache entry
            // exists but its serverIdList is null.
            if (rtcServerListManager.serverListCache[requestKey] == null) {
                DTTracker.getInstance().sendEventV2("rtcping", "request_rtc_server", "1", 0L)
                val tpClientManager = TpClientManager.instance
                val cmd = DTQueryRtcServerListCmd()
                cmd.isoCountryCode = sessionHolder.isoCountryCode
                cmd.countryState = null
                cmd.sessionType = 1
                cmd.targetSession = 0L
                cmd.setCommandTag(1)
                TZLog.i(
                    "TpClient",
                    "queryRtcServerListEx sessionType = " + 1 + " isCountryCode = " + cmd.isoCountryCode +
                        " countryState = " + cmd.countryState
                )
                val tpClient = tpClientManager.tpClient
                // The query is sent without waiting. Its answer arrives through the native
                // callback path, which leads to onRtcServerListReady.
                tpClient.nativeRestCall(tpClient.getmPtr(), 567, cmd)
            } else {
                val sessionTypeKey = RtcServerListManager.getCachedKey(1)
                TZLog.i(
                    "RtcServerListManager",
                    "requestRtcServerListBySessionType has the cached pstn call rtc server list"
                )
                // Starts a ping only when none is running for this session type, so repeat
                // requests do not stack pings.
                if (rtcServerListManager.pingingLists[sessionTypeKey] == null) {
                    rtcServerListManager.startRtcPing(rtcServerListManager.serverListCache[requestKey])
                }
            }
        }
    }

    /**
     * Called once the server list query has been answered. Applies the list when it reached the
     * cache; after a failed query nothing more is sent.
     */
    fun onRtcServerListReady() {
        val key = RtcServerListManager.buildKey(1, BOOL.TRUE, UserSessionState.SessionHolder.instance.isoCountryCode)
        // When the entry exists but has no id list, the rerun takes the ping branch and does not
        // create the native call.
        if (RtcServerListManager.InstanceHolder.INSTANCE.serverListCache[key] != null) requestRtcServerList()
    }

    /**
     * Builds the ongoing-call notification and moves CoreService to the foreground with it. If
     * anything throws while the builder is set up, the notification stays null and startForeground
     * is still tried.
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        TZLog.i(TAG, "onServiceConnected name = " + name!!.className)
        val binder = service as CoreService.LocalBinder
        coreService = binder.service
        TZLog.i(TAG, "onServiceConnected callType = $callType  targetNumber = $targetNumber callerNumber = $callerNumber")
        val context: Context = BaseApplication.instance!!
        val soundDescription = ActiveCallNotifier.notificationSound
        val sdkInt = Build.VERSION.SDK_INT
        var notification: Notification? = null
        var builder: NotificationCompat.Builder? = null
        try {
            TZLog.i("CallNotificationUtil", "Start to obtain NotificationChannel")
            // Channels exist only from Android O on. Below that, the empty id is given to the
            // builder and is not used.
            val channelId = if (sdkInt >= Build.VERSION_CODES.O) {
                NotificationChannelManager.obtainChannelId(soundDescription)
            } else {
                ""
            }
            TZLog.i("CallNotificationUtil", "obtain  NotificationChannel: $channelId")
            builder = NotificationCompat.Builder(context, channelId)
            // Stored in ActiveCallNotifier, so updateCallNotification can later reuse the same
            // builder for state and elapsed time updates.
            ActiveCallNotifier.builder = builder
            builder.setSmallIcon(com.tz.android.businessline.widget.R.drawable.ico_white_35)
            builder.setTicker(context.getString(me.easyline.call.text.R.string.easyLine_call))
            builder.setWhen(System.currentTimeMillis())
        } catch (e: Throwable) {
            // the service is started without a notification
            builder = null
        }
        if (builder != null) {
            val intent = Intent(context, CallActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_USER_ACTION)
            intent.putExtra("callType", callType)
            intent.putExtra("fromNotification", true)
            intent.putExtra("callerNumber", callerNumber)
            intent.putExtra("targetNumber", targetNumber)
            TZLog.i(
                "CallNotificationUtil",
                "buildCallNotification callType = $callType  targetNumber = $targetNumber callerNumber = $callerNumber"
            )
            // From Android S on, PendingIntent needs an explicit mutability flag, so
            // FLAG_IMMUTABLE is added there. FLAG_UPDATE_CURRENT swaps in this call's extras for
            // an existing intent with request code 0.
            ActiveCallNotifier.pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                if (sdkInt >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )
            val contentBuilder = ActiveCallNotifier.builder!!
            contentBuilder.setContentTitle(context.getString(me.easyline.call.text.R.string.app_name))
            contentBuilder.setContentText(context.getString(me.easyline.call.text.R.string.easyLine_call))
            contentBuilder.setContentIntent(ActiveCallNotifier.pendingIntent)
            // Gets the channel id again for the same sound description and sets it on the stored
            // builder before build.
            if (sdkInt >= Build.VERSION_CODES.O) {
                val channelBuilder = ActiveCallNotifier.builder!!
                TZLog.i("ToolsForNotification", "Start to obtain NotificationChannel")
                val channelId = if (sdkInt >= Build.VERSION_CODES.O) {
                    NotificationChannelManager.obtainChannelId(soundDescription)
                } else {
                    ""
                }
                TZLog.i("ToolsForNotification", "obtain  NotificationChannel: $channelId")
                channelBuilder.setChannelId(channelId)
            }
            notification = ActiveCallNotifier.builder!!.build()
        }
        TZLog.i(TAG, "onServiceConnected callType = $callType  targetNumber = $targetNumber callerNumber = $callerNumber")
        try {
            // Any exception, such as a failure to start in the foreground, is only logged.
            coreService!!.startForeground(1000001, notification)
        } catch (e: Exception) {
            TZLog.e(TAG, "onServiceConnected err : " + e.localizedMessage)
        }
    }

    /**
     * coreService stays set after a disconnect and is cleared only in unbindCallService.
     */
    override fun onServiceDisconnected(name: ComponentName?) {}

    /**
     * Unbinds and stops the foreground state, which removes the notification, only when a service
     * was connected. The field is cleared either way.
     */
    private fun unbindCallService() {
        TZLog.i(TAG, "unbindCallService")
        if (coreService != null) {
            BaseApplication.instance!!.unbindService(this)
            coreService!!.stopForeground(true)
        }
        coreService = null
    }

    /**
     * Runs the branch whose field holds this exact timer. A timer that has already been set to
     * null matches no branch.
     */
    override fun onTimer(timer: DTTimer) {
        if (timer == qualityTimer) {
            // While connected, each tick updates the notification and the listener with the
            // elapsed seconds. The quality check below runs on every tick, whatever the state.
            if (callState == CallState.CONNECTED) {
                ActiveCallNotifier.updateCallNotification(
                    BaseApplication.instance!!,
                    callState,
                    timer.elapsedTimeSeconds.toInt()
                )
                callListener?.onCallEnded(timer.elapsedTimeSeconds.toInt())
            }
            detectCallQuality()
        } else if (timer == keepAliveTimer) {
            val keepAliveMessage = DTPSTNCallKeepAliveMessage()
            keepAliveMessage.setSessionId(sessionId)
            keepAliveMessage.setTransactionId(transactionId)
            keepAliveMessage.setSenderId(userId)
            keepAliveMessage.setConversationUserId(userId)
            keepAliveMessage.setMsgId(MsgIdGenerator.newMsgId())
            keepAliveMessage.setGroupChat(false)
            TpClientManager.getInstance().sendMessage(keepAliveMessage)
            TZLog.i("PSTNCall CallMessageManager", "sendKeepAliveMsg $keepAliveMessage")
        } else if (timer == voiceCheckTimer) {
            // A play volume of 1 or more ends the voice check and stops the voice player.
            if (call.nativeGetPlayStreamVolume(call.getmPtr()) >= 1) {
                voiceCheckTimer?.stopTimer()
                voiceCheckTimer = null
                stopVoicePlayer()
            }
            // After 80 seconds the check ends even with no volume. If both conditions hold in the
            // same tick, the null-safe calls make the second stop harmless.
            if (timer.elapsedTimeSeconds > 80L) {
                voiceCheckTimer?.stopTimer()
                voiceCheckTimer = null
                stopVoicePlayer()
            }
        } else if (timer == joinCallTimer) {
            // Trace: the first expiry happens at count 0 and rejoins (count 1), and the second and
            // third also rejoin (2, then 3). The fourth expiry, at count 3, hangs up, about 80 s
            // after startCall.
            if (retryJoinCallTimes > 2) {
                hangUp()
            } else {
                destroyJoinCallTimer()
                rejoinCall()
            }
        }
    }

    companion object {
        const val TAG = "PSTNCall DTCall"
        private const val VOICE_INTERVAL = 20

        /**
         * On 2G, RUDP is always off. Otherwise it is on only if the VoIP config sets clientRUDP to
         * TRUE, and a missing config leaves it off. The setting applies to the shared TP client,
         * not only to this call.
         */
        fun checkRudpEnabled() {
            if (NetworkMonitor.INSTANCE.is2GNetwork) {
                TZLog.i("PSTNCall DTCall", "checkIfEnableRudp is 2G network")
                TpClientForJNI.nativeSetClientMcsRUDPEnabled(
                    TpClientManager.getInstance().tpClient.getmPtr(), false
                )
            } else {
                val vc = DeviceConfigManager.InstanceHolder.INSTANCE.mVoipConfig
                var isRudpEnabled = false
                if (vc != null && vc.clientRUDP == BOOL.TRUE) {
                    isRudpEnabled = true
                }
                TpClientForJNI.nativeSetClientMcsRUDPEnabled(
                    TpClientManager.getInstance().tpClient.getmPtr(),
                    isRudpEnabled
                )
                TZLog.i("PSTNCall DTCall", "checkIfEnableRudp isRudpEnabled = $isRudpEnabled")
            }
        }
    }

    /**
     * Assigns the four vals declared with no initializer. Property initializers above run first,
     * in declaration order.
     */
    init {
        this.userId = userId
        this.callType = callType
        this.targetNumber = targetNumber
        this.callerNumber = callerNumber
    }
}
