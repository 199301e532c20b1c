/*
 * Shows a call settings screen where each row carries an On or Off label. onCreate wires the rows
 * whose targets never change. Each onResume shows the progress dialog and runs one coroutine on
 * the main scope. That coroutine reloads every status in its own try block, so one failed request
 * leaves only its own row stale, and then dismisses the dialog. onDestroy cancels the scope so no
 * load outlives the screen.
 */
package com.tz.android.businessline.setting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.api.ApiService2
import app.chat.ui2.BaseChatActivity
import app.hub.AccountHolder
import app.media2.NumberHelper
import callmenu.CallMenuManager
import com.tz.android.businessline.core.model.response.isVoiceMailTurnOn
import com.tz.android.businessline.widget.SettingItemView2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import me.easyline.call.text.R

class CallSetting2Activity : BaseChatActivity() {

    private val backButton by lazy { findViewById<ImageView>(R.id.btn_nav_back) }
    private val defaultVoicemail by lazy { findViewById<SettingItemView2>(R.id.default_voicemail) }
    private val blockedNumbers by lazy { findViewById<View>(R.id.blocked_numbers) }
    private val businessHours by lazy { findViewById<SettingItemView2>(R.id.business_hours) }
    private val forwardToNumber by lazy { findViewById<SettingItemView2>(R.id.forward_to_number) }
    private val autoAttendant by lazy { findViewById<SettingItemView2>(R.id.auto_attendant) }
    private val voipCalling by lazy { findViewById<SettingItemView2>(R.id.voip_calling) }
    /**
     * Owned by this activity and cancelled in onDestroy, so a load still running after destruction
     * stops before it touches views.
     */
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_settings_2)

        backButton.setOnClickListener { finish() }
        defaultVoicemail.setOnClickListener { startActivity(Intent(this, VoiceMailSettingActivity::class.java)) }
        blockedNumbers.setOnClickListener { startActivity(Intent(this, BlockNumberSettingActivity::class.java)) }
        businessHours.setOnClickListener { startActivity(Intent(this, BusinessHourSettingActivity::class.java)) }
    }

    override fun getPageName(): String {
        return "Page_CallSetting_Enter"
    }

    override fun onResume() {
        super.onResume()

        // Shown on every resume and dismissed at the end of the coroutine, after all six blocks
        // have run or failed.
        showDialog()

        scope.launch {
            try {
                var forwardSwitchResponse = ApiService2.getForwardSwitchStatus()
                // Comparing with true makes a null response or null data count as Off.
                val isOn = forwardSwitchResponse?.data?.isTurnOn() == true

                forwardToNumber.value = if (isOn) "On" else "Off"

                // The listener is set again on every successful load, so it always carries the
                // latest data and state. If the request throws, the listener from an earlier
                // resume stays, or none on the first resume.
                forwardToNumber.setOnClickListener {
                    val intent = Intent(this@CallSetting2Activity, CallForwardSettingActivity::class.java)
                    // Passes the loaded response data, which may be null, to the next screen.
                    intent.putExtra("ForwardPhoneListResponse", forwardSwitchResponse?.data)
                    intent.putExtra("turnOn", isOn)
                    startActivity(intent)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            try {
                // The !! throws when there is no current account or device id; the catch below
                // logs it and leaves the voicemail label unchanged.
                val deviceId = AccountHolder.current?.deviceId!!
                val result = NumberHelper.getNumberDetail(deviceId)
                val numberInfo = result?.data
                // Missing number details show Off, the same as voicemail being switched off.
                if (numberInfo != null && numberInfo.isVoiceMailTurnOn) {
                    defaultVoicemail.value = "On"
                } else {
                    defaultVoicemail.value = "Off"
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            try {
                // Unlike the voicemail block, a missing device id does not throw here; the request
                // is still made with the fallback value.
                val deviceId = AccountHolder.current?.deviceId ?: ""
                val result = ApiService2.getVoicemailHours(deviceId)
                // Only an enable value of exactly 1 counts as On; 0, any other number or missing
                // data shows Off.
                val isOn = result?.data?.businessHours?.enable == 1
                businessHours.value = if (isOn) "On" else "Off"
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            try {
                val callMenuInfo = CallMenuManager.getCallMenuInfo()
                // The label comes from the switch state only, not from the returned info.
                if (CallMenuManager.isCallMenuSwitchOn()) {
                    autoAttendant.value = "On"
                } else {
                    autoAttendant.value = "Off"
                }
                // The activity is started through the clicked view's own context.
                autoAttendant.setOnClickListener { view ->
                    view.context.startActivity(Intent(view.context, AutoAttendantSettingActivity::class.java))
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            try {
                // A sync failure is only logged, so the VOIP row below is still updated.
                AccountHolder.current!!.syncContacts()
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            try {
                // The VOIP state is read from isGuest: false shows Off(Recommended) and true shows
                // On. The same value goes to CallVOIPSettingActivity as "status".
                var isVOIPTurnOn = AccountHolder.current!!.isGuest()

                voipCalling.value = if (!isVOIPTurnOn) "Off(Recommended)" else "On"

                voipCalling.setOnClickListener {
                    val intent = Intent(this@CallSetting2Activity, CallVOIPSettingActivity::class.java)
                    intent.putExtra("status", isVOIPTurnOn)
                    startActivity(intent)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            // Always reached unless the coroutine is cancelled, because each block catches its own
            // errors.
            dismissDialog()
        }
    }

    override fun onDestroy() {
        scope.cancel()
        // Dismisses the dialog in case the cancelled coroutine never reached its own dismiss.
        dismissDialog()
        super.onDestroy()
    }

    companion object {
        @JvmField
        val DEFAULT = 0
    }
}
