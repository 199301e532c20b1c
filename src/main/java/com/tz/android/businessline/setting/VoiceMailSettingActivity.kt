/*
 * Loads the account's phone number settings into three voicemail switches and a greeting entry,
 * then saves any changes when the screen closes. onCreate fetches a NumberInfo in loadScope, fills
 * the switches and derives voiceMailId. onActivityResult stores the greeting the user picked in
 * title and voiceMailId. finish compares the switches and the picked greeting with the loaded
 * NumberInfo, builds one changed copy, sends it with ApiService2.updatePhoneNumber, and only then
 * really closes. numberInfo, title and voiceMailId are the state shared between these steps, and
 * finish needs numberInfo to be loaded first.
 */
package com.tz.android.businessline.setting

import app.base.BaseActivity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import app.api.ApiService2
import app.chat.ui2.BaseChatActivity
import com.tz.android.businessline.core.model.response.FilterSetting
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.model.response.isForwardCallsToVoiceMailTurnOn
import com.tz.android.businessline.core.model.response.isUsingDefaultVoiceMail
import com.tz.android.businessline.core.model.response.isVoiceMailCallAnnouncementTurnOn
import com.tz.android.businessline.core.model.response.isVoiceMailTurnOn
import com.tz.android.businessline.widget.SettingItemView2
import com.tz.android.businessline.widget.SettingItemView4
import app.hub.AccountHolder
import app.hub.ModuleSetting
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.setting.tasks.ActivityClickListener
import app.setting.tasks.SwitchClickListener
import app.setting.tasks.ViewClickListener
import app.setting.tasks.VoiceMailSwitchListener
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.edgehttp.isSuccess
import app.media2.NumberHelper
import app.chat.util.Analytics

class VoiceMailSettingActivity : BaseChatActivity() {
    /**
     * Stays null until the load in onCreate succeeds; if it is still null, the numberInfo!! in
     * finish throws, the catch skips the save, and the screen still closes.
     */
    private var numberInfo: NumberInfo? = null
    /**
     * Set only by onActivityResult. A non-null value means a greeting was picked, and finish
     * compares the greeting only in that case.
     */
    private var title: String? = null
    /**
     * An empty string means the default greeting and a non-empty one means a chosen voicemail id.
     * onCreate sets it from the loaded info and the picker result overwrites it.
     */
    var voiceMailId: String? = null
    private val loadScope = MainScope()

    /**
     * Closing is delayed: super.finish runs only at the end of the coroutine, after the save
     * attempt.
     */
    override fun finish() {
        MainScope().launch {
            // Any failure skips the remaining steps; the screen is closed in every case
            try {
                // Stays null when nothing changed. Each block below copies numberInfo only if no
                // copy exists yet, so every change lands in the same target.
                var target: NumberInfo? = null
                if (numberInfo!!.isVoiceMailTurnOn != findViewById<SettingItemView4>(R.id.voice_mail_switcher).value) {
                    target = numberInfo!!.copy()
                    // The server field is numeric: 1 when the switch is on, 0 when it is off.
                    target.voiceMailInfo?.useVoicemail = if (findViewById<SettingItemView4>(R.id.voice_mail_switcher)
                            .value) 1 else 0
                }
                // Example: if the loaded greeting is custom id "a" and the picker returns "a",
                // isUsingDefaultVoiceMail is false and the ids match, so nothing changes.
                // Returning "" while a custom greeting is loaded, or any non-empty id while the
                // default is in use, counts as a change.
                if ((voiceMailId != null && title != null) && ((voiceMailId!!.isEmpty() && numberInfo?.isUsingDefaultVoiceMail() != true) ||
                            (voiceMailId!!.isNotEmpty() && !(numberInfo?.isUsingDefaultVoiceMail() == false && numberInfo?.voiceMailInfo?.voicemailId == voiceMailId)))
                ) {
                    if (target == null) {
                        target = numberInfo!!.copy()
                    }
                    // An empty id selects the default greeting: defaultGreetings is set to 1 and
                    // the stored id is cleared.
                    if (voiceMailId!!.isEmpty()) {
                        target.voiceMailInfo?.defaultGreetings = 1
                        target.voiceMailInfo?.voicemailId = ""
                    } else {
                        target.voiceMailInfo?.defaultGreetings = 0
                        target.voiceMailInfo?.voicemailId = voiceMailId
                    }
                }
                // Entered if either the forwarding switch or the call announcement switch differs
                // from its loaded state.
                if (numberInfo?.isForwardCallsToVoiceMailTurnOn != findViewById<SettingItemView4>(
                        R.id.forward_to_voice_mail_switcher
                    ).value || numberInfo?.isVoiceMailCallAnnouncementTurnOn != findViewById<SettingItemView4>(
                        R.id.call_announce_switcher
                    ).value
                ) {
                    if (target == null) {
                        target = numberInfo!!.copy()
                    }
                    // Turning forwarding on takes precedence and sets type 11. Otherwise turning
                    // call announcement on sets type 12. Switching one off with neither turned on
                    // sets type 0.
                    if (numberInfo?.isForwardCallsToVoiceMailTurnOn != findViewById<SettingItemView4>(
                            R.id.forward_to_voice_mail_switcher
                        ).value && findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher)
                            .value
                    ) {
                        target.voiceMailInfo?.voiceType = 11
                    } else if (target.isVoiceMailCallAnnouncementTurnOn != findViewById<SettingItemView4>(
                            R.id.call_announce_switcher
                        ).value && findViewById<SettingItemView4>(R.id.call_announce_switcher).value
                    ) {
                        target.voiceMailInfo?.voiceType = 12
                    } else {
                        target.voiceMailInfo?.voiceType = 0
                    }
                }

                // The request is sent only when at least one of the blocks above found a
                // difference.
                if (target != null) {
                    // The progress dialog is dismissed after the request, or in the catch if
                    // anything throws.
                    BaseActivity.showDialogWithDefaults(this@VoiceMailSettingActivity, 0, 3)
                    // Fills in an empty FilterSetting so the update is never sent with this field
                    // null.
                    if (target.filterSetting == null) {
                        target.filterSetting = FilterSetting()
                    }
                    if (target.suspendFlag == null) {
                    }
                    // If no switch change set voiceType, it falls back to voicemailType from the
                    // loaded info.
                    if (target.voiceMailInfo?.voiceType == null) {
                        target.voiceMailInfo?.voiceType = target.voiceMailInfo?.voicemailType
                    }
                    // Suspends until the server replies. deviceId!! throws if there is no account
                    // api, and the catch handles that.
                    val r = ApiService2.updatePhoneNumber(
                        AccountHolder.api?.deviceId!!, target
                    )
                    // A failed update is only logged; the screen closes anyway and the switches'
                    // state is not kept.
                    if (!r.isSuccess()) {
                        TZLog.i("VoiceMailSettingActivity", "numberUpdate failed")
                    }
                    dismissDialog()
                }

                // A per-username analytics flag follows the voicemail switch, whether or not the
                // update succeeded.
                if (findViewById<SettingItemView4>(R.id.voice_mail_switcher).value) {
                    Analytics.putBoolean(true, "${AccountHolder.api?.username}_VoiceMailTurnOn")
                } else {
                    Analytics.remove("${AccountHolder.api?.username}_VoiceMailTurnOn")
                }
            } catch (t: Throwable) {
                // Also reached when numberInfo never loaded, because of the numberInfo!! calls
                // above.
                t.printStackTrace()
                dismissDialog()
            }
            super.finish()

        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        // Request 16 carries the greeting choice in the "title" and "voiceMailId" extras. Each
        // extra is applied on its own, so a missing extra leaves the earlier value in place.
        if (requestCode == 16) {
            if (data != null) {
                val title = data.getStringExtra("title")
                if (title != null) {
                    findViewById<SettingItemView2>(R.id.voice_mail_enter).value = title
                    this.title = title
                }
            }
            if (data != null) {
                val voiceMailId = data.getStringExtra("voiceMailId")
                if (voiceMailId != null) {
                    this.voiceMailId = voiceMailId
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_mail_setting)
        findViewById<ImageView>(R.id.btn_nav_back).setOnClickListener(VoiceMailSwitchListener(this, 0))
        findViewById<SettingItemView2>(R.id.voice_mail_enter).setOnClickListener(ViewClickListener(this, 6))
        // Uses a null-safe call, so a layout without this view is skipped.
        findViewById<TextView>(R.id.ext_desc_3)?.let { tv ->
            try {
                // Colors only the character between the curly quotes. Example: in "Press “1” now"
                // the quote is at index 6, so index 7 ("1") is colored. If the text has no such
                // quote, indexOf returns -1 and the first character is colored instead.
                val quoteStart = tv.text.indexOf("“1”")
                val startQuote = quoteStart + 1
                val spanStr = SpannableString(tv.text)
                val foregroundSpan =
                        ForegroundColorSpan(Color.parseColor("#008EF0"))
                spanStr.setSpan(foregroundSpan, startQuote, startQuote + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                tv.text = spanStr
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        // Dismissed at the end of the coroutine, whether or not the load succeeds.
        BaseActivity.showDialogWithDefaults(this@VoiceMailSettingActivity, 0, 3)
        loadScope.launch {
            // If this call fails, numberInfo stays null, the switches keep their layout defaults,
            // and the three click listeners below are never attached.
            val model = NumberHelper.getNumberDetail(AccountHolder.api?.deviceId!!)
            if (model.isSuccess()) {
                this@VoiceMailSettingActivity.numberInfo = model?.data
                TZLog.i("VoiceMailSettingActivity", "getPrivateNumberList:${this@VoiceMailSettingActivity.numberInfo}")
                findViewById<SettingItemView4>(R.id.voice_mail_switcher).value =
                        this@VoiceMailSettingActivity.numberInfo?.isVoiceMailTurnOn == true
                // The forwarding and announcement switches are usable only while voicemail is on.
                findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher).enable = findViewById<SettingItemView4>(R.id.voice_mail_switcher).value
                findViewById<SettingItemView4>(R.id.call_announce_switcher).enable = findViewById<SettingItemView4>(R.id.voice_mail_switcher).value
                findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher).value =
                        this@VoiceMailSettingActivity.numberInfo?.isForwardCallsToVoiceMailTurnOn == true
                findViewById<SettingItemView4>(R.id.call_announce_switcher).value =
                        this@VoiceMailSettingActivity.numberInfo?.isVoiceMailCallAnnouncementTurnOn == true
                findViewById<SettingItemView4>(R.id.voice_mail_switcher)
                        .setOnClickListener(ActivityClickListener(this@VoiceMailSettingActivity, 7))
                findViewById<SettingItemView4>(R.id.forward_to_voice_mail_switcher)
                        .setOnClickListener(SwitchClickListener(this@VoiceMailSettingActivity, 2))
                findViewById<SettingItemView4>(R.id.call_announce_switcher)
                        .setOnClickListener(VoiceMailSwitchListener(this@VoiceMailSettingActivity, 1))
                val voiceMailInfo = this@VoiceMailSettingActivity.numberInfo?.voiceMailInfo
                if (voiceMailInfo != null) {
                    // title is not set here, so finish treats the greeting as changed only after
                    // the picker returns a result.
                    this@VoiceMailSettingActivity.voiceMailId =
                            (if (voiceMailInfo.defaultGreetings == 1) "" else voiceMailInfo.voicemailId)
                    if (voiceMailInfo.defaultGreetings == 1) {
                        findViewById<SettingItemView2>(R.id.voice_mail_enter).value = "Default"
                    } else {
                        // The manager's list is initialized before it is read. The entry whose url
                        // equals the stored voicemail id supplies the shown title; if several
                        // match the last one wins, and if none matches the layout text stays.
                        ModuleSetting.VoiceMailManager.initVoiceMailList(
                                voiceMailInfo.voicemailId,
                                voiceMailInfo.defaultGreetings == 1
                        )
                        val vmiList = ModuleSetting.VoiceMailManager.listVoiceMails()
                        for (voiceMail in vmiList) {
                            if (voiceMail.url == voiceMailInfo.voicemailId) {
                                findViewById<SettingItemView2>(R.id.voice_mail_enter).value = voiceMail.title
                            }
                        }
                    }
                }
            }
            dismissDialog()
        }
    }

    override fun onDestroy() {
        // Cancels the loading coroutine so it cannot touch views after the activity is destroyed.
        loadScope.cancel()
        super.onDestroy()
    }

    companion object {
        const val NO_ERROR_CODE = 0
    }
}
