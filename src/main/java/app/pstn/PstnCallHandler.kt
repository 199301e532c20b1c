/*
 * Drives one PSTN call from the messages the chat connection delivers. handleMessage routes each
 * incoming DTMessage by its msgType to a handler, and call signals are routed again by their
 * signal type. The handler owns one DTCall, created in the constructor along with a
 * PstnConnectionListener registered on the bridge's connection control. Request responses store
 * the conversation id and start fetching the RTC server list. Results and ring notifications pass
 * the expected codec to the native call through its pointer and are answered with ack messages,
 * while end, cancel and several other messages hang the call up.
 */
package app.pstn

import app.handler.MessageHandler
import app.hub.ChatConnectionBridge
import app.messaging.network.TpClientManager

import me.syvovik.app.im.datatype.message.DTCallSignalMessage
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.datatype.message.DtPstnCallEndMessage
import me.syvovik.app.im.datatype.message.DtPstnCallRequestResponseMessage
import me.syvovik.app.im.datatype.message.DtPstnCallResultAckMessage
import me.syvovik.app.im.datatype.message.DtPstnCallResultMessage
import me.syvovik.app.im.datatype.message.DtPstnCallRingNotificationAckMessage
import me.syvovik.app.im.datatype.message.DtPstnCallRingNotificationMessage
import me.syvovik.app.im.log.TZLog

/**
 * Handles the PSTN Call Events
 */
class PstnCallHandler(callType: Int, userId: String?, phoneNumber: String?, displayName: String?) : MessageHandler(userId, 1) {

    /**
     * Set in init and dereferenced with !! by every handler, so a null here makes each routed
     * message throw, which handleMessage catches and prints.
     */
    var call: DTCall?
    var listener: PstnConnectionListener

    init {
        call = DTCall(callType, userId, phoneNumber, displayName)
        listener = PstnConnectionListener(this)
        // The listener is registered only if ChatConnectionBridge.control is non-null at
        // construction time, and this code never retries the registration later.
        val control: ChatConnectionBridge.ConnectionControl? = ChatConnectionBridge.control
        if (control != null)
            control.addConnectListener(listener)

    }

    /**
     * Only an errorCode of 0 is acted on; any other code is logged and ignored, leaving the call
     * unchanged.
     */
    fun handleCallRequestResponse(msg: DtPstnCallRequestResponseMessage) {
        TZLog.i("PSTNCall", "handlePSTNCallInviteRequestResponseMessage message = $msg")
        if (msg.errorCode == 0) {
            val pgsUserId = msg.pacUserId
            this.call!!.conversationId = pgsUserId
            // The server list is requested only while the native pointer and sessionId are both 0,
            // so a repeated response after either is set only logs an error instead of requesting
            // again.
            if (this.call!!.call.getmPtr() == 0L && this.call!!.sessionId == 0L) {
                this.call!!.requestRtcServerList()
            } else {
                TZLog.e("PSTNCall DTCall", "handlePSNTCallRequestSuccessful mCallSessionId=" + this.call!!.sessionId + " mPtr=" + this.call!!.call.getmPtr())
            }
        }
    }

    /**
     * A nonzero errorCode hangs up. On success with a native pointer, a result without a ringtone
     * first passes the codec as a ring notification, then the join gets the same codec and the
     * result is acked. With pointer 0, nothing is sent.
     */
    fun handleCallResult(msg: DtPstnCallResultMessage) {
        TZLog.i("PSTNCall", "handlePSTNCallResultMessage message = $msg")
        if (msg.errorCode == 0) {
            if (this.call!!.call.getmPtr() != 0L) {
                if (!msg.isHasRingtone) {
                    this.call!!.call.nativeHandlePstnCallRingNotificaitonWithExpectedCodec(this.call!!.call.getmPtr(), msg.expectedCodec)
                }
                val expectedCodec = msg.expectedCodec
                TZLog.i("PSTNCall DTCall", "handlePstnCallJoined mPtr=" + this.call!!.call.getmPtr() + " expectedCodec = " + expectedCodec)
                // The pointer is checked again after the ring-notification call; if it is 0 the
                // join is skipped, but the ack below is still sent.
                if (this.call!!.call.getmPtr() != 0L) {
                    this.call!!.call.nativeHandlePstnCallJoined(this.call!!.call.getmPtr(), expectedCodec)
                } else {
                    TZLog.w("PSTNCall DTCall", "handlePstnCallJoined mPtr is 0")
                }

                // Acknowledge the call result to the sender
                val userId = this.call!!.userId
                // The ack reverses roles: this call's userId is its sender, and the incoming
                // sender becomes its conversation user. It carries the message's sessionId, this
                // call's own transactionId and a fresh id from TpClientManager.
                val senderId = msg.senderId
                val sessionId = msg.sessionId
                val transactionId = this.call!!.transactionId
                val ack = DtPstnCallResultAckMessage()
                ack.setSenderId(userId)
                ack.setConversationUserId(senderId)
                ack.setMsgId(TpClientManager.getInstance().allocMessageId().toString())
                ack.setGroupChat(false)
                ack.setSessionId(sessionId)
                ack.setTransactionId(transactionId)
                TZLog.i("PSTNCall CallMessageManager", "sendCallResultAckMessage $ack")
                TpClientManager.getInstance().sendMessage(ack)
            } else {
                TZLog.w("PSTNCall DTCall", "handlePstnCallJoined mPtr is 0")
            }
        } else {
            this.call!!.hangUp()
        }
    }

    /**
     * This method does not check the native pointer first and always sends an ack, addressed the
     * same way as the call-result ack.
     */
    fun handleRingNotification(msg: DtPstnCallRingNotificationMessage) {
        TZLog.i("PSTNCall", "handlePSTNCallRingNotificationMessage message = $msg")
        TZLog.i("PSTNCall DTCall", "handlePSTNCallRingNotificationMessage codec = " + msg.expectedCodec)
        this.call!!.call.nativeHandlePstnCallRingNotificaitonWithExpectedCodec(this.call!!.call.getmPtr(), msg.expectedCodec)

        // Acknowledge the ring notification to the sender
        val userId = this.call!!.userId
        val senderId = msg.senderId
        val sessionId = msg.sessionId
        val transactionId = this.call!!.transactionId
        val ack = DtPstnCallRingNotificationAckMessage()
        ack.setSenderId(userId)
        ack.setMsgId(TpClientManager.getInstance().allocMessageId().toString())
        ack.setConversationUserId(senderId)
        ack.setGroupChat(false)
        ack.setSessionId(sessionId)
        ack.setTransactionId(transactionId)
        TpClientManager.getInstance().sendMessage(ack)
        TZLog.i("PSTNCall CallMessageManager", "sendRingNotificationAckMessage msg=$ack")
    }

    /**
     * Hangs up only when the transactionId matches and the message's pgsUserId, converted to a
     * string, equals pgsInfo.agentId. For example, an id of 123 matches only the agentId "123". If
     * pgsInfo is null, the comparison is against null, so it fails and the call stays up.
     */
    fun handleCallEnd(msg: DtPstnCallEndMessage) {
        TZLog.i("PSTNCall DTCall", "handlePSTNCallEndMessage message = $msg")
        if (this.call!!.transactionId != msg.transactionId) {
            TZLog.e("PSTNCall DTCall", "handlePSTNCallEndMessage transactionId not equal")
        } else if ("" + msg.pgsUserId != this.call!!.pgsInfo?.agentId) {
            TZLog.e("PSTNCall DTCall", "handlePSTNCallEndMessage pgsUser id is not equal from message")
        } else {
            this.call!!.hangUp()
        }

        msg.sessionId
    }

    /**
     * msgType values not listed fall through with no action. Any exception, including a
     * ClassCastException when a message is not the class its type maps to, is caught and printed
     * rather than thrown to the caller.
     */
    override fun handleMessage(msg: DTMessage) {
        TZLog.i("PSTNCall", "handlePSTNCallMessage message = " + msg.conversationId)
        TZLog.i("PSTNCall", "handlePSTNCallMessage message = " + msg.conversationUserId)
        TZLog.i("PSTNCall", "handlePSTNCallMessage message = " + msg.senderId)
        TZLog.i("MYTESTMSG", "handlePSTNCallMessage message = $msg")

        try {
            when (msg.msgType) {
                8 -> this.handleCallSignal(msg as DTCallSignalMessage)
                520 -> this.handleRingNotification(msg as DtPstnCallRingNotificationMessage)
                513 -> this.handleCallRequestResponse(msg as DtPstnCallRequestResponseMessage)
                514 -> this.handleCallResult(msg as DtPstnCallResultMessage)
                515 -> this.handleCallEnd(msg as DtPstnCallEndMessage)
                516 -> TZLog.i("PSTNCall", "handlePSTNCallBalanceWarningMessage message = $msg")
                598 -> TZLog.i("PSTNCall", "handlePSTNCallDurationNotifyMessage message = $msg")
                584 -> {
                    TZLog.i("PSTNCall", "handleSilenceMissedCallNotifyMessage message = $msg")
                    this.call!!.hangUp()
                }
                // Type 594 only marks the call CONNECTED, and 516 and 598 are only logged.
                594 -> this.call!!.setCallState(CallState.CONNECTED)
                592 -> this.call!!.hangUp()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only signal types 4, 6 and 7 change the call. Type 4 hands the message to the native answer
     * handler and then sets ANSWERING, while 6 and 7 hang up. The other listed types only log, and
     * unlisted types do nothing.
     */
    fun handleCallSignal(msg: DTCallSignalMessage) {
        TZLog.i("PSTNCall signalType", "signalType = " + msg.getSignalType())
        TZLog.i("MYTESTMSG", "handlePSTNCallMessage signalType = " + msg.getSignalType())
        when (msg.getSignalType()) {
            4 -> {
                TZLog.i("PSTNCall", "onReceiveAnswerCallMessage message = $msg")
                this.call!!.call.nativeHandleAnswerCallMessage(this.call!!.call.getmPtr(), msg)
                this.call!!.setCallState(CallState.ANSWERING)
            }
            6 -> {
                TZLog.i("PSTNCall", "onReceiveCancelCallMessage message = $msg")
                this.call!!.hangUp()
            }
            5 -> TZLog.i("PSTNCall", "onReceiveDeclineCallMessage message = $msg")
            26 -> TZLog.i("PSTNCall", "onReceiveDemoteToListenerMessage message = $msg")
            19 -> TZLog.i("PSTNCall", "onReceiveDeviceJoinTheCallAllowedMessage message = $msg")
            22 -> TZLog.i("PSTNCall", "onReceiveDeviceJoinTheCallNotAllowedMessage message = $msg")
            7 -> {
                TZLog.i("PSTNCall", "onReceiveEndCallMessage message = $msg")
                this.call!!.hangUp()
            }
            2 -> TZLog.i("PSTNCall", "onReceiveRequestJoinGroupMessage message = $msg")
            3 -> TZLog.i("PSTNCall", "onReceiveJoinCallAutomaticallyMessage message = $msg")
            25 -> TZLog.i("PSTNCall", "onReceivePromoteToSpeakerMessage message = $msg")
            8 -> TZLog.i("PSTNCall", "onReceiveRemoveFromCallMessage message = $msg")
            14 -> TZLog.i("PSTNCall", "onReceiveRequestActiveSpeakerMessage message = $msg")
            16 -> TZLog.i("PSTNCall", "onReceiveRequestActiveSpeakerFailedMessage message = $msg")
            15 -> TZLog.i("PSTNCall", "onReceiveRequestActiveSpeakerSucessMessage message = $msg")
            21 -> TZLog.i("PSTNCall", "onReceiveStartJoiningCallMessage message = $msg")
            18 -> TZLog.i("PSTNCall", "onReceiveGroupCreateMessage message = $msg")
        }
    }
}
