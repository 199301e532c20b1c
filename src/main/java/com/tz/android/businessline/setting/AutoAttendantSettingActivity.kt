package com.tz.android.businessline.setting

import app.hub.AccountHolder
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import callmenu.viewmodel.CallMenuSwitchViewModel
import callmenu.viewmodel.GetCallMenuCoroutine
import com.tz.android.businessline.widget.SettingItemView2
import com.tz.android.businessline.widget.SettingItemView4
import me.easyline.call.text.R
import app.chat.ui2.BaseChatActivity
import app.chat.util.Analytics
import app.chat.util.CoroutineUtils

/**
 * Screen for the auto attendant switch. Only the two list items open the AutoAttendant screens;
 * the switch row only records a click event.
 */
class AutoAttendantSettingActivity : BaseChatActivity() {
    lateinit var viewModel: CallMenuSwitchViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_attendant_setting)
        findViewById<SettingItemView4>(R.id.switchAutoAttendant).setOnClickListener{ view ->
            Analytics.recordEvent(Analytics.Event_ClickSettingPage_AutoAttendant)
        }
        findViewById<SettingItemView2>(R.id.autoGreeting).setOnClickListener {
            loadMaster(AutoAttendant.EXTRA_ShowCallMenuSetting)
        }
        findViewById<SettingItemView2>(R.id.manageAttendant).setOnClickListener{ view ->
            Analytics.recordEvent(Analytics.Event_ClickSettingPage_ManageAutoAttendant)
            loadMaster(AutoAttendant.EXTRA_ShowMenuManager)
        }
        findViewById<ImageView>(R.id.btn_nav_back).setOnClickListener {
            onBackPressed()
        }
        viewModel = ViewModelProvider(this).get(CallMenuSwitchViewModel::class.java)
        viewModel.callMenuLiveData.observe(this) {
            findViewById<SettingItemView4>(R.id.switchAutoAttendant)?.value = it
        }
        // The observer is registered above, so this seeded true reaches the switch once the
        // activity starts. The fetch below may then replace it.
        viewModel.callMenuLiveData.value = true
        // The call menu is fetched only when there is a current account with a device id. Without
        // one, the switch keeps the seeded true.
        if (AccountHolder.current?.getDeviceId() != null) {
            CoroutineUtils.start(Analytics.scopeOf(viewModel)) {
                val getCallMenuCoroutine = GetCallMenuCoroutine(viewModel)
                getCallMenuCoroutine.start()
            }
        }
    }

}
