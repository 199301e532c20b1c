/*
 * Receives native call events for one DTCall and acts on it. A closed session hangs up or rejoins.
 * A created call joins the conversation at once through nativeCallUser. A connected call sends one
 * keepalive, starts the keepalive and quality timers, raises the call volume, stops the ringtone
 * and marks the call connected. Most other events are only logged. The timers take the DTCall as
 * their third argument. The 100 voice-check timer is shared with the apply-call response in
 * PstnResponseCallback, and each side creates it only when it is absent.
 */
package app.pstn

import android.content.Context
import android.media.AudioManager
import app.base.BaseApplication
import app.pstn.DTCall.Companion.TAG
import app.messaging.network.TpClientManager
import me.syvovik.app.im.call.TZCallForJNI
import me.syvovik.app.im.contact.DTContact
import me.syvovik.app.im.datatype.message.DTPSTNCallKeepAliveMessage
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.util.DTTimer

internal class PstnCallCallback(private val call: DTCall) : TZCallForJNI.NativeCallback {
    /**
     * Both this and onUserJoined(userID) destroy the join timer, so the first of the two to arrive
     * stops it.
     */
    override fun onCallJoined(callID: Long, participantType: Int) {
        TZLog.i(TAG, "onCallJoined")
        call.destroyJoinCallTimer()
    }

    override fun onUserJoined(userID: Long) {
        TZLog.i(TAG, "onUserJoined = $userID")
        call.destroyJoinCallTimer()
    }

    /**
     * This contact variant only logs and leaves the join timer alone.
     */
    override fun onUserJoined(contact: DTContact?) {
        TZLog.i(TAG, "onUserJoined")
    }

    /**
     * The state becomes DISCONNECTED before the branch. Code 4008 ends the call, and every other
     * code, including 0, tries to rejoin.
     */
    override fun onCallSessionClosed(errCode: Int) {
        TZLog.i(TAG, "onCallSessionClosed reason = $errCode")
        call.callState = CallState.DISCONNECTED
        if (errCode == 4008){
            call.hangUp()
            return
        }
        call.rejoinCall()
    }

    override fun onUserLeft(userID: Long) {
        TZLog.i(TAG, "onUserLeft")
    }

    override fun onUserMuted(userID: Long) {
        TZLog.i(TAG, "onUserMuted")
    }

    override fun onUserUnmuted(userID: Long) {
        TZLog.i(TAG, "onUserUnmuted")
    }

    /**
     * Only errCode 0 stores groupID as sessionId and joins. Any other code leaves sessionId
     * unchanged and only logs it.
     */
    override fun onCallCreated(groupID: Long, errCode: Int, callType: Long) {
        TZLog.i(TAG, "onCallCreated")
        if (errCode == 0) {
            call.sessionId = groupID
            TZLog.e(TAG, "mCallSessionId mCallSessionId=" + call.sessionId)
            // A fresh message id serves as the cookie for this join request.
            val cookie = TpClientManager.getInstance().allocMessageId()
            TZLog.i(
                TAG,
                """
            callUser msgId = $cookie mCallingUserId = ${call.conversationId}
            """.trimIndent()
            )
            // These locals only give names to positional arguments of nativeCallUser.
            val isCaller = false
            val isAccepter = false
            val isListener = false
            val refTimeMs: Long = 0
            val calleeList = null
            call.call.nativeCallUser(
                call.call.getmPtr(),
                call.conversationId,
                isCaller,
                isAccepter,
                isListener,
                refTimeMs,
                cookie,
                1,
                true,
                0L,
                0L,
                calleeList
            )
        }
        TZLog.i(TAG, """onCallCreated mCallSessionId = ${call.sessionId}""")
    }

    /**
     * The keepalive carries the sessionId from onCallCreated and the transactionId from the
     * apply-call response, so it depends on both having been stored.
     */
    override fun onCallConnected() {
        TZLog.i(TAG, "onCallConnected")

        call.bindCallService()

        val sessionId = call.sessionId
        val transactionID = call.transactionId
        val myUserID = call.userId

        val keepAliveMsg = DTPSTNCallKeepAliveMessage()
        keepAliveMsg.setSessionId(sessionId)
        keepAliveMsg.setTransactionId(transactionID)
        keepAliveMsg.setSenderId(myUserID)
        // The own user id is used as both sender and conversation user.
        keepAliveMsg.setConversationUserId(myUserID)
        keepAliveMsg.msgId =
            TpClientManager.getInstance().allocMessageId().toString()
        keepAliveMsg.setGroupChat(false)

        // Send keepalive message one time
        TpClientManager.getInstance().sendMessage(keepAliveMsg)
        TZLog.i("PSTNCall CallMessageManager", "sendKeepAliveMsg $keepAliveMsg")

        // Start keepalive message periodically
        if (call.keepAliveTimer == null) {
            // A keepalive timer that already exists is kept and restarted rather than replaced.
            call.keepAliveTimer = DTTimer(60000, true, call)
        }
        if (call.keepAliveTimer != null) {
            call.keepAliveTimer!!.startTimer()
        }

        // Start quality check periodically
        call.qualityTimer = DTTimer(1000, true, call)
        // Unlike keepAliveTimer, qualityTimer is recreated on every connection.
        if (call.qualityTimer != null) {
            call.qualityTimer!!.startTimer()
        }

        val mContext = BaseApplication.instance!!
        val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume =
            audioManager.getStreamMaxVolume(TpClientManager.getCallMode())
        val currentVolume =
            audioManager.getStreamVolume(TpClientManager.getCallMode())
        val volumeLog = String.format("max volume(%d) curVolume(%d)", maxVolume, currentVolume)
        TZLog.i(TAG, volumeLog)

        // makesure the call volume is more than half of max value
        val MIN_VALID_VOLUME = maxVolume / 2 + 1
        // The threshold is half the maximum plus one, with integer division. A max of 7 gives
        // 7/2+1 = 4, so a volume of 3 is raised to 4 and a volume of 4 or more is left unchanged.
        if (currentVolume < ( MIN_VALID_VOLUME)) {
            // A flags value of 0 sets the volume without any UI or sound feedback.
            audioManager.setStreamVolume(
                TpClientManager.getCallMode(),
                MIN_VALID_VOLUME, 0
            )
        }

        call.stopRingtone()

        // The state changes and the start time is stamped last, after the timers and volume are
        // set up.
        // The answering side learns of the connection here; the calling side from the gateway's 594.
        if (call.callState == CallState.ANSWERING) call.setCallState(CallState.CONNECTED) else call.callState = CallState.CONNECTED
        call.callStartTime = System.currentTimeMillis()

    }

    /**
     * A failure is only logged, and the call state is not changed here.
     */
    override fun onCallFailed(extCode: Int) {
        TZLog.i(TAG, "onCallFailed")
    }

    override fun onCallNodeRosterAdd(nodeID: Long) {
        TZLog.i(TAG, "onCallNodeRosterAdd")
    }

    override fun onUserDisconnected(userID: Long) {
        TZLog.i(TAG, "onUserDisconnected")
    }

    override fun onCallEnded() {
        TZLog.i(TAG, "onCallEnded")
    }

    /**
     * The timer is created only if none exists, so one voice-check timer runs whether this event
     * or the apply-call response comes first.
     */
    override fun onPstnCallSetExpectedCodec() {
        TZLog.i(TAG, "onPstnCallSetExpectedCodec")
        if (call.voiceCheckTimer == null) {
            call.voiceCheckTimer = DTTimer(100, true, call)
            call.voiceCheckTimer!!.startTimer()
        }
    }
}
