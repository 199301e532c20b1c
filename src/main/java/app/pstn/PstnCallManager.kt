/*
 * Keeps one process-wide manager that reacts to call signals, launches CallActivity, and hangs up
 * when the device's own phone rings. Messages enter through onMessage. An incoming-call signal
 * that passes the offline, same-account and system-call checks is stored in pendingIncomingCall
 * and passed to startCall. A hang-up signal for the current session ends and clears it. Everything
 * else goes to session. The session and pendingIncomingCall fields are the shared state, and reset
 * clears both.
 */
package app.pstn

import android.content.Context
import android.content.Intent
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import app.base.BaseApplication
import app.hub.AccountHolder
import app.hub.ChatConnectionBridge
import app.messaging.network.TpClientManager
import app.util3.TelephonyUtil
import com.tz.android.libcall.voip.CallActivity
import java.io.File
import me.syvovik.app.im.datatype.message.DTCallSignalMessage
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.log.TZLog

class PstnCallManager private constructor() {

    var session: PstnCallHandler? = null

    var pendingIncomingCall: DTCallSignalMessage? = null

    init {

        // Registered once in init. On ringing it hangs up whatever session exists at that moment,
        // without calling reset.
        val tels = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                TZLog.i("PSTNCallManager", String.format("onCall state change state(%d) incomingNumber(%s)", state, incomingNumber))
                // A ringing system call ends the current call.
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    if (session != null) {
                        session!!.call!!.hangUp()
                    }
                }
            }
        }
        // Any failure here, including a missing application instance, is swallowed. The manager is
        // still built, but it then has no ringing listener.
        try {
            TpClientManager.getInstance().setCallInfo()
            val telMgr = BaseApplication.instance!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telMgr.listen(tels, PhoneStateListener.LISTEN_CALL_STATE)
        } catch (ignored: Throwable) {
        }
    }

    fun reset() {
        pendingIncomingCall = null
        // The listener is removed before resources are released. With no chat control the removal
        // is skipped, but the release still runs.
        if (session != null) {
            val control = ChatConnectionBridge.control
            control?.removeConnectListener(session!!.listener)
            session!!.call!!.releaseResources()
        }
        session = null
        TZLog.d("PSTNCallManager", "clear " + (session == null))
    }


    fun onMessage(message: DTMessage) {
        TZLog.i("PSTNCallManager", "conversationId = " + message.conversationUserId)
        // Type 8 is the only type treated as a call signal and cast. Other message types go
        // straight to the active session, if any.
        if (message.msgType == 8) {
            val signalMessage = message as DTCallSignalMessage
            TZLog.i("PSTNCallManager", "mPSTNCall message = " + (session == null))
            TZLog.i("PSTNCallManager", "mPSTNCall signalType = " + signalMessage.signalType)
            when (signalMessage.signalType) {
                // An incoming-call signal is ignored while a session exists, so a second call
                // never replaces the current one.
                1 -> if (session == null) {
                    TZLog.i("PSTNCallManager", "onReceiveIncomingCallMessage message = $signalMessage")
                    if (signalMessage.isOffline) {
                        TZLog.i("PSTNCallManager", "onReceiveIncomingCallMessage receive offline call message")
                    } else {
                        val senderUserId = signalMessage.senderId
                        val myUserId = AccountHolder.current?.username ?: "0"

                        if (senderUserId == myUserId) {
                            TZLog.i("PSTNCallManager", "Receive incoming call message from other device with same user id")
                        } else {
                            val telephonyManager = TelephonyUtil.sTelephonyManager
                            // If the system TelephonyManager is unavailable, this check is skipped
                            // and the call proceeds.
                            if (telephonyManager != null && telephonyManager.callState != TelephonyManager.CALL_STATE_IDLE) { //Active call ongoing in the device
                                TZLog.i("PSTNCallManager", "onReceiveIncomingCallMessage cause system call is Ongoing!")
                            } else {
                                signalMessage.setComeFromBackground(BaseApplication.instance!!.activityWatcher.inBackground)
                                pendingIncomingCall = signalMessage
                                // The caller's number is passed as targetNumber and the target's
                                // as callerNumber. Call type 2 skips the deviceId check in
                                // startCall.
                                startCall(2, signalMessage.getCallerPhoneNumber(), signalMessage.getTargetPhoneNumber())
                            }
                        }
                    }
                }
                // A zero sessionId never matches, so such hang-up signals are dropped. On a match
                // the call is hung up first, then reset releases the session.
                6 -> if (session != null && session!!.call!!.sessionId == signalMessage.sessionId && signalMessage.sessionId != 0L) {
                    session!!.call!!.hangUp()
                    reset()
                }
                else -> if (session != null) {
                    session!!.handleMessage(signalMessage)
                }
            }
        } else {
            if (session != null) {
                session!!.handleMessage(message)
            }
        }
    }

    fun startCall(callType: Int, targetNumber: String?, callerNumber: String) {
        if (session != null) {
            return
        }
        // Call type 1 aimed at the account's own deviceId is refused.
        if (callType == 1 && targetNumber == AccountHolder.current!!.deviceId) {
            return
        }
        val currentActivity = BaseApplication.instance!!.currentActivity
        val context = currentActivity ?: BaseApplication.instance!!
        TZLog.i("PSTNCallManager", "startCall callType = $callType  targetNumber = $targetNumber" + " callerNumber = " + callerNumber)

        val intent = Intent(context, CallActivity::class.java)
        intent.putExtra("callType", callType)
        intent.putExtra("targetNumber", targetNumber)
        intent.putExtra("callerNumber", callerNumber)
        // NEW_TASK is required when the context is the Application rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    companion object {
        /**
         * Kotlin's lazy defaults to synchronized initialization, so concurrent first calls share
         * one instance.
         */
        private val instance = lazy { PstnCallManager() }
        fun getInstance(): PstnCallManager {
            return instance.value
        }

        var dataDir: File? = null
    }
}
