/*
 * Handles one key press on the in-call keypad. It plays a local DTMF tone, echoes the key into the
 * info view's input field, and sends the key to the peer as a DTMF message. The tone plays only if
 * activity.toneHolder exists, which MoreOperationListener creates when the keypad opens.
 */
package app.pstn.call

import android.media.ToneGenerator
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.tz.android.libcall.view.VoipCallMoreInfoView
import com.tz.android.libcall.voip.CallActivity
import me.syvovik.app.im.datatype.message.DtPstnCallDTMFMessage
import me.syvovik.app.im.log.TZLog
import app.messaging.network.TpClientManager
import app.pstn.PstnCallManager

class KeypadLetterHandler(val activity: CallActivity) : (String) -> Unit {
    override fun invoke(letter: String) {
        TZLog.d("PSTNCall CallActivity", "letter: $letter")

        try {
            // "*" and "#" map to ToneGenerator's star and pound tones. Digits are parsed directly,
            // so "7" becomes 7, which equals TONE_DTMF_7. A non-numeric key throws here; the
            // exception is caught, so no tone plays but the key is still shown and sent.
            activity.toneHolder?.playTone(
                when (letter) {
                    "*" -> ToneGenerator.TONE_DTMF_S
                    "#" -> ToneGenerator.TONE_DTMF_P
                    else -> letter.toInt()
                }

            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val infoView = activity.findView<View>(me.easyline.call.text.R.id.target_info) as VoipCallMoreInfoView
        val avatarView: ImageView = infoView.findViewById<View>(me.easyline.call.text.R.id.iv_avatar) as ImageView
        // The avatar is hidden and the input field shown, so typed keys take the avatar's place.
        avatarView.visibility = View.GONE

        val inputText = (infoView.findViewById<View>(me.easyline.call.text.R.id.tv_input) as EditText)
        inputText.visibility = View.VISIBLE
        // append builds up the pressed keys, so pressing 1 then 2 shows "12".
        inputText.append(letter)
        val pstnCallManager = PstnCallManager.getInstance()
        val session = pstnCallManager.session
        if (session != null) {
            // This assumes a non-null session always carries a call, since !! throws otherwise.
            val user = session.call!!
            val currentUserId = user.userId
            val targetUid = user.conversationId
            // The call's transactionId, held here as sessionId, becomes the message's
            // transactionId.
            val sessionId = user.transactionId

            val dmtfMsg = DtPstnCallDTMFMessage()
            dmtfMsg.senderId = (currentUserId)
            dmtfMsg.conversationUserId = (targetUid.toString())
            dmtfMsg.isGroupChat = false
            dmtfMsg.msgId = TpClientManager.getInstance().allocMessageId().toString()
            // Each message carries only this one key.
            dmtfMsg.eventList = (letter)
            dmtfMsg.transactionId = sessionId
            TpClientManager.getInstance().sendMessage(dmtfMsg)
        }
    }
}
