/*
 * Builds a developer debug screen that shows build, server, session and device identifiers and
 * lets a tester flip stored test flags and trigger server-side test actions. onCreate fills the
 * read-only text views, then binds each checkbox to a persisted value (mostly Analytics keys, two
 * RtProperties keys) by first setting the box from the stored value and only then attaching the
 * listener that writes it back. The click handlers each take a View and fall into two groups: ones
 * that open a dialog or screen, and ones that run network work off the main thread between
 * showDialogWithDefaults and dismissDialog. The activity holds no state beyond logTag; everything
 * it changes lives in Analytics, RtProperties, the account and session holders, or Connector.
 */
package com.tz.android.businessline

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import app.account.FailureClickListener
import app.api.ApiService2
import app.api.ClientRequestParams
import account.signin.tasks.ActionClickListener
import account.signin.tasks.ClickActionListener
import account.signin.tasks.ClickDispatcher3
import com.tz.android.businessline.core.model.response.PortInStatus
import com.tz.android.businessline.core.model.response.PortInStatusEnum
import com.tz.android.businessline.subscribe.FreeTrailDirectBuyActivity
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity
import com.tz.android.businessline.subscribe.SubscriptionUpgradeV2Activity
import com.tz.android.businessline.widget.ELScrollView
import app.chat.ui2.BaseChatActivity
import app.chat.ui2.FileDownloader
import app.chat.ui2.DnLoginIpStore
import app.chat.ui2.PnLoginIpStore
import listener.DeleteIpClickListener
import app.account2.ConditionalCheckListener
import app.account2.DeveloperKeyListener
import app.account2.GrayTestCheckListener
import app.account2.PortinPlanCheckListener
import app.account2.PortinStatusCheckListener
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import me.syvovik.app.im.util.TZAsyncTaskHelper
import me.syvovik.im.core.RtProperties
import me.syvovik.im.core.connect.ConnectListener
import me.syvovik.im.core.connect.Connector
import me.syvovik.im.core.connect.DisconnectedExtCode
import me.syvovik.im.core.edgehttp.isSuccess
import app.messaging.network.TpClientManager
import okhttp3.Request
import permission.PermissionRequest
import subscribe.FreeTrailLimitDialog
import subscribe.LimitDialog
import app.chat.util.Analytics
import app.fcm.FcmPushTokenHolder
import app.hub.AccountHolder
import app.hub.SubscriptionHelper
import app.hub.ChatConnectionBridge
import app.config.UserSessionState
import app.media2.TextPlayRunnable
import app.toast.Toaster
import app.chat.ui.CommonUtils
import app.chat.ui.DateTimePickerDialog
import app.util4.AppUtils
import java.io.File
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class DeveloperConsoleActivity : BaseChatActivity() {
    /**
     * Tag passed to every TZLog call in this class, including from the background coroutines and
     * posted tasks.
     */
    var logTag: String = "DeveloperConsoleActivity"

    /**
     * setContentView must run before any findViewById below, or each lookup returns null and the
     * non-null TextView and CheckBox calls throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dev_console)
        var versionInfo = findViewById<TextView>(R.id.version_info)
        // Produces "versionInfo:<name>(<code>)"; for example, name 2.1 and code 21 give
        // "versionInfo:2.1(21)".
        versionInfo.text = StringBuilder().append("versionInfo:").append(AppUtils.getVersionName(this)).append('(')
            .append(AppUtils.getVersionCode(this)).append(')').toString()
        var currLoginSvr = findViewById<TextView>(R.id.curr_login_svr)
        // Reads the server host and port from Connector at creation time only, so the line does
        // not update if the connection moves to another server while the screen is open.
        currLoginSvr.text = StringBuilder().append("login svr:")
            .append(Connector.currentConnectServerIp()).append(':')
            .append(Connector.currentConnectServerPort()).toString()
        var accountIdView = findViewById<TextView>(R.id.tv_elrania_id)
        accountIdView.text = StringBuilder().append("accountId : ")
            .append(UserSessionState.SessionHolder.instance.elraniaIdText).toString()
        var userId = findViewById<TextView>(R.id.tv_user_id)
        userId.text = StringBuilder().append("userId : ")
            .append(UserSessionState.SessionHolder.instance.userIdText).toString()
        var deviceId = findViewById<TextView>(R.id.tv_device_id)
        deviceId.text = StringBuilder().append("deviceId : ")
            .append(TpClientManager.getInstance().getDeviceId()).toString()
        var oriDeviceId = findViewById<TextView>(R.id.tv_ori_device_id)
        // run makes tpClient the receiver, so getmPtr() and nativeGetDeviceIdOrgin are both called
        // on it; this shows the value kept under the original device id next to the current one
        // from getDeviceId().
        oriDeviceId.text =
            StringBuilder().append("oriDeviceId : ")
                .append(TpClientManager.getInstance().tpClient.run { nativeGetDeviceIdOrgin(getmPtr()) }).toString()

        // Repeats host:port, then a newline, then the current user serialized as a JSON tree.
        findViewById<TextView>(R.id.base_info).text = StringBuilder().append(
            Connector.currentConnectServerIp()
        )
            .append(':').append(Connector.currentConnectServerPort()).append('\n')
            .append(
                try {
                    // Any Throwable from serialization is replaced by an empty string, so a user
                    // object that cannot be serialized leaves the section blank instead of
                    // stopping onCreate.
                    CommonUtils.toJsonTree(AccountHolder.currentUser).toString()
                } catch (ex: Throwable) {
                    ""
                }
            ).toString()

        findViewById<EditText>(R.id.group_test).setOnKeyListener(DeveloperKeyListener(this))


        // RtProperties values are compared as strings, so only the exact text "true" checks the
        // box; a missing key or any other value leaves it unchecked. The stored key is the view id
        // with a "_check" suffix.
        findViewById<CheckBox>(R.id.turn_off_no_check_portin_status)
            .setChecked(
                RtProperties.get("turn_off_no_check_portin_status_check") == "true"
            )
        // The listener is attached after setChecked, so restoring the saved state does not fire it
        // and write the value back.
        findViewById<CheckBox>(R.id.turn_off_no_check_portin_status)
            .setOnCheckedChangeListener(PortinStatusCheckListener())
        findViewById<CheckBox>(R.id.turn_off_no_check_portin_plan)
            .setChecked(
                RtProperties.get("turn_off_no_check_portin_plan_check") == "true"
            )
        findViewById<CheckBox>(R.id.turn_off_no_check_portin_plan)
            .setOnCheckedChangeListener(PortinPlanCheckListener())

        findViewById<Button>(R.id.change_bind_number_enter).setOnClickListener(
            ActionClickListener(
                this,
                3
            )
        )

        // Each Analytics-backed box below follows the same two steps: read with default false,
        // then attach a listener that stores isChecked under the same key. Reversing the order
        // would make the initial setChecked trigger a write.
        findViewById<CheckBox>(R.id.no_limit_input)
            .setChecked(Analytics.getBoolean("no_limit_input", false))
        findViewById<CheckBox>(R.id.no_limit_input)
            .setOnCheckedChangeListener { _, isChecked ->
                Analytics.set(
                    isChecked, "no_limit_input"
                )
            }

        // Same pattern, under the key "setChangeNumberNoLimitMode".
        var ignoreNumberChangeLimit = findViewById<CheckBox>(R.id.ignore_number_change_limit)
        ignoreNumberChangeLimit.setChecked(
            Analytics.getBoolean(
                "setChangeNumberNoLimitMode",
                false
            )
        )
        ignoreNumberChangeLimit.setOnCheckedChangeListener { _, isChecked ->
            Analytics.set(
                isChecked, "setChangeNumberNoLimitMode"
            )
        }

        findViewById<CheckBox>(R.id.show_all_setting)
            .setChecked(Analytics.getBoolean("showAllSettingItems", false))
        findViewById<CheckBox>(R.id.show_all_setting)
            .setOnCheckedChangeListener { _, isChecked ->
                Analytics.set(
                    isChecked, "showAllSettingItems"
                )
            }

        findViewById<CheckBox>(R.id.no_ac_target_limit)
            .setChecked(Analytics.getBoolean("msg_no_target_country_limit_mode", false))
        findViewById<CheckBox>(R.id.no_ac_target_limit)
            .setOnCheckedChangeListener { _, isChecked ->
                Analytics.set(
                    isChecked, "msg_no_target_country_limit_mode"
                )
            }

        findViewById<CheckBox>(R.id.live_chat_dismiss_in_10sec)
            .setChecked(Analytics.getBoolean("isLiveChatFloat10SecDismissMode", false))
        findViewById<CheckBox>(R.id.live_chat_dismiss_in_10sec)
            .setOnCheckedChangeListener { _, isChecked ->
                Analytics.set(
                    isChecked, "isLiveChatFloat10SecDismissMode"
                )
            }

        // This box and the next two store the fake-user test modes used by the schedule-dialog
        // tests, each under its own boolean key.
        var scheduleDlgTestBox = findViewById<CheckBox>(R.id.schedule_dlg_test_mode)
        scheduleDlgTestBox.setChecked(Analytics.getBoolean("setScheduleDlgTestMode", false))
        scheduleDlgTestBox.setOnCheckedChangeListener { _, isChecked ->
            Analytics.set(
                isChecked,
                "setScheduleDlgTestMode"
            )
        }
        var c1 = findViewById<CheckBox>(R.id.schedule_dlg_test_free_trail_modue)
        c1.setChecked(Analytics.getBoolean("setFakeFreeTrailUserTestMode", false))
        c1.setOnCheckedChangeListener { _, isChecked ->
            Analytics.set(
                isChecked,
                "setFakeFreeTrailUserTestMode"
            )
        }

        var outOfBalanceTestBox = findViewById<CheckBox>(R.id.schedule_dlg_test_out_of_balance_mode)
        outOfBalanceTestBox.setChecked(Analytics.getBoolean("setFakeOutOfBalanceTestMode", false))
        outOfBalanceTestBox.setOnCheckedChangeListener { _, isChecked ->
            Analytics.set(
                isChecked,
                "setFakeOutOfBalanceTestMode"
            )
        }

        // The two boxes share one int, setNumberFakeMode: 0 means neither, 1 means this box and 2
        // means the toll-free box, so they behave as a mutually exclusive pair.
        findViewById<CheckBox>(R.id.test_local_as_vanity)
            .setChecked(Analytics.getInt("setNumberFakeMode", 0) == 1)
        findViewById<CheckBox>(R.id.test_local_as_vanity).setOnCheckedChangeListener { _, isCheck ->
            if (isCheck || Analytics.getInt("setNumberFakeMode", 0) == 1) Analytics.set(if (isCheck) 1 else 0, "setNumberFakeMode")
            findViewById<CheckBox>(R.id.test_local_as_toll_free).setChecked(
                Analytics.getInt(
                    "setNumberFakeMode",
                    0
                ) == 2
            )
        }
        findViewById<CheckBox>(R.id.test_local_as_toll_free)
            .setChecked(Analytics.getInt("setNumberFakeMode", 0) == 2)
        findViewById<CheckBox>(R.id.test_local_as_toll_free)
            .setOnCheckedChangeListener { _, isCheck ->
                if (isCheck || Analytics.getInt("setNumberFakeMode", 0) == 2) Analytics.set(if (isCheck) 2 else 0, "setNumberFakeMode")
                findViewById<CheckBox>(R.id.test_local_as_vanity).setChecked(
                    Analytics.getInt(
                        "setNumberFakeMode",
                        0
                    ) == 1
                )
            }

        // Same boolean pattern under "setExpiredHalfOffTestMode"; the next three boxes repeat it
        // with their own keys.
        findViewById<CheckBox>(R.id.test_expired_sub_half_off).setChecked(
            Analytics.getBoolean(
                "setExpiredHalfOffTestMode", false
            )
        )
        findViewById<CheckBox>(R.id.test_expired_sub_half_off)
            .setOnCheckedChangeListener { _, isChecked ->
                Analytics.set(
                    isChecked,
                    "setExpiredHalfOffTestMode"
                )
            }
        findViewById<CheckBox>(R.id.test_user_pro_plan)
            .setChecked(Analytics.getBoolean("setFakeProTestMode", false))
        findViewById<CheckBox>(R.id.test_user_pro_plan)
            .setOnCheckedChangeListener { _, isChecked ->
                Analytics.set(
                    isChecked, "setFakeProTestMode"
                )
            }

        findViewById<CheckBox>(R.id.test_found_confirmed_order).setChecked(
            Analytics.getBoolean(
                "setTestFoundConfirmedOrder",
                false
            )
        )
        findViewById<CheckBox>(R.id.test_found_confirmed_order).setOnCheckedChangeListener { _, isChecked ->
            Analytics.set(
                isChecked,
                "setTestFoundConfirmedOrder"
            )
        }
        findViewById<CheckBox>(R.id.test_unbind_email_user)
            .setChecked(Analytics.getBoolean("setFakeUnbindEmailUser", false))
        findViewById<CheckBox>(R.id.test_unbind_email_user)
            .setOnCheckedChangeListener { _, isChecked ->
                Analytics.set(
                    isChecked, "setFakeUnbindEmailUser"
                )
            }

        // The checked state is derived from whether the key exists, not from a separate flag, so
        // checked always means an IP is stored.
        var specifyLoginIpBox = findViewById<CheckBox>(R.id.specify_login_ip_flag)
        specifyLoginIpBox.setChecked(Analytics.getString("SpecifyLoginIp", null) != null)
        var originIpText = Analytics.getString("SpecifyLoginIp", null)
        if (originIpText != null) {
            findViewById<EditText>(R.id.specify_login_ip_et).setText(originIpText)
        }
        // Checking the box validates and stores the text field's contents. Unchecking removes the
        // key.
        specifyLoginIpBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                val ipText = findViewById<EditText>(R.id.specify_login_ip_et).text.toString()
                // Accepts only a dotted IPv4 address whose four parts are all in 0..255
                var isIpTxFlag = false
                if (ipText.length >= 7 && ipText.length <= 15 && "" != ipText) {
                    val regex =
                        """([1-9]|[1-9]\d|1\d{2}|2[0-4]\d|25[0-5])(\.(\d|[1-9]\d|1\d{2}|2[0-4]\d|25[0-5])){3}"""
                    val pattern: Pattern = Pattern.compile(regex)
                    val matcher: Matcher = pattern.matcher(ipText)
                    if (matcher.find()) {
                        var ips = ipText.split(".")
                        if (ips.size == 4) {
                            try {
                                isIpTxFlag = ips.all { it.toInt() in 0..255 }
                            } catch (e: Throwable) {
                                // a part that is not a number makes it no IP
                            }
                        }
                    }
                }
                if (isIpTxFlag) {
                    Analytics.set(ipText, "SpecifyLoginIp")
                } else {
                    Toaster.showText("not a ip")
                    // Unchecking here calls this listener again with isChecked false, which
                    // reaches the else branch and removes any previously stored IP.
                    findViewById<CheckBox>(R.id.specify_login_ip_flag).setChecked(false)
                }
            } else {
                Analytics.remove("SpecifyLoginIp")
            }
        }

        // Hidden by default and shown only when TpClientForJNI.INSTANCE.isPN1() is true. The listeners in
        // this block are attached only in that case.
        findViewById<LinearLayout>(R.id.pn1_gray_gray_test_cfg_area).visibility = View.GONE
        if (TpClientForJNI.INSTANCE.isPN1()) {
            findViewById<LinearLayout>(R.id.pn1_gray_gray_test_cfg_area).visibility = View.VISIBLE
            // The box shows the stored "Pn1GrayTest" boolean, read with a default of false.
            findViewById<CheckBox>(R.id.pn1_gray_test_flag).setChecked(
                Analytics.getBoolean(
                    "Pn1GrayTest", false
                )
            )
            findViewById<CheckBox>(R.id.pn1_gray_test_flag).setOnCheckedChangeListener(
                GrayTestCheckListener(
                    this
                )
            )

            // Every entry's value is followed by ",\n", the last one included. The 1024 passed to
            // StringBuffer is only an initial capacity, and the buffer grows past it if needed.
            var ipList = PnLoginIpStore.loadIpList()
            var ipString: StringBuffer = StringBuffer(1024);
            for (oneip in ipList) {
                ipString.append(oneip.value).append(",\n")
            }
            findViewById<EditText>(R.id.pn1_ip_list).setText(ipString.toString())

            findViewById<Button>(R.id.btn_save_pn1_cfg).setOnClickListener(
                ClickActionListener(
                    this,
                    2
                )
            )
            findViewById<Button>(R.id.delete_pn1_cfg).setOnClickListener(DeleteIpClickListener(1))
        }

        // Same scheme as the PN1 block above, but gated on TpClientForJNI.INSTANCE.isDN1().
        findViewById<LinearLayout>(R.id.dn1_gray_gray_test_cfg_area).visibility = View.GONE
        if (TpClientForJNI.INSTANCE.isDN1()) {
            findViewById<LinearLayout>(R.id.dn1_gray_gray_test_cfg_area).visibility = View.VISIBLE
            // Reads the stored "Dn1GrayTest" flag, default false, before the listener is attached.
            findViewById<CheckBox>(R.id.dn1_gray_test_flag).setChecked(
                Analytics.getBoolean(
                    "Dn1GrayTest", false
                )
            )
            findViewById<CheckBox>(R.id.dn1_gray_test_flag).setOnCheckedChangeListener(
                ConditionalCheckListener(
                    this, 0
                )
            )

            // Same list formatting as in the PN1 block, taken from DnLoginIpStore.
            var ipList = DnLoginIpStore.loadIpList()
            var ipString: StringBuffer = StringBuffer(1024);
            for (oneip in ipList) {
                ipString.append(oneip.value).append(",\n")
            }
            findViewById<EditText>(R.id.dn1_ip_list).setText(ipString.toString())

            findViewById<Button>(R.id.btn_save_dn1_cfg).setOnClickListener(
                ClickDispatcher3(
                    this,
                    3
                )
            )
            findViewById<Button>(R.id.delete_dn1_cfg).setOnClickListener(
                FailureClickListener(
                    1
                )
            )
        }

        // suspendCancellableCoroutine turns the callback from requestToken into a suspending
        // result. The empty lambda passed to resume is its cancellation handler. Because MainScope
        // runs on the main dispatcher, the view update at the end happens on the UI thread.
        MainScope().launch {
            var token: String = suspendCancellableCoroutine { continuation ->
                FcmPushTokenHolder.requestToken {
                    continuation.resume(it) {}
                }
            }
            TZLog.i(logTag, Connector.currentConnectServerIp() + ":" + Connector.currentConnectServerPort())
            TZLog.i(logTag, "pushtoken:" + token)
            // Logs the same user JSON that base_info shows, with the same empty fallback when
            // serialization fails.
            TZLog.i(
                logTag,
                "easyLineUserInfo:" + try {
                    CommonUtils.toJsonTree(AccountHolder.currentUser).toString()
                } catch (ex: Throwable) {
                    ""
                }
            )
            findViewById<TextView>(R.id.tv_push_token).text = token.toString()
        }
        // Prints the app's private data directory tree. Any failure, including the !! on a null
        // directory, is caught below and only printed.
        try {

            var local: File? = null
            // Context.dataDir exists only from API 24 (N); older releases get the path string from
            // applicationInfo.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                local = this.dataDir
            } else {
                var partentPath = this.applicationInfo.dataDir
                if (partentPath != null) {
                    local = File(partentPath)
                }
            }
            AppUtils.printFileTree(local!!)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Opens the expired-subscription screen with no extras.
     */
    fun onClickSubscribeExpired(view: View) {
        startActivity(Intent(this, SubscriptionExpiredV2Activity::class.java))
    }

    /**
     * Deletes a phone number through a test endpoint, then returns to the login screen on HTTP
     * 200.
     */
    fun onClickUnregister(view: View) {
        showDialogWithDefaults()
        // The blocking execute() runs on the IO dispatcher. Every exit path, success, failure
        // status or exception, calls dismissDialog.
        CoroutineScope(Dispatchers.IO).launch {
            try {
            // The value from getCountryCode is what gets sent as phoneNum. A null api or a null
            // result throws here, and the catch block dismisses the dialog.
            var phone = AccountHolder.api?.getCountryCode()!!
            ClientRequestParams().add("phoneNum", phone)
            // isDN1() picks between the development and production gateway endpoints, and the
            // number is appended as a query parameter.
            var url = if (TpClientForJNI.INSTANCE.isDN1()) {
                "http://api-gateway-dev.example:9230/bussiness/user/testDelPhoneNum?phoneNum=" + phone
            } else {
                "https://api-gateway.example/bussiness/user/testDelPhoneNum?phoneNum=" + phone
            }
            var clientCall = FileDownloader.httpClient.newCall(
                Request.Builder().url(url).get().build()
            )
            // use closes the response after the block, whichever branch runs.
            clientCall.execute().use { status ->
            TZLog.i(logTag, status.toString())
            dismissDialog()
            if (status.code == 200) {
                Toaster.showText(status.toString() + status.body?.byteString().toString())
                // Only a 200 leads to showLoginScreen. Any other code just toasts it.
                AccountHolder.api?.showLoginScreen(this@DeveloperConsoleActivity)
            } else {
                Toaster.showText("failed:" + status.code)
            }
            }
            } catch (ex: Throwable) {
                ex.printStackTrace()
                dismissDialog()
            }
        }
    }

    /**
     * Same flow as onClickUnregister, but sends the original device id (from
     * nativeGetDeviceIdOrgin) to ApiService2.deleteRealDeviceIdRequest.
     */
    fun onClickClearOldSys(view: View) {
        showDialogWithDefaults()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var oriDevId = TpClientManager.getInstance().tpClient.run { nativeGetDeviceIdOrgin(getmPtr()) }
                var status = ApiService2.deleteRealDeviceIdRequest(oriDevId)
                TZLog.i(logTag, status.toString())
                dismissDialog()
                if (status.code == 200) {
                    Toaster.showText(status.toString() + status.body?.byteString().toString())
                    AccountHolder.api?.showLoginScreen(this@DeveloperConsoleActivity)
                } else {
                    Toaster.showText("failed:" + status.code)
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
                dismissDialog()
            }
        }
    }

    /**
     * The listener is registered before disConnect() so the disconnect event cannot arrive before
     * anyone is listening.
     */
    fun onClickDisconnect(view: View) {
        showDialogWithDefaults()
        Connector.addConnectListener(object : ConnectListener {
            override fun onConnecting() {}
            override fun onConnected() {}
            override fun onConnectFailed(reason: Int) {}
            override fun onDisConnected(reason: Int, extCode: DisconnectedExtCode) {
                dismissDialog()
                // Removing itself makes the listener one-shot, so later disconnects do not dismiss
                // a dialog or toast again.
                Connector.removeConnectListener(this)
                Toaster.showText("disconnected !!")
            }
        })
        Connector.disConnect()
    }

    /**
     * Asks the current server to kick this client. The URL carries the server IP from Connector,
     * the session's userIdText and the current device id.
     */
    fun onClickDisconnectBySvr(view: View) {
        val url = StringBuilder().append("http://")
            .append(Connector.currentConnectServerIp())
            .append("/xip?cmd=kick&token=KICK_TOKEN&uid=")
            .append(UserSessionState.SessionHolder.instance.userIdText)
            .append("&deviceid=").append(TpClientManager.getInstance().getDeviceId()).toString()
        // The blocking HTTP call is handed to TZAsyncTaskHelper rather than run inline in the
        // click handler.
        TZAsyncTaskHelper.get().post {
            // Asks the server over HTTP to kick this client
            TZLog.i(logTag, "onClickDisconnectBySvr url:$url")
            try {
                val call =
                    FileDownloader.httpClient.newCall(Request.Builder().url(url).get().build())
                val response = call.execute()
                TZLog.i(logTag, "onClickDisconnectBySvr response:" + response.body?.string())
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Both free-trail handlers build the same dialog and differ only in the second argument, 1
     * here and 0 in the next one.
     */
    fun onClickFreeTrailSmsLimit(view: View) {
        FreeTrailLimitDialog(this, 1).show()
    }

    fun onClickFreeTrailBroadcastLimit(view: View) {
        FreeTrailLimitDialog(this, 0).show()
    }

    /**
     * Plays a long sample text into TextPlayTest_TV, one step every playInterval milliseconds, and
     * scrolls to the last item when it finishes.
     */
    fun onClickTextPlayTest(view: View) {
        try {
            findViewById<TextView>(R.id.TextPlayTest_TV).text = ""
            // The default of 50 ms stays in place when the field is empty or not a valid Long.
            var playInterval: Long = 50
            try {
                playInterval =
                    findViewById<EditText>(R.id.words_play_interval).text.toString().toLong()
            } catch (ex: Throwable) {
                // keeps the default interval
            }
            val tv = findViewById<TextView>(R.id.TextPlayTest_TV)
            TextPlayRunnable(tv).apply {
                delayMillis = playInterval
                val text = getResources().getString(R.string.message_send_to_self)
                // The sample is nine copies of the message_send_to_self string, separated by
                // commas and spaces, so the playback runs long enough to need scrolling.
                start(
                    text + "," + text + "," + text + " " + text + "," + text + "," + text + " " + text + "," +
                        text + "," + text + " ",
                    {
                        // Scrolling to the last_item Space at completion keeps the end of the
                        // played text in view.
                        findViewById<ELScrollView>(R.id.scroll_view)
                            .scrollTo(findViewById<Space>(R.id.last_item))
                    })
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Reports a failed port-in for the number in the current port-in status, using REQUESTED_BAD
     * and the reason text "failed".
     */
    fun onClickFakePortInFailed(view: View) {
        showDialogWithDefaults()
        MainScope().launch {
            val queryRes = ApiService2.getPortInStatus()
            val status = queryRes?.data as PortInStatus?
            val phoneNum = status?.phoneNum
            // With no status or no phone number there is nothing to report, so the dialog is
            // dismissed and the coroutine stops.
            if (phoneNum == null) {
                dismissDialog()
                return@launch
            }
            val statusRes =
                ApiService2.reportPortInCallback(phoneNum, PortInStatusEnum.REQUESTED_BAD, "failed")
            // On a failed result the server's reason is shown. dismissDialog runs afterwards
            // either way.
            if (!statusRes.isSuccess()) {
                Toaster.showText(statusRes?.reason)
            }
            dismissDialog()
        }
    }

    /**
     * Same flow as onClickFakePortInFailed, but reports COMPLETE with the text "success".
     */
    fun onClickFakePortInSuccess(view: View) {
        showDialogWithDefaults()
        MainScope().launch {
            val queryRes = ApiService2.getPortInStatus()
            val status = queryRes?.data as PortInStatus?
            val phoneNum = status?.phoneNum
            if (phoneNum == null) {
                dismissDialog()
                return@launch
            }
            val statusRes =
                ApiService2.reportPortInCallback(phoneNum, PortInStatusEnum.COMPLETE, "success")
            if (!statusRes.isSuccess()) {
                Toaster.showText(statusRes?.reason)
            }
            dismissDialog()
        }
    }

    fun onClickNewSearchNumber(view: View) {
        // Does nothing when navigationHandler is null; the same holds for the other
        // navigationHandler?. calls below.
        SubscriptionHelper.navigationHandler?.showRefresh(this)
    }

    fun onClickJumpnoCredit(view: View) {
        // Shows LimitDialog with 0 as its second argument.
        LimitDialog(this, 0).show()
    }

    fun onClickJumpSubUpgradeV2(view: View) {
        // Opens the upgrade screen with request code 4660.
        startActivityForResult(
            Intent(
                this,
                SubscriptionUpgradeV2Activity::class.java
            ), 4660
        )
    }

    /**
     * view.tag doubles as a click counter: null becomes 0 on the first click, and each click adds
     * one after the dialog is requested, so after three clicks the tag is 3.
     */
    fun onClickJumpSubV2(view: View) {
        if (view.tag == null) {
            view.tag = 0
        }
        SubscriptionHelper.navigationHandler?.showPhoneNumberDialog(this, null, "dev_console", "test")
        view.tag = view.tag as Int + 1
    }

    /**
     * Uses the same tag counter as onClickJumpSubV2, and passes from="dev_console" and why="test"
     * as extras.
     */
    fun onClickFtDirectBuy(view: View) {
        if (view.tag == null) {
            view.tag = 0
        }
        var i = Intent(this, FreeTrailDirectBuyActivity::class.java).apply {
            putExtra("from", "dev_console")
            putExtra("why", "test")
        }
        startActivity(i)
        view.tag = view.tag as Int + 1
    }

    fun onClickMoveDataToExternalStorage(view: View) {
        // From API 33 (TIRAMISU), READ_MEDIA_IMAGES takes the place of READ_EXTERNAL_STORAGE.
        // WRITE_EXTERNAL_STORAGE is requested on every API level.
        var permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            android.Manifest.permission.READ_MEDIA_IMAGES
        } else
            android.Manifest.permission.READ_EXTERNAL_STORAGE

        PermissionRequest(this).also { pr ->

            pr.addPermissions(
                permission, android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            pr.request(object : PermissionRequest.PermissionCallback {
                // The copy starts only after permission is granted, and runs on the IO dispatcher
                // because it walks the whole private data tree.
                override fun onGranted() {
                    showDialogWithDefaults()
                    CoroutineScope(Dispatchers.IO).launch {
                        val activity = this@DeveloperConsoleActivity
                        // getExternalFilesDir(null) is the app-specific directory on external
                        // storage, so the copy lands in a location readable from outside the app
                        // sandbox.
                        var externalDir: File? = activity.getExternalFilesDir(null)
                        var dataDir: File? = null
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            dataDir = activity.dataDir
                        } else {
                            var partentPath = activity.applicationInfo.dataDir
                            if (partentPath != null) {
                                dataDir = File(partentPath)
                            }
                        }
                        // copyRecursively is called with overwrite = true, so a file already
                        // present in externalDir is replaced.
                        dataDir!!.copyRecursively(externalDir!!, overwrite = true)
                        // The dialog is dismissed once the copy has finished, and the copied tree
                        // is then printed for checking.
                        dismissDialog()
                        AppUtils.printFileTree(externalDir)
                    }
                }

                // A denied request ends the action with no message and no dialog.
                override fun onDenied() {

                }
            })
        }
    }

    /**
     * Resets every user-survey flag so the survey appears as never shown. A step of -1 places it
     * before its first step.
     */
    fun onClickClrUserSurveyFlags(view: View) {
        AccountHolder.api?.setUserSurveyShown(false)
        AccountHolder.api?.setUserSurveyStep(-1)
        AccountHolder.api?.setUserSurveyCompleted(false)
        AccountHolder.api?.setUserSurveySkipped(false)
        AccountHolder.api?.setUserSurveySubmitted(false)
    }

    /**
     * The only action here is setSyncing(false) on the account api, and it is skipped when api is
     * null.
     */
    fun onClickClrUserFTDlgFlags(view: View) {
        AccountHolder.api?.setSyncing(false)
    }

    fun onClickUserSurvey(view: View) {
        // Opens the user survey with 0 and true as its arguments, through navigationHandler.
        SubscriptionHelper.navigationHandler?.showUserSurvey(this, 0, true)
    }

    fun onClickDateTimePacker(view: View) {
        // Opens the date-time picker dialog with "dev-console" and null as its arguments.
        DateTimePickerDialog(this, "dev-console", null).show()
    }

    fun onClickClearRatingStarDialog(view: View) {
        // Calls setEnabled(true) on ChatConnectionBridge.control. Nothing happens when control is
        // null.
        ChatConnectionBridge.control?.setEnabled(true)
    }

    /** Looks a view up by id; the listeners of this screen read their views through it. */
    fun findViewCached(id: Int): View? = findViewById(id)

    companion object {
        // Compile-time constant 0 on the companion, reachable from other code as
        // DeveloperConsoleActivity.DEFAULT_CODE.
        const val DEFAULT_CODE: Int = 0
    }
}
