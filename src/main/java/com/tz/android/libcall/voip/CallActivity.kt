/*
 * Runs the full-screen call screen. onCreate reads callType, targetNumber, callerNumber and
 * fromNotification from the intent and wires the keypad, more-operation, bottom-button and
 * voice-mail listeners. It then takes one of three paths: it re-attaches to the existing session
 * after a notification launch, builds an outgoing session and sends a call request, or builds an
 * incoming session and starts a looping ringtone. Each path gives the session's call callListener,
 * whose state callback feeds updateForState and then finishIfCallEnded, so UI changes and teardown
 * follow the call's own state. callState keeps the last state seen, and the volume keys and
 * onDestroy read it. All view access goes through the caching findView, so the layout must be set
 * first.
 */
package com.tz.android.libcall.voip

import app.chat.ui2.BaseChatActivity
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import app.base.BaseApplication
import app.util3.AudioPlayer
import app.util3.AudioUtil
import app.util3.KeyboardUtils
import app.util3.MediaPlayerStarter
import callkit.RingtoneSettings
import app.pstn.call.BottomButtonListener
import app.pstn.call.ContactLookupCallback
import app.pstn.call.KeypadLetterHandler
import app.pstn.call.MoreOperationListener
import app.setting.tasks.ActivityClickListener
import com.tz.android.libcall.view.VoiceMailView
import com.tz.android.libcall.view.VoipCallBottomButtonView
import com.tz.android.libcall.view.VoipCallKeyboardView
import com.tz.android.libcall.view.VoipCallMoreInfoView
import com.tz.android.libcall.view.VoipCallMoreOperationView
import com.tz.android.libcall.view.VoipCallSignalStateView
import com.tz.common.datatype.DTPstnCallRequestCmd
import app.chat.util.Analytics
import dialog.OverlayDialog
import app.call.pstn.PSTNCallDialTonePlayer
import dtmf.DtmfTonePlayer
import app.hub.AccountHolder
import app.hub.ChatConnectionBridge
import app.hub.ContactBridge
import app.hub.ModuleSetting
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import me.syvovik.app.im.datatype.message.DTCallSignalMessage
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import app.messaging.network.TpClientManager
import app.overlay.OverlayPermissions
import app.util4.AppUtils
import app.pstn.CallState
import app.pstn.CallStateListener
import app.pstn.PstnCallManager
import app.pstn.PstnCallHandler as PstnCallSession
import app.chat.ui.CommonUtils

/**
 * Full-screen call UI for outgoing (call type 1) and incoming (call type 2) calls.
 */
class CallActivity : BaseChatActivity() {
    override fun getPageName(): String = "Page_VoipCall_Enter"

    /**
     * Starts at defaultCallType and is overwritten from the intent in onCreate. Only 1 (outgoing)
     * and 2 (incoming) keep the activity open; any other value reaches the else branch of onCreate
     * and finishes.
     */
    var callType: Int = defaultCallType
    /**
     * Both numbers are lateinit and assigned in onCreate from intent extras with !!, so a missing
     * extra throws there, and reading either field before onCreate throws.
     */
    lateinit var targetNumber: String
    lateinit var callerNumber: String
    /**
     * When true, onCreate only re-attaches callListener to the existing session and returns before
     * any session is created or the speaker is touched.
     */
    var fromNotification: Boolean = false
    /**
     * Read by updateForState to choose the answer button for ordinal 3, and to keep the voice-mail
     * view visible in states other than INCOMING.
     */
    var voiceMailEnabled: Boolean = false
    /**
     * Last state passed to updateForState; null until the first update and reset to null in
     * onDestroy after an ended or failed call.
     */
    var callState: CallState? = null
    /**
     * onDestroy releases this player's tone generator under the player's lock and then clears the
     * field.
     */
    var toneHolder: DtmfTonePlayer? = null
    /**
     * Id-to-view cache behind findView; insertion order is kept but not used for lookup.
     */
    val viewCache = LinkedHashMap<Int, View>()

    override fun applyStatusBarColor() {
        CommonUtils.setStatusBarColor(this, R.color.libcall_voip_call_bg)
    }

    /**
     * Acts only on ENDED or FAILED; null and every other state do nothing. It resets the shared
     * PstnCallManager first, then finishes unless the stored has_log_off flag is true, in which
     * case the screen stays open with the manager already reset.
     */
    fun finishIfCallEnded(st: CallState?) {
        if (st == CallState.ENDED || st == CallState.FAILED) {
            PstnCallManager.getInstance().reset()
            if (!Analytics.getBoolean("has_log_off", false))    finish()
        }
    }

    /**
     * Stores the state and then derives three things from it: the status text, the answer-button
     * layout and the voice-mail visibility. onCreate calls it directly for the initial state, and
     * callListener calls it on every change.
     */
    fun updateForState(st: CallState) {
        this.callState = st
        TZLog.d("PSTNCall CallActivity", "state: $st")
        val callInfoView = findView<VoipCallMoreInfoView>(R.id.target_info)
        // Matched by CallState ordinal
        val info: String = when (st.ordinal) {
            // Ordinals with no entry, such as 3, 4, 5 and 9, clear the status text to an empty
            // string rather than keeping the old one.
            0 -> getString(R.string.call_calling)
            1 -> getString(R.string.call_incoming)
            2 -> getString(R.string.call_answering)
            6 -> getString(R.string.call_end)
            7, 8 -> getString(R.string.call_disconnected)
            else -> ""
        }
        (callInfoView.findViewById<View>(R.id.tv_call_status) as TextView).text = info
        findView<VoipCallMoreOperationView>(R.id.more_operation).updateForCallState(st)

        val bottomView = findView<VoipCallBottomButtonView>(R.id.bottom_button)
        // null leaves the bottom buttons unchanged
        val showAnswer: Boolean? = when (st.ordinal) {
            0 -> false
            1 -> true
            // With voiceMailEnabled false, ordinal 3 keeps hangup visible while the answer button
            // and space_1 are gone; with it true, all three show.
            3 -> voiceMailEnabled
            // Ordinals 6 and 9 keep whatever button layout the previous state left, and ordinal 10
            // shows the answer button like ordinal 1.
            6, 9 -> null
            10 -> true
            else -> false
        }
        // In every non-null case hangup is made visible, and space_1 is shown or hidden together
        // with the answer button.
        if (showAnswer != null) {
            (bottomView.findViewById<View>(R.id.key_call_hangup) as ImageView).visibility = View.VISIBLE
            (bottomView.findViewById<View>(R.id.key_call_answer) as ImageView).visibility = if (showAnswer) View.VISIBLE else View.GONE
            (bottomView.findViewById<View>(R.id.space_1) as Space).visibility = if (showAnswer) View.VISIBLE else View.GONE
        }

        // Voice-mail visibility changes only when the module's action handler exists and reports
        // enabled; otherwise the view keeps its current visibility.
        val voiceMailActions = ModuleSetting.actionHandler
        if (voiceMailActions != null && voiceMailActions.isEnabled()) {
            // INCOMING shows the voice-mail view. Any other state hides it unless voiceMailEnabled
            // is true, so an enabled voice mail stays on screen through later states.
            when (st) {
                CallState.INCOMING -> findView<VoiceMailView>(R.id.voice_mail).visibility = View.VISIBLE
                else ->
                    if (!voiceMailEnabled)  findView<VoiceMailView>(R.id.voice_mail).visibility = View.GONE
            }
        }
    }

    /**
     * One listener object is shared by every session this activity creates or joins. In
     * onCallStateChanged, updateForState runs before finishIfCallEnded, so the final status text
     * is set before the manager is reset and the screen finishes.
     */
    val callListener: CallStateListener = object : CallStateListener {
        override fun onCallStateChanged(currentCallState: CallState) {
            TZLog.i("PSTNCall CallActivity", "CallState state = $currentCallState")
            updateForState(currentCallState)
            finishIfCallEnded(currentCallState)
        }

        // Overwrites the status text with the call duration, formatted from callTime seconds by
        // KeyboardUtils.secondsToCallTimeFormat.
        override fun onCallEnded(callTime: Int) {
            val target_info = findView<VoipCallMoreInfoView>(R.id.target_info)
            (target_info.findViewById<View>(R.id.tv_call_status) as TextView).text = KeyboardUtils.secondsToCallTimeFormat(callTime)
        }

        // Error code 1 switches the voice-mail button to its speaking background, hides its label
        // and starts the icon animation. Any other code only stops that animation. If the icon's
        // drawable is not an AnimationDrawable the cast throws, and the exception is printed and
        // swallowed.
        override fun onError(error: Int) {
            val view = findView<VoiceMailView>(R.id.voice_mail)
            if (error == 1) {
                (view.findViewById<View>(R.id.ll_voice_mail) as LinearLayout).setBackgroundResource(R.drawable.libcall_bg_voice_mail_btn_speaking)
                (view.findViewById<View>(R.id.tv_voice_mail) as TextView).visibility = View.GONE
                try {
                    ((view.findViewById<View>(R.id.iv_voice_mail) as ImageView).drawable as AnimationDrawable).start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    ((view.findViewById<View>(R.id.iv_voice_mail) as ImageView).drawable as AnimationDrawable).stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Maps signalLevel to a label and color in three cases: -1 is disconnected, 2 is weak, and
        // every other value, including 0, 1 and 3, is shown as strong. For example, signalLevel 2
        // sets the weak label, tints text and dot with the weak color and shows the weak-signal
        // tip.
        override fun onReconnect(signalLevel: Int) {
            val view = findView<VoipCallSignalStateView>(R.id.signal_state)
            if (signalLevel == -1) {
                val color = Color.parseColor("#FF3B30")
                view.setText(R.string.call_signal_disconnected)
                view.setTextColor(color)
                view.dotDrawable?.setTint(color)
            } else if (signalLevel == 2) {
                val color = Color.parseColor("#FF9500")
                view.setText(R.string.call_signal_weak)
                view.setTextColor(color)
                view.dotDrawable?.setTint(color)
            } else {
                val color = Color.parseColor("#34C759")
                view.setText(R.string.call_signal_strong)
                view.setTextColor(color)
                view.dotDrawable?.setTint(color)
            }
            // Re-applies the tinted dot as the left compound drawable with its intrinsic bounds; a
            // null dotDrawable leaves no left drawable.
            view.setCompoundDrawablesWithIntrinsicBounds(view.dotDrawable, null, null, null)

            // The tip mirrors the same three cases with the same colors, but a strong signal hides
            // it entirely instead of showing text.
            if (signalLevel == -1) {
                (findView<TextView>(R.id.tv_signal_tip)).visibility = View.VISIBLE
                (findView<TextView>(R.id.tv_signal_tip)).setTextColor(Color.parseColor("#FF3B30"))
                (findView<TextView>(R.id.tv_signal_tip)).setText(R.string.voip_call_disconnected_signal_tip)
            } else if (signalLevel == 2) {
                (findView<TextView>(R.id.tv_signal_tip)).visibility = View.VISIBLE
                (findView<TextView>(R.id.tv_signal_tip)).setTextColor(Color.parseColor("#FF9500"))
                (findView<TextView>(R.id.tv_signal_tip)).setText(R.string.voip_call_weak_signal_tip)
            } else {
                (findView<TextView>(R.id.tv_signal_tip)).visibility = View.GONE
            }
        }
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        // callType 2 with no pending incoming message cannot be set up, because the incoming
        // branch casts that message. The activity therefore initialises the chat connection
        // control and closes before any window flags or layout are applied.
        callType = intent.getIntExtra("callType", defaultCallType)
        if (callType == 2 && PstnCallManager.getInstance().pendingIncomingCall == null) {
            ChatConnectionBridge.control?.init(this)
            finish()
            return
        }

        // Keeps the screen on and lets the call screen dismiss the keyguard, show over the lock
        // screen and wake the device.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )

        this.targetNumber = intent.getStringExtra("targetNumber")!!
        this.callerNumber = intent.getStringExtra("callerNumber")!!
        fromNotification = intent.getBooleanExtra("fromNotification", false)
        TZLog.i("PSTNCall CallActivity", "onCreate callType = $callType mCallState = $callState targetNumber = $targetNumber callerNumber = $callerNumber isFromNotification = $fromNotification")

        // Every findView call below depends on this layout being set first.
        setContentView(R.layout.libcall_activity_voip_call)
        findView<VoipCallKeyboardView>(R.id.keyboard).onLetterClickListener = KeypadLetterHandler(this)
        findView<VoipCallMoreOperationView>(R.id.more_operation).onItemClickListener = MoreOperationListener(this)
        findView<VoipCallBottomButtonView>(R.id.bottom_button).onItemClickListener = BottomButtonListener(this)
        findView<VoiceMailView>(R.id.voice_mail).setOnClickListener(ActivityClickListener(this, 27))

        TZLog.i("PSTNCall CallActivity", "callerNumber = $callerNumber targetNumber = $targetNumber")
        val moreOperationView = findView<VoipCallMoreOperationView>(R.id.more_operation)
        // Outgoing calls fill the call_call_from_num string and every other type fills
        // call_call_my_num, both with the caller number formatted by AppUtils.formatPhoneNumber.
        val fromNumber = AppUtils.formatPhoneNumber(callerNumber, false)
        (moreOperationView.findViewById<View>(R.id.tv_from_number) as TextView).text =
            if (callType == 1) moreOperationView.context.getString(R.string.call_call_from_num, fromNumber)
            else moreOperationView.context.getString(R.string.call_call_my_num, fromNumber)
        // Contact lookup runs only when the contact bridge is present, with the target number as
        // its only entry; ContactLookupCallback receives this activity for the result.
        val conn = ContactBridge.actions
        if (conn != null) {
            val numbersList = arrayListOf(targetNumber)
            conn.loadContactsByNumbers(numbersList, ContactLookupCallback(this), false)
        }
        // For a notification launch, callListener is attached and the call's current state is
        // passed back to setCallState. The method returns before speakerEnable is changed or any
        // session is built, and does nothing more when the manager holds no session.
        if (fromNotification) {
            val session = PstnCallManager.getInstance().session
            if (session != null) {
                val call = session.call!!
                call.callListener = callListener
                call.setCallState(call.callState)
            }
            return
        }

        // The speaker control is disabled while the session is set up, and each call-type branch
        // re-enables it at its end.
        findView<VoipCallMoreOperationView>(R.id.more_operation).speakerEnable = false
        when (this.callType) {
            1 -> {
                updateForState(CallState.CALLING)
                val manager = PstnCallManager.getInstance()
                // The username falls back to "0" when no account api is available.
                val userId = AccountHolder.api?.username ?: "0"
                // The new outgoing session replaces any session the manager already holds.
                manager.session = PstnCallSession(1, userId, targetNumber, callerNumber)
                val session = manager.session
                if (session != null) {
                    val call = session.call!!
                    call.callListener = callListener
                    call.setCallState(call.callState)
                }
                val outgoingSession = manager.session
                if (outgoingSession != null) {
                    val call = outgoingSession.call!!
                    call.isCaller = true
                    // The call's native callback is registered with the JNI client before the
                    // request is sent.
                    TpClientForJNI.INSTANCE.addNativeCallback(call.nativeCallback)
                    call.prepareCall()
                    AudioUtil.setAudioMode(3)
                    // The speaker is closed if it is on, which matches the off speaker icon set at
                    // the end of this branch.
                    if (AudioUtil.isSpeakerOn()) {
                        TZLog.i("PSTNCall DTCall", "createCall closeSpeaker")
                        AudioUtil.closeSpeaker()
                    }

                    // The dial tone file name depends on the locale country: CN in any case picks
                    // the zh-rCN pcm, and every other country picks the default one. The file is
                    // read from the app's external ringtones directory, falling back to the
                    // internal files directory when the external one is unavailable.
                    val country = BaseApplication.instance!!.resources.configuration.locale.country
                    TZLog.d("PSTNCallManager", "getDialgtonePath country = $country")
                    val toneName = if (country.equals("cn", ignoreCase = true)) "psntCallDialtone-zh-rCN.pcm" else "psntCallDialtone.pcm"
                    var toneDir = BaseApplication.instance!!.getExternalFilesDir(Environment.DIRECTORY_RINGTONES)
                    if (toneDir == null) {
                        toneDir = BaseApplication.instance!!.filesDir
                    }
                    val tonePath = toneDir!!.absolutePath + "/" + toneName
                    val dialTonePlayer = PSTNCallDialTonePlayer(tonePath)
                    call.voicePlayerHolder = dialTonePlayer
                    // The dial tone plays on an IO coroutine in a new MainScope, and the job is
                    // kept on the player.
                    dialTonePlayer.job = MainScope().launch(Dispatchers.IO) { dialTonePlayer.startDialTone() }

                    // The cookie is pre-incremented on the call, so each request from the same
                    // call carries a new value; a call whose cookie is 4 sends 5 and keeps 5.
                    val cookie = ++call.commandCookie
                    val target = call.targetNumber
                    val caller = call.callerNumber
                    TZLog.i("PSTNCall CallMessageManager", "startVoipCall wholeNumber $target callerPhoneNum $caller")
                    // The target is normalised with AppUtils.normalizeUsNumber before parsing,
                    // while the caller number is parsed as stored on the call.
                    val wholeNumber = AppUtils.normalizeUsNumber(target!!)
                    val cmd = DTPstnCallRequestCmd()
                    cmd.setCommandCookie(cookie)
                    // callerId comes from the numeric username, and is 0 when no account api is
                    // available.
                    cmd.callerId = AccountHolder.api?.username?.toLong() ?: 0L
                    cmd.preferredPid = 0
                    cmd.callerESId = 0
                    cmd.callerESCloudId = 0
                    cmd.callType = 2
                    cmd.targetPhoneNumber = Analytics.parsePhoneNumber(wholeNumber)
                    cmd.isAnonymousCall = 0
                    cmd.callerPhoneNumber = Analytics.parsePhoneNumber(caller)
                    // networkId is DN1 or PN1, chosen by the JNI client's isDN1 check.
                    if (TpClientForJNI.INSTANCE.isDN1()) {
                        cmd.networkId = "DN1"
                    } else {
                        cmd.networkId = "PN1"
                    }
                    TZLog.i("PSTNCall CallMessageManager", "createPstnCallRequestCmd $cmd")
                    val clientManager = TpClientManager.getInstance()
                    cmd.setCommandTag(1)
                    val client = clientManager.tpClient
                    // The command goes out through the native client with the client's pointer,
                    // and call.startCall runs only after the request has been handed over.
                    client.nativeRestCall(client.getmPtr(), 784, cmd)
                    call.startCall()
                }
                // The more panel and speaker control become available once the call has started,
                // with the speaker icon shown as off.
                findView<VoipCallMoreOperationView>(R.id.more_operation).setMoreVisible(true)
                findView<VoipCallMoreOperationView>(R.id.more_operation).speakerEnable = true
                setSpeakerIcon(false)
            }
            2 -> {
                // The incoming branch builds a session of type 2. It copies the pending signal
                // message and its session id onto the call, sets INCOMING, then prepares and
                // starts the call before the ringtone is set up.
                updateForState(CallState.INCOMING)
                val manager = PstnCallManager.getInstance()
                val userId = AccountHolder.api?.username ?: "0"
                val newSession = PstnCallSession(2, userId, targetNumber, callerNumber)
                manager.session = newSession
                val newCall = newSession.call!!
                newCall.callListener = callListener
                newCall.setCallState(newCall.callState)
                val currentSession = manager.session
                if (currentSession != null) {
                    // The cast throws if the pending message is not a DTCallSignalMessage; the
                    // null case was already turned away at the top of onCreate.
                    val message = manager.pendingIncomingCall as DTCallSignalMessage
                    val incomingCall = currentSession.call!!
                    incomingCall.incomingCallMsg = message
                    incomingCall.sessionId = message.sessionId
                    TZLog.e("PSTNCall DTCall", "mCallSessionId mCallSessionId=${incomingCall.sessionId}")
                    incomingCall.setCallState(CallState.INCOMING)
                    incomingCall.prepareCall()
                    incomingCall.startCall()

                    val ringCall = currentSession.call!!
                    // The incoming ring is routed through the speaker, which is opened if it is
                    // not already on.
                    AudioUtil.setAudioMode(1)
                    if (!AudioUtil.isSpeakerOn()) {
                        AudioUtil.openSpeaker()
                    }
                    // A ringtone player is built only when the call has none. Type 1 ringtones
                    // play a bundled resource. Other types play the selected file when it exists
                    // and is a regular file, and otherwise fall back to the default incoming
                    // ringtone resource.
                    if (ringCall.mediaPlayerHolder == null) {
                        val ringtoneSettings = RingtoneSettings.getInstance()
                        val selected = ringtoneSettings.incomingCallRingtoneSelected
                        val ringtone = selected.ringtone
                        if (ringtone.type == 1) {
                            ringCall.mediaPlayerHolder = AudioPlayer(BaseApplication.instance, ringtone.resource.resId)
                        } else {
                            val file = File(selected.ringtone.file.path)
                            val player = if (file.exists() && !file.isDirectory) {
                                AudioPlayer(BaseApplication.instance, selected.ringtone.file.path)
                            } else {
                                AudioPlayer(BaseApplication.instance, ringtoneSettings.defaultIncomingCallRingtone.ringtone.resource.resId)
                            }
                            ringCall.mediaPlayerHolder = player
                        }
                        val loopingPlayer = ringCall.mediaPlayerHolder!!
                        // Looping is set under the player's lock, and only when its mediaPlayer
                        // exists.
                        synchronized(loopingPlayer.lock) {
                            loopingPlayer.mediaPlayer?.isLooping = true
                        }
                        val ringtonePlayer = ringCall.mediaPlayerHolder!!
                        val mediaPlayer = ringtonePlayer.mediaPlayer
                        if (mediaPlayer != null) {
                            // The player is stopped and then restarted on a separate named thread
                            // by MediaPlayerStarter; if mediaPlayer is null, nothing is started.
                            mediaPlayer.stop()
                            Thread(MediaPlayerStarter(ringtonePlayer, true), "ringtone-play-thread").start()
                        }
                        TZLog.i("PSTNCall DTCall", "playRingtonePhoneCall create MediaPlayer")
                    }
                }
                findView<VoipCallMoreOperationView>(R.id.more_operation).speakerEnable = true
                setSpeakerIcon(false)
            }
            else -> finish()
        }
    }

    /**
     * Both volume keys first silence ringtone and vibration while callState is INCOMING. They then
     * move the stream chosen by TpClientManager.getCallMode one step and show the system volume
     * UI. A failed adjustment is swallowed, and the key is still consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (callState == CallState.INCOMING) {
                    val session = PstnCallManager.getInstance().session
                    if (session != null) {
                        val call = session.call!!
                        call.stopRingtone()
                        call.stopVibrate()
                    }
                }
                val streamType = TpClientManager.getCallMode()
                val audio = BaseApplication.instance!!.applicationContext
                    .getSystemService(AUDIO_SERVICE) as AudioManager
                try {
                    audio.adjustStreamVolume(streamType, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
                } catch (e: Exception) {
                }
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (callState == CallState.INCOMING) {
                    val session = PstnCallManager.getInstance().session
                    if (session != null) {
                        val call = session.call!!
                        call.stopRingtone()
                        call.stopVibrate()
                    }
                }
                val streamType = TpClientManager.getCallMode()
                val audio = BaseApplication.instance!!.applicationContext
                    .getSystemService(AUDIO_SERVICE) as AudioManager
                try {
                    audio.adjustStreamVolume(streamType, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
                } catch (e: Exception) {
                }
            }
        }
        // Volume keys are consumed here; every other key returns false.
        return keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
    }

    override fun onDestroy() {
        super.onDestroy()
        TZLog.i("PSTNCall CallActivity", "onDestroy callType = $callType mCallState = $callState")
        // After an ended or failed call, the type and state fields go back to their defaults, so
        // the onStart log and a later volume-key check see no active call.
        if (callState == CallState.ENDED || callState == CallState.FAILED) {
            callType = defaultCallType
            callState = null
            finishIfCallEnded(null)
        }
        val tonePlayer = toneHolder
        if (tonePlayer != null) {
            // The generator is released and nulled under the player's lock, so a later pass finds
            // no generator to release again.
            synchronized(tonePlayer.lock) {
                val toneGenerator = tonePlayer.toneGenerator
                if (toneGenerator != null) {
                    toneGenerator.release()
                    tonePlayer.toneGenerator = null
                }
            }
        }
        toneHolder = null

        // On Android 10 and up, without overlay permission, an overlay prompt is shown over the
        // current activity if that activity is not a CallActivity. It is shown only once: the flag
        // stored in show_overlay_dlg_file makes later call ends skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!OverlayPermissions.hasOverlayPermission(BaseApplication.instance)) {
                Analytics.init()
                if (!Analytics.getSharedPreferences("show_overlay_dlg_file").getBoolean("has_show_overlay_dlg_call_end", false)) {
                    val activity = BaseApplication.instance!!.currentActivity
                    if (activity != null && activity !is CallActivity) {
                        val dialog = OverlayDialog(activity)
                        OverlayDialog.dialog = dialog
                        dialog.show()
                        Analytics.putValue("show_overlay_dlg_file", "has_show_overlay_dlg_call_end", true)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        TZLog.i("PSTNCall CallActivity", "onStart callType = $callType mCallState = $callState")
    }

    /**
     * The speaker icon uses drawable levels, with level 1 for speaker on and 0 for off.
     */
    fun setSpeakerIcon(speakerOn: Boolean) {
        val levelDrawable = (findView<VoipCallMoreOperationView>(R.id.more_operation)
            .findViewById<View>(R.id.iv_speaker) as ImageView).drawable
        levelDrawable.level = if (speakerOn) 1 else 0
    }

    override fun onResume() {
        super.onResume()
        // The shared overlay dialog is refreshed each time the screen returns to the foreground.
        OverlayDialog.refresh()
    }

    /** Looks up a view by id, caching it for later lookups. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findView(id: Int): T {
        // Only non-null results are cached, so an id missing from the layout is looked up again on
        // every call; a cached view is returned with an unchecked cast to the requested type.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view as T
    }

    companion object {
        /**
         * Both constants are 0; as a call type, 0 matches neither handled type, so onCreate
         * finishes for it.
         */
        const val defaultCallType = 0
        const val NO_VALUE = 0
    }
}
