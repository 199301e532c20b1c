/*
 * Shows the auto attendant setting screen, whose switch starts on and is then updated from the
 * server. In onCreate, clicks on the two list rows open other setting screens, and a click on the
 * switch row goes to a click handler. The switch reads its state only from the view model's
 * LiveData. The activity writes true into that LiveData, and GetCallMenuCoroutine then gets the
 * same view model so it can replace that value.
 */
package com.tz.android.businessline.setting

import app.hub.AccountHolder
import account.signin.tasks.ActionClickListener
import android.content.Intent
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
 * Screen for the auto attendant switch. The two list items open the greeting and call menu
 * screens; the switch row records a click event and then turns the auto attendant on or off.
 */
class AutoAttendantSettingActivity : BaseChatActivity() {
    /**
     * Created in onCreate before anything reads it; its callMenuLiveData is the only source for
     * the switch state.
     */
    lateinit var viewModel: CallMenuSwitchViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auto_attendant_setting)
        findViewById<SettingItemView4>(R.id.switchAutoAttendant).setOnClickListener{ view ->
            Analytics.recordEvent(Analytics.Event_ClickSettingPage_AutoAttendant)
            // The switch is not toggled here; the click and this activity go to
            // ActionClickListener with code 15.
            ActionClickListener(this, 15).onClick(view)
        }
        findViewById<SettingItemView2>(R.id.autoGreeting).setOnClickListener {
            startActivity(Intent(this, GreetingRecordSettingActivity::class.java))
        }
        findViewById<SettingItemView2>(R.id.manageAttendant).setOnClickListener{ view ->
            Analytics.recordEvent(Analytics.Event_ClickSettingPage_ManageAutoAttendant)
            startActivity(Intent(this, CallMenuSettingActivity::class.java))
        }
        findViewById<ImageView>(R.id.btn_nav_back).setOnClickListener {
            onBackPressed()
        }
        viewModel = ViewModelProvider(this).get(CallMenuSwitchViewModel::class.java)
        // The observer is tied to this activity's lifecycle, so updates stop once it is destroyed;
        // the safe call skips a missing view.
        viewModel.callMenuLiveData.observe(this) {
            findViewById<SettingItemView4>(R.id.switchAutoAttendant)?.value = it
        }
        // Written after the observer is attached, so the switch shows on at once, before any
        // server answer.
        viewModel.callMenuLiveData.value = true
        // With no current account or no device id, nothing is fetched and the switch stays on.
        if (AccountHolder.current?.deviceId != null) {
            // The fetch runs in the scope that Analytics.scopeOf returns for the view model.
            CoroutineUtils.start(Analytics.scopeOf(viewModel)) {
                GetCallMenuCoroutine(this, viewModel)
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
