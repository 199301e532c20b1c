/*
 * Handles two server replies for one DTCall. The apply-call response is checked against the call's
 * cookie and error code. It then starts the voice-check timer, stores the transaction id and the
 * first PGS entry, and builds and sends a PSTN call request to that entry's agent. A REST response
 * with tag 567 caches the RTC server list and starts pinging it. It then tells the call the list
 * is ready and unregisters the call's native callback.
 */
package app.pstn

import app.messaging.network.RtcServerListManager
import app.messaging.network.TpClientManager
import app.pstn.DTCall.Companion.TAG
import app.util3.KeyboardUtils
import com.tz.common.datatype.BOOL
import me.syvovik.app.im.datatype.DTPstnCallRequestResponse
import me.syvovik.app.im.datatype.DTQueryRtcServerListResponse
import me.syvovik.app.im.datatype.DTRestCallBase
import me.syvovik.app.im.datatype.PstnPhoneNumber
import me.syvovik.app.im.datatype.message.DtPstnCallRequestMessage
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import me.syvovik.app.im.tracker.DTTracker
import me.syvovik.app.im.util.DTTimer
import org.json.JSONObject
import java.util.Arrays

class PstnResponseCallback(
    private val call: DTCall
) : TpClientForJNI.SimpleNativeCallback() {

    override fun onApplyPstnCallResponse(applyCallResponse: DTPstnCallRequestResponse?) {
        TZLog.i(TAG, "onApplyPstnCallResponse = $applyCallResponse")
        // A response is accepted only if its cookie equals call.commandCookie. A null or mismatched
        // response fails the call.
        if (applyCallResponse == null || applyCallResponse.getCommandCookie() != call.commandCookie) {
            call.stopVoicePlayer()
            call.callState = CallState.FAILED
            return
        }

        // A matching response with a non-zero errCode fails the call the same way a mismatch does.
        if (applyCallResponse.errCode != 0) {
            call.stopVoicePlayer()
            call.callState = CallState.FAILED
            return
        }
        // This timer is shared with onPstnCallSetExpectedCodec, and whichever runs first creates
        // it.
        if (call.voiceCheckTimer == null) {
            call.voiceCheckTimer = DTTimer(100, true, call)
            call.voiceCheckTimer!!.startTimer()
        }

        TZLog.i(TAG, "continueOnApplyPSTNCallResponse pgsList = " + applyCallResponse.pgsList)
        // transactionId is stored even if no PGS entry follows, and the keepalive sent on
        // connection reads it.
        call.transactionId = applyCallResponse.transactionId

        // With a null or empty pgsList no request is sent and the call state is left as it is.
        if (applyCallResponse.pgsList != null
            && applyCallResponse.pgsList.size > 0
        ) {
            // Only the first PGS entry is used.
            call.pgsInfo = applyCallResponse.pgsList[0]
            TZLog.i(
                TAG,
                "continueOnApplyPSTNCallResponse pgsInfo = " + call.pgsInfo
            )

            // Send a PSTN call request message to the PGS agent
            val senderId = call.userId
            // callerNumber must be non-null here, because this line sits outside the try block and
            // a null throws past it.
            val callerPhoneNumber: String = call.callerNumber!!
            val callType = 2
            val pgsInfo = call.pgsInfo!!

            // A non-positive transaction id or an empty agent id returns without failing the call,
            // after pgsInfo has already been stored.
            if (applyCallResponse.transactionId <= 0 || pgsInfo.agentId == null || pgsInfo.agentId.length == 0) {
                return
            }
            val message = DtPstnCallRequestMessage()
            val cookie = TpClientManager.getInstance().allocMessageId()
            // Any exception while filling the message is printed, and the message filled so far is
            // still sent below.
            try {
                message.setMsgId(cookie.toString())
                message.setSenderId(senderId)
                message.setConversationUserId(pgsInfo.agentId)
                message.setGroupChat(false)
                message.setCallType(callType)
                // The country code is cut from the front by its length and rejoined with a pipe.
                // If the lookup returns "1" for 15551234567, the number is sent as 1|5551234567.
                val countryCode =
                    KeyboardUtils.getCountryCodeByPhoneNumber(callerPhoneNumber)
                val number = callerPhoneNumber.substring(countryCode.length)
                message.setCallerPhoneNumber("$countryCode|$number")
                message.setCallerUserId(senderId!!.toLong())
                message.setTransactionId(applyCallResponse.transactionId)
                message.setSecurityToken(applyCallResponse.securityToken)
                // The balance is scaled by 10000 and truncated, so 1.23456789 becomes 12345.
                val balance =
                    (applyCallResponse.balance * 10000).toLong()
                message.setBalance(balance)
                message.setTimeToNotifyCharge(applyCallResponse.pgsCfgTimeToNotifyCharge)
                message.setTimeToBalanceExhaust(applyCallResponse.pgsCfgTimeToNotifyBalanceExhausted)


                message.setElraniaCodec(0)
                message.setLanguageId(0)
                message.setSourceCountryCode(1)
                // The callee number and target country come only from the first SIP provider. With
                // no provider, both are left unset.
                if (pgsInfo.sipProviderList.size > 0) {
                    val phoneNumberList: PstnPhoneNumber =
                        pgsInfo.sipProviderList.get(0).phoneNumber
                    // When destCode and remainNum are both present they are joined with a pipe, so
                    // 44 and 2071234567 become 44|2071234567. When destCode is empty, remainNum is
                    // sent as it is. When remainNum is empty, destCode alone is sent.
                    if ((phoneNumberList.destCode == null
                                || phoneNumberList.destCode.length == 0)) {
                        message.setCalleePhoneNumber(phoneNumberList.remainNum)
                    } else {
                        if (phoneNumberList.remainNum == null
                            || phoneNumberList.remainNum.length == 0
                        ) {
                            message.setCalleePhoneNumber(phoneNumberList.destCode)
                        } else {
                            message.setCalleePhoneNumber(
                                phoneNumberList.destCode + "|"
                                        + phoneNumberList.remainNum
                            )
                        }
                    }

                    message.setTargetContryCode(Integer.valueOf(phoneNumberList.countryCode))
                    message.setSipProviderList(pgsInfo.sipProviderList)
                }
                message.setFailoverPgsFlag(0)

                message.setZoneId(0)

                val extraJson = JSONObject()
                extraJson.put("xip", TpClientManager.getInstance()
                    .getXipAddress())
                extraJson.put(
                    "isSimCallerID",
                    0
                )
                message.extraInfo = extraJson.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            TZLog.d("PSTNCall CallMessageManager", "createPSTNCallRequestMessage extra info $message")
            TpClientManager.getInstance().sendMessage(message)
        }
    }

    /**
     * A null base is ignored, so the call is not notified and the callback stays registered.
     */
    override fun onRestCallResponse(cmdTag: Int, base: DTRestCallBase?) {
        TZLog.i(TAG, "onRestCallResponse = " + base)
        if (base == null) {
            return
        }
        // Only cmdTag 567 is handled, and other tags are only logged above.
        when(cmdTag){
            // Query RTC server list response
            567 -> {
                val manager = RtcServerListManager.InstanceHolder.INSTANCE
                val response = base as DTQueryRtcServerListResponse
                TZLog.i("RtcServerListManager", "onQueryRtcServerListExResponse erroCode = " + response.errCode)
                // Caching and pinging happen only for errCode 0 with a non-null list.
                // onRtcServerListReady and the callback removal below run after every 567 reply,
                // whether it succeeded or not.
                if (response.errCode == 0) {
                    val rtcServerList = response.rtcServerList
                    if (rtcServerList == null) {
                        TZLog.e("RtcServerListManager", "onQueryRtcServerListExResponse serverList is null")
                    } else {
                        TZLog.i("RtcServerListManager", "onQueryRtcServerListExResponse " + rtcServerList.toString())
                        // sessionType is overwritten with the response's commandTag before it
                        // feeds the tracker label and the cache key.
                        rtcServerList.sessionType = response.commandTag
                        val serverIpList = rtcServerList.serverIpList
                        // A null IP list adds an empty string to the event label.
                        val ipListText = if (serverIpList != null) Arrays.toString(serverIpList.toArray()) else ""
                        DTTracker.getInstance()
                            .sendEventV2(
                                "rtcping", "request_rtc_server_response",
                                rtcServerList.sessionType.toString() + ipListText, 0L
                            )
                        // The key combines the session type, the host role as a BOOL and the ISO
                        // country code.
                        val key = RtcServerListManager.buildKey(
                            rtcServerList.sessionType, if (rtcServerList.isHostRole) BOOL.TRUE else BOOL.FALSE,
                            rtcServerList.isoCountryCode
                        )
                        manager.serverListCache.put(key, rtcServerList)
                        manager.startRtcPing(rtcServerList)
                    }
                }
                call.onRtcServerListReady()
                // call.nativeCallback is unregistered after the first 567 reply, whatever its
                // outcome.
                TpClientForJNI.INSTANCE.removeNativeCallback(call.nativeCallback)
            }
        }
    }

}
