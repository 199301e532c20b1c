/*
 * Handles the keypad, speaker and mute buttons of the call screen's more-operation panel. The
 * keypad button shows the keyboard view, creates a DtmfTonePlayer in activity.toneHolder if
 * needed, and tells the bottom bar the keyboard is visible. The speaker and mute buttons toggle
 * audio state and show a toast anchored to the panel's numView.
 */
package app.pstn.call

import android.view.View
import com.tz.android.libcall.view.VoipCallBottomButtonView
import com.tz.android.libcall.view.VoipCallKeyboardView
import com.tz.android.libcall.view.VoipCallMoreOperationView
import com.tz.android.libcall.voip.CallActivity
import dtmf.DtmfTonePlayer
import me.easyline.call.text.R
import app.pstn.PstnCallManager
import toast.ToastUtil.showToast
import app.util3.AudioUtil

class MoreOperationListener(
    val activity: CallActivity,
) : VoipCallMoreOperationView.MoreOperationListener {
    override fun onKeyboardClick() {
        val keyboard = activity.findView<View>(me.easyline.call.text.R.id.keyboard) as VoipCallKeyboardView
        if (keyboard.visibility != View.VISIBLE) {
            keyboard.visibility = View.VISIBLE
        }

        // An existing player is reused. After BottomButtonListener.onKeyboardClick nulls it, a
        // fresh one is built here.
        if ( activity.toneHolder == null) {
            activity.toneHolder = DtmfTonePlayer(activity)
        }
        (activity.findView<View>(me.easyline.call.text.R.id.bottom_button) as VoipCallBottomButtonView)
            .setKeyboardVisible(true)

    }

    override fun onSpeakerClick() {
        if (AudioUtil.isSpeakerOn()) {
            AudioUtil.closeSpeaker()
        } else {
            AudioUtil.openSpeaker()
        }
        // The state is read back after toggling, so the icon and toast follow the real speaker
        // state; for example, if the speaker was on, it closes, isSpeakerOn returns false, and the
        // off toast shows.
        val isConnected = AudioUtil.isSpeakerOn()
        val resId = if (isConnected) {
            R.string.call_activity_speaker_on_toast
        } else {
            R.string.call_activity_speaker_off_toast
        }
        activity.setSpeakerIcon(isConnected)
        showToast(
            resId,
            this@MoreOperationListener.activity,
            (activity.findView<View>(me.easyline.call.text.R.id.more_operation) as VoipCallMoreOperationView).numView
        )
    }

    override fun onMuteToggle(on: Boolean) {
        val call = PstnCallManager.getInstance().session?.call
        if (call != null) {
            // Native mute follows call.isMuted, and the flag is flipped afterwards. With no call,
            // nothing changes but the toast still shows.
            if (call.isMuted) {
                call.call.nativeUnmute(call.call.getmPtr())
            } else {
                call.call.nativeMute(call.call.getmPtr())
            }
            call.isMuted = !call.isMuted
        }
        // The toast follows the on argument, not call.isMuted: on=false shows the mute-on text.
        val id =if(!on){ me.easyline.call.text.R.string.call_activity_mute_on_toast }else{ me.easyline.call.text.R.string.call_activity_mute_off_toast }
        showToast(
            id,
            this@MoreOperationListener.activity,
            (activity.findView<View>(me.easyline.call.text.R.id.more_operation) as VoipCallMoreOperationView).numView
        )
    }

}
