/*
 * Runs the older call settings screen. It hands its initial load and most click handling to task
 * objects that receive this activity. After load, row labels change through EventBus events: each
 * holder type (VisibleFlag, EnabledFlag, IntHolder, BooleanHolder, SelectedFlag) updates exactly
 * one row on the main thread. The activity registers with the bus in onCreate and unregisters in
 * onDestroy. A voicemail pick comes back through onActivityResult with request code 16 and is
 * stored in public fields. Every pause launches a voicemail status sync.
 */
package com.tz.android.businessline.setting

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chat.ui2.BaseChatActivity
import app.hub.AccountHolder

import app.setting.tasks.CallSettingClickListener
import app.setting.tasks.CallSettingClickListener2
import app.setting.tasks.CallSettingInitCoroutine
import app.setting.tasks.CallSettingNavClickListener
import app.setting.tasks.SyncVoiceMailStatus
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.model.response.isAutoRecordCallsTurnOn
import com.tz.android.businessline.core.model.response.isPro
import com.tz.android.businessline.widget.SettingItemView2
import holders.BooleanHolder
import holders.EnabledFlag
import holders.IntHolder
import holders.SelectedFlag
import holders.VisibleFlag
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.LinkedHashMap

class CallSettingActivity : BaseChatActivity() {

    private val backButton by lazy { findViewById<ImageView>(R.id.btn_nav_back) }
    private val blockCallSetting by lazy { findViewById<View>(R.id.block_call_setting) }
    val businessHoursSettings: SettingItemView2 by lazy { findViewById<SettingItemView2>(R.id.business_hour_setting) }
    val forwardPhoneListNumber: SettingItemView2 by lazy { findViewById<SettingItemView2>(R.id.forward_to_number) }
    val autoAttendant: SettingItemView2 by lazy { findViewById<SettingItemView2>(R.id.auto_attendant) }
    val voipCalling: SettingItemView2 by lazy { findViewById<SettingItemView2>(R.id.voip_calling) }
    val autoRecordCalls: SettingItemView2 by lazy { findViewById<SettingItemView2>(R.id.auto_record_calls) }
    @JvmField var numberInfo: NumberInfo? = null
    var voiceMailTitle: String? = null
    @JvmField var voiceMailId: String? = null
    /**
     * Holds views by id for findCachedViewById; it lives as long as the activity.
     */
    private var viewCache = LinkedHashMap<Int, View>()

    // Looks a view up once and keeps it by id.
    fun findCachedViewById(id: Int): View? {
        var view = this.viewCache[id]
        // A null lookup is not stored, so a later call for the same id searches the layout again.
        if (view == null) {
            view = this.findViewById<View>(id)
            if (view != null) {
                this.viewCache[id] = view
            }
        }

        return view
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_settings)

        backButton.setOnClickListener(CallSettingClickListener2(this, 0))
        blockCallSetting.setOnClickListener(CallSettingNavClickListener(this, 0))
        // The !! throws if the layout has no voice_mail_enter view, so onCreate would fail.
        findCachedViewById(R.id.voice_mail_enter)!!.setOnClickListener(CallSettingClickListener(this, 0))

        val ext_desc_3 = findCachedViewById(R.id.ext_desc_3) as TextView?
        if (ext_desc_3 != null) {
            try {
                val descText = ext_desc_3.text
                // Colors the character just after the opening quote. If the quoted part starts at
                // offset 6, index is 7 and the span covers [7, 8), the digit. If the text is not
                // found, indexOf gives -1, so index 0 colors the first character. On empty text
                // setSpan throws, and the catch only logs it.
                val index = descText.indexOf("“1”") + 1
                val ssb = SpannableString(descText)
                ssb.setSpan(
                    ForegroundColorSpan(Color.parseColor("#008EF0")),
                    index,
                    index + 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                ext_desc_3.text = ssb

            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        showDialog()
        // The dialog is shown first. A new MainScope is created for this launch and is not kept in
        // a field.
        MainScope().launch(block = CallSettingInitCoroutine(this, null))

        // Registered after the initial load is launched, so events posted before this line do not
        // reach this screen.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun getPageName(): String {
        return "Page_CallSetting_Enter"
    }

    override fun onPause() {
        super.onPause()

        // Each pause starts a new sync in its own fresh scope, whether or not the previous one has
        // finished.
        MainScope().launch(block = SyncVoiceMailStatus(this, null))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusinessEvent(event: VisibleFlag) {
        forwardPhoneListNumber.value = if (event.value) "On" else "Off"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusinessEvent(event: EnabledFlag) {
        businessHoursSettings.value = if (event.value) "On" else "Off"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusinessEvent(event: IntHolder) {
        // With no loaded number info the safe call skips the update and the label falls to Off.
        numberInfo?.recordType = event.value

        if (numberInfo != null && numberInfo!!.isAutoRecordCallsTurnOn) {
            autoRecordCalls.value = "On"
        } else {
            autoRecordCalls.value = "Off"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusinessEvent(event: BooleanHolder) {
        autoAttendant.value = if (event.value) "On" else "Off"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusinessEvent(event: SelectedFlag) {
        // The wording matches the other settings screen: false shows Off(Recommended), not plain
        // Off.
        voipCalling.value = if (event.value) "On" else "Off(Recommended)"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result for request 16 is used. The title and id are read separately, so
        // either one can update without the other.
        if (resultCode == RESULT_OK && requestCode == 16) {
            if (data != null) {
                val title = data.getStringExtra("title")
                if (title != null) {
                    (findCachedViewById(R.id.voice_mail_enter) as SettingItemView2).value = title

                    // Kept in a field as well as shown, so the value is still there after the
                    // label changes.
                    this.voiceMailTitle = title;
                }
            }

            if (data != null) {
                val id = data.getStringExtra("voiceMailId")
                if (id != null) {

                    this.voiceMailId = id;
                }
            }

        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val INITIAL_VALUE = 0
        @JvmField
        val DEFAULT = 0

        @JvmStatic
        fun isProUser(callSettingActivity: CallSettingActivity): Boolean {
            var ret = false
            val userInfo = AccountHolder.currentUser
            if (userInfo != null && userInfo.isPro) {
                ret = true
            }
            return ret
        }
    }
}
