/*
 * Handles the hangup, answer and hide-keypad buttons of the call screen. Hangup and answer first
 * request the same four Android permissions, and the real work runs only in the nested callbacks'
 * onGranted; onDenied does nothing. Both callbacks read the current call from the PstnCallManager
 * singleton's session and do nothing if there is none. Hangup sends call signal messages through
 * TpClientManager and then hangs up locally. Answer either sends a pickup message and connects
 * natively, or moves the call to answering and sets up audio. Hiding the keypad frees the tone
 * player that MoreOperationListener creates.
 */
package app.pstn.call

import android.view.View
import com.tz.android.libcall.view.VoipCallBottomButtonView
import com.tz.android.libcall.view.VoipCallKeyboardView
import com.tz.android.libcall.voip.CallActivity
import me.syvovik.app.im.datatype.message.DTCallSignalMessage
import me.syvovik.app.im.datatype.message.DTVoiceMailPickupCallMessage
import me.syvovik.app.im.log.TZLog
import app.messaging.network.TpClientManager
import permission.PermissionRequest
import app.pstn.CallState
import app.pstn.PstnCallManager
import app.util3.AudioUtil

class BottomButtonListener(
    val activity: CallActivity,
) : VoipCallBottomButtonView.ButtonClickListener {


    /**
     * The hangup itself happens in HangupPermissionGrant.onGranted only after the permissions are
     * granted, so a denial leaves the call untouched.
     */
    override fun onHangupClick() {

        PermissionRequest(activity).apply {
            addPermissions(

                "android.permission.CALL_PHONE",
                "android.permission.READ_CONTACTS",
                "android.permission.WRITE_CONTACTS",
                "android.permission.RECORD_AUDIO"
            )
            request(HangupPermissionGrant())
        }
    }




    override fun onAnswerClick() {

        // This is cleared before the request, so it stays false even if the permissions are then
        // denied.
        activity.voiceMailEnabled = false
        PermissionRequest(activity).apply {
            addPermissions(
                "android.permission.CALL_PHONE",
                "android.permission.READ_CONTACTS",
                "android.permission.WRITE_CONTACTS",
                "android.permission.RECORD_AUDIO"
            )
            request(AnswerPermissionGrant())
        }


    }

    class HangupPermissionGrant : PermissionRequest.PermissionCallback {
        override fun onGranted() {
            val dt = PstnCallManager.getInstance().session?.call

            dt?.let {
                val callState = it.callState
                // Connected or on-hold calls count as established, and only other states get the
                // extra decline message below.
                val isIsConnected = (callState == CallState.CONNECTED ||
                        callState == CallState.ONHOLD)
                // A decline goes out only for a call that is not yet established, has an incoming
                // message and has skipDecline unset; it is addressed back to the incoming
                // message's sender.
                if (!isIsConnected && !dt.skipDecline) {
                    val incomingCallMsg = dt.incomingCallMsg
                    if (incomingCallMsg != null) {
                        val senderId = incomingCallMsg.senderId
                        val sessionId = dt.sessionId
                        val currentUserId = dt.userId

                        val cancelMsg = DTCallSignalMessage()
                        // Each message takes a fresh id from TpClientManager, and appending ""
                        // turns it into a String.
                        cancelMsg.msgId = TpClientManager.getInstance().allocMessageId().toString() + ""
                        cancelMsg.senderId = (currentUserId)
                        cancelMsg.signalType = 5
                        cancelMsg.sessionId = (sessionId)
                        cancelMsg.conversationUserId = (senderId)
                        cancelMsg.isGroupChat = (false)
                        TZLog.i("PSTNCall CallMessageManager", "send decline call message = $cancelMsg")
                        TpClientManager.getInstance().sendMessage(cancelMsg)
                    }
                }

                // This second signal is sent on every hangup whatever the state, and is addressed
                // to conversationId rather than the incoming sender.
                run {
                    val selfId = it.userId
                    val sessionId = it.sessionId
                    val peerId = it.conversationId

                    val msg = DTCallSignalMessage()
                    msg.msgId = TpClientManager.getInstance().allocMessageId().toString() + ""
                    msg.senderId = selfId
                    msg.signalType = 6
                    msg.sessionId = (sessionId)
                    msg.conversationUserId = (peerId.toString() + "")
                    msg.isGroupChat = (false)
                    TpClientManager.getInstance().sendMessage(msg)
                }
                // Local teardown comes last, after both outgoing messages have been handed to
                // TpClientManager.
                it.hangUp()
            }
        }

        override fun onDenied() {}
    }


    /**
     * Hides the keypad view and frees the DTMF tone player. The generator is released and nulled
     * while player.lock is held, so other code holding that lock never sees a released generator.
     * toneHolder is then nulled, so MoreOperationListener.onKeyboardClick builds a new player when
     * the keypad is opened again.
     */
    override fun onKeyboardClick() {
        (activity.findView<View>(me.easyline.call.text.R.id.keyboard) as VoipCallKeyboardView).apply {
            visibility = View.GONE
        }
        activity.apply {
            val player = toneHolder
            if (player != null) {
                synchronized(player.lock) {
                    val generator = player.toneGenerator
                    if (generator != null) {
                        generator.release()
                        player.toneGenerator = null
                    }
                }
            }
            toneHolder = null
        }

    }

    class AnswerPermissionGrant : PermissionRequest.PermissionCallback {
        override fun onGranted() {
            val dt = PstnCallManager.getInstance().session?.call
            dt?.let {
                // If there is no incoming message, answering does nothing.
                val incomingCallMsg = it.incomingCallMsg
                if (incomingCallMsg != null) {
                    // In the caller branch, a pickup message goes to the incoming sender using the
                    // incoming message's sessionId, not the call's. The call is then picked up
                    // natively and marked CONNECTED directly.
                    if (it.isCaller) {

                                val senderId = incomingCallMsg.senderId
                                val sessionId = incomingCallMsg.sessionId
                                val currentUserId = it.userId

                                val pickupMsg =
                                    DTVoiceMailPickupCallMessage(sessionId)
                                pickupMsg.conversationUserId = senderId
                                pickupMsg.isGroupChat = false
                                pickupMsg.msgType = 593
                                pickupMsg.msgId =
                                    TpClientManager.getInstance().allocMessageId().toString()

                                pickupMsg.senderId = currentUserId
                                TpClientManager.getInstance().sendMessage(pickupMsg)
                                // The native pickup takes the pointer from getmPtr of the wrapped
                                // call object.
                                it.call.nativePickupCall(it.call.getmPtr())

                                it.setCallState(CallState.CONNECTED)


                                it.isCaller = false


                    } else {

                        // In the other branch the state goes to ANSWERING, not CONNECTED. The
                        // ringtone stops and the audio mode is set and the speaker turned off
                        // before initIncomingCall runs, so the call starts on the earpiece.
                        it.isCaller = false
                        it.setCallState(
                            CallState.ANSWERING
                        )

                        it.stopRingtone()


                        AudioUtil.setAudioMode(3)
                        if (AudioUtil.isSpeakerOn()) {
                            AudioUtil.closeSpeaker()
                        }

                        it.initIncomingCall()

                        it.callListener?.onError(0)

                    }
                }
            }
        }
        override fun onDenied(){}
    }
}
