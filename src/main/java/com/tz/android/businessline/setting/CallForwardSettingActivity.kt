package com.tz.android.businessline.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ui2.BaseChatActivity
import com.tz.android.businessline.core.model.response.ForwardPhoneListItem
import com.tz.android.businessline.core.model.response.ForwardPhoneListResponse
import app.chat.util.CoroutineUtils
import app.setting.tasks.CallForwardAdapter
import app.setting.tasks.ForwardDividerDecoration
import app.setting.tasks.ForwardPhoneListFetcher
import java.util.LinkedList
import kotlinx.android.synthetic.main.activity_forward_to_number_setting.*
import me.easyline.call.text.R
import app.base.BaseActivity

class CallForwardSettingActivity : BaseChatActivity() {

    override fun getPageName() = "Page_ForwardToNumberSetting"
    lateinit var viewManager: LinearLayoutManager
    lateinit var viewAdapter: CallForwardAdapter
    var selectedItem: ForwardPhoneListItem? = null
    val items = LinkedList<ForwardPhoneListItem>()
    var listResponse: ForwardPhoneListResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forward_to_number_setting)
        btn_nav_back.setOnClickListener { finish() }
        // The switch starts from the "turnOn" extra and defaults to off. The function area stays
        // enabled only while the switch is on.
        forward_switch.value = intent?.getBooleanExtra("turnOn",false) ?: false
        func_area.setEnable(forward_switch.value)
        forward_switch.setOnClickListener {
            forward_switch.toggle()
            func_area.setEnable(forward_switch.value)
        }
        create_new_area.setOnClickListener {
            // No extras are passed, so the edit screen opens in new-entry mode with Delete hidden.
            startActivity(Intent(this, CallForwardNumberEditActivity::class.java))
        }
        viewManager = LinearLayoutManager(this)
        viewAdapter = CallForwardAdapter(this)
        my_recycler_view.apply {
            layoutManager = viewManager
            adapter = viewAdapter
        }
        my_recycler_view.addItemDecoration(ForwardDividerDecoration(this))
    }

    override fun onResume() {
        super.onResume()
        window?.decorView?.requestLayout()
        BaseActivity.showDialogWithDefaults(this,0,3)
        // The list is fetched on every resume, so it reloads after returning from the edit screen.
        CoroutineUtils.launchCoroutine(CoroutineUtils.appScope(), null, cor= ForwardPhoneListFetcher(this), fix = 3)
        my_recycler_view.post {
            my_recycler_view.requestLayout()
        }
    }

    object Starter {
        fun start(ctx: Activity, turnOn: Boolean) {
            // The "turnOn" key must match the one read in onCreate.
            val intent = Intent(ctx,CallForwardSettingActivity::class.java)
            intent.putExtra("turnOn",turnOn)
            ctx.startActivity(intent)
        }
    }


}
