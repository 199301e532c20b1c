/*
 * Shows the call-forward settings screen: an on/off switch, an area that switch controls, and a
 * list of forward numbers. The switch starts from the "turnOn" extra that Starter.start puts in
 * the intent. Every onResume shows a loading dialog and starts ForwardPhoneListFetcher with this
 * activity. MyRunnable ends that load by closing the dialog, enabling func_area and refreshing the
 * adapter. items, listResponse and selectedItem are public, unlike most of the view fields, so
 * code holding this activity can reach them.
 */
package com.tz.android.businessline.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui2.BaseChatActivity
import com.tz.android.businessline.core.model.response.ForwardPhoneListItem
import com.tz.android.businessline.core.model.response.ForwardPhoneListResponse
import app.chat.util.CoroutineUtils
import app.setting.tasks.CallForwardAdapter
import app.setting.tasks.ForwardDividerDecoration
import app.setting.tasks.ForwardPhoneListFetcher
import java.util.LinkedList
import me.easyline.call.text.R
import app.base.BaseActivity
import com.tz.android.businessline.widget.ELConstraintLayout
import com.tz.android.businessline.widget.SettingItemView4

class CallForwardSettingActivity : BaseChatActivity() {

    override fun getPageName() = "Page_ForwardToNumberSetting"
    lateinit var viewManager: LinearLayoutManager
    lateinit var viewAdapter: CallForwardAdapter
    var selectedItem: ForwardPhoneListItem? = null
    val items = LinkedList<ForwardPhoneListItem>()
    var listResponse: ForwardPhoneListResponse? = null
    private val btn_nav_back by lazy { findViewById<View>(R.id.btn_nav_back) }
    private val forward_switch by lazy { findViewById<SettingItemView4>(R.id.forward_switch) }
    val func_area by lazy { findViewById<ELConstraintLayout>(R.id.func_area) }
    private val create_new_area by lazy { findViewById<View>(R.id.create_new_area) }
    private val my_recycler_view by lazy { findViewById<RecyclerView>(R.id.my_recycler_view) }
    fun getCachedView(id: Int): View? = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forward_to_number_setting)
        btn_nav_back.setOnClickListener { finish() }
        // A null intent or a missing extra both leave the switch off.
        forward_switch.value = intent?.getBooleanExtra("turnOn",false) ?: false
        // This initial state follows the switch, but MyRunnable later enables func_area whatever
        // the switch says.
        func_area.enable = forward_switch.value
        forward_switch.setOnClickListener(account.signin.tasks.ClickDispatcher3(this, 19))
        // No extras are passed, so the edit screen opens with no original item and with its delete
        // action hidden.
        create_new_area.setOnClickListener {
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

    /**
     * The list is reloaded on every resume, including on return from the edit screen, so entries
     * added there show up here.
     */
    override fun onResume() {
        super.onResume()
        window?.decorView?.requestLayout()
        BaseActivity.showDialogWithDefaults(this,0,3)
        CoroutineUtils.launchCoroutine(CoroutineUtils.appScope(), null, block= ForwardPhoneListFetcher(this), flags = 3)
        // Posted so a second layout pass happens after the views already queued have run.
        my_recycler_view.post {
            my_recycler_view.requestLayout()
        }
    }

    /** Shows the loaded list once contact names are resolved, and closes the loading dialog. */
    class MyRunnable(private val activity: CallForwardSettingActivity) : Runnable {
        override fun run() {
            // Closes the dialog opened in onResume. func_area is enabled here without checking the
            // switch.
            activity.dismissDialog()
            activity.func_area.enable = true
            activity.viewAdapter.notifyDataSetChanged()
        }
    }

    object Starter {
        @JvmStatic
        fun start(ctx: Activity, turnOn: Boolean) {
            val intent = Intent(ctx,CallForwardSettingActivity::class.java)
            intent.putExtra("turnOn",turnOn)
            ctx.startActivity(intent)
        }
    }

    companion object {
        const val zeroCode = 0
    }
}
