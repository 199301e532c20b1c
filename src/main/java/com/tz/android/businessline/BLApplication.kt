/*
 * Sets up the whole app process at startup. It fills the AppUtils identity values before
 * super.onCreate. It then wires toasts, local storage, the push token, the crash-report user,
 * billing listeners, S3, Adjust and Facebook attribution, and the event-reporting pipeline. Next
 * it installs implementations into static bridge and callback holders that other modules read, and
 * loads account cache info on an IO coroutine. It connects the chat connection and keeps a
 * one-second main-looper watchdog that asks for a reconnect while no activity is alive. Last, it
 * starts CoreService from its own looper thread.
 */
package com.tz.android.businessline

import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import app.account.AccountConnectListener
import app.account.AccountService
import app.account.initAccountCacheInfoCoroutine
import app.account2.AppService
import app.account2.PurchaseErrorHandler
import app.account2.RegionChangeReceiver
import app.account2.S3ConfigProvider
import app.analytics.AdjustHelper
import app.analytics.FacebookHelper
import app.analytics.lifecycle.AdjustLifecycleCallbacks
import app.base.BaseApplication
import app.billing.BillingRegistry
import app.call.CallService
import app.chat.ui.ChatModuleImpl
import app.chat.ui.CommonUtils
import app.chat.util.AccountConfig
import app.chat.util.Analytics
import app.chat.util.ChatHelper
import app.chat.util.CoroutineUtils
import app.chat2.ChatModule
import app.concurrent.ThreadPoolFactory
import app.util2.AppUtils
import app.contact.ErrorReporter
import app.contact.PurchaseUpdateReporter
import app.contact2.CommonHelper
import app.contact2.EasyContact
import app.contact3.ContactActions
import app.fcm.FcmPushTokenHolder
import app.hub.AccountHolder
import app.hub.BillingServerConfig
import app.hub.ChatCallbacks
import app.hub.ChatConnectionBridge
import app.hub.ChatWindowBridge
import app.hub.ContactBridge
import app.hub.ModuleSetting
import app.hub.SubscriptionHelper
import app.hub.UiTaskQueue
import app.media.RecordingUtil
import app.messaging.network.TpClientManager
import app.setting.tasks.SettingServiceImpl
import subscribe.SubscribeService
import app.toast.Toaster
import app.util3.KeyboardUtils
import app.util3.LocalInfoStore
import broadcast.BroadcastActions
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.dt.client.android.analytics.DTEventManager
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.applinks.AppLinkData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.libcall.pstn.service.CoreService
import kotlinx.coroutines.Dispatchers
import me.elrania.s3library.S3LibLogger
import me.elrania.s3library.S3Util
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import me.syvovik.core.account.login.model.UserInfo

class BLApplication : BaseApplication() {
    var tag = "BLApplication"
    /**
     * Main-looper handler that drives the once-per-second activity watchdog posted at the end of
     * onCreate.
     */
    var handler: Handler? = Handler(Looper.getMainLooper())
    override fun onCreate() {
        // These values are assigned before super.onCreate, so any BaseApplication setup that reads
        // them already sees this app's identity.
        AppUtils.DEFAULT_CLIENT_ID = 1005
        AppUtils.APP_NAME = "bus"
        AppUtils.PACKAGE_NAME = "me.easyline.call.text"
        AppUtils.APPLICATION_ID = "me.easyline.call.text"
        AppUtils.APP_TAG = "TZEasyLine"
        AppUtils.SUPPORT_EMAIL = "support@mail.example"
        AppUtils.DISPLAY_NAME = "EasyLine"
        AppUtils.MMS_SERVER_URL = "http://mms.service.example"
        AppUtils.APP_PREFIX = "easyline"
        TZLog.DBG = true
        super.onCreate()

        // Gravity and offsets are read before the context is set and written back unchanged, so of
        // the values set here only context and useCustomView differ.
        var toastGravity = Toaster.gravity
        var toastX = Toaster.xOffset
        var toastY = Toaster.yOffset
        Toaster.context = this
        Toaster.gravity = toastGravity
        Toaster.xOffset = toastX
        Toaster.yOffset = toastY
        Toaster.useCustomView = false

        LocalInfoStore.localInfo = Analytics.getMmkv("local_info")

        FcmPushTokenHolder.requestToken(null)
        // The crash-report user ID is set only when the client manager returns a device ID; a null
        // ID leaves it unset.
        val deviceId = TpClientManager.getInstance().getDeviceId()
        if (deviceId != null) {
            FirebaseCrashlytics.getInstance().setUserId(deviceId)
        }

        BillingRegistry.application = this
        BillingRegistry.loggerListener = ErrorReporter()
        BillingRegistry.connectionListener = BillingServerConfig
        BillingRegistry.productDetailsListener = PurchaseErrorHandler(this)
        BillingRegistry.purchaseUpdateListener = PurchaseUpdateReporter()
        //S3s
        S3LibLogger.setILogger(RecordingUtil())
        S3Util.getInstance(S3ConfigProvider())
        // RegionChangeReceiver listens for the login-success broadcast action, so it runs when
        // that broadcast is sent, not on a region action.
        registerReceiver(RegionChangeReceiver(this), IntentFilter(BroadcastActions.loginSuccess))
        //Start Adjust
        val isProduction = TpClientForJNI.INSTANCE.isPN1()
        AdjustHelper.application = this
        // Queues AdjustHelper's attribution timeout task to run 10000 ms later on the shared main
        // handler; AdjustHelper is also registered below as the attribution-changed listener.
        UiTaskQueue.mainHandler.postDelayed(AdjustHelper.attributionTimeoutTask, 10000L)
        // isPN1 picks the Adjust environment: true gives "production", false gives "sandbox".
        val environment = if (isProduction) "production" else "sandbox"
        val adjustConfig = AdjustConfig(AdjustHelper.application!!, "YOUR_ADJUST_APP_TOKEN", environment)
        adjustConfig.setLogLevel(LogLevel.ERROR)
        adjustConfig.setOnDeeplinkResponseListener(ErrorReporter())
        adjustConfig.setOnAttributionChangedListener(AdjustHelper)
        Adjust.onCreate(adjustConfig)
        // A ThreadPoolFactory instance is passed as the listener that receives the Google ad ID.
        Adjust.getGoogleAdId(this, ThreadPoolFactory(3))
        TZLog.i("analyse.SDKHelper4Adjust", "init finish")
        //FB Analytics
        TpClientForJNI.INSTANCE.isPN1()
        FacebookHelper.application = this
        FacebookSdk.setApplicationId("YOUR_FACEBOOK_APP_ID")
        AppLinkData.fetchDeferredAppLinkData(FacebookHelper.application!!, FacebookHelper)
        FacebookHelper.logger = AppEventsLogger.newLogger(FacebookHelper.application!!)

        Analytics.application = this
        // The event-manager setup is wrapped so that any throwable is printed and startup
        // continues without that reporting.
        try {
            DTEventManager.getInstance().init(this, true)
            val builder = DTEventManager.Builder(this)
                .setPushUrl("https://log-gateway.example/report/log/async")
                .setAppName("EasyLine_Android")
                .setDebug(TZLog.isDbg())
                .setCountryCode(KeyboardUtils.getCountryCode())
                .setDeviceId(TpClientManager.getInstance().getDeviceId())
            // A null or empty UserInfo.userID gives 0. A numeric one such as "12345" gives 12345L.
            // A non-numeric one such as "abc" throws NumberFormatException, is caught, and also
            // gives 0.
            val userId = try {
                if (!UserInfo.userID.isNullOrEmpty()) {
                    UserInfo.userID!!.toLong()
                } else {
                    0L
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                0L
            }
            // start() comes last in the chain, after the user ID and the batching values (5, 100,
            // 1) are set on the builder.
            builder.setUserId(userId).setPushAccumulationNum(5).setPushLimitNum(100).setPushTime(1).start()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())

        // The same EasyContact instance is fetched again below to set its expiryProvider.
        EasyContact.getInstance(this)
        ChatModule.getInstance(this, AccountConfig)
        AccountHolder.api = AccountService
        EasyContact.getInstance(this).expiryProvider = CommonUtils()
        ModuleSetting.actionHandler = SettingServiceImpl

        // Each assignment installs an implementation into a static holder that other modules call
        // through; all are set before the connection calls below.
        ContactBridge.actions = ContactActions()
        ModuleChat.shortcutProvider = ChatHelper()
        ModuleChat.chatService = ChatModuleImpl
        ChatCallbacks.messageInfo = CommonHelper()
        ChatCallbacks.uiCallbacks = CallService
        ChatWindowBridge.bridge = ChatHelper.CHAT_CONTROL
        SubscriptionHelper.navigationHandler = SubscribeService
        ChatConnectionBridge.control = AppService

        // Account cache loading runs in a coroutine on a Dispatchers.IO scope, so onCreate does
        // not wait for it.
        CoroutineUtils.launch(CoroutineUtils.createScope(Dispatchers.IO), null, { initAccountCacheInfoCoroutine() }, 3)

        // The listener is added before reconnect and refresh so it is registered when they run;
        // the safe calls make all three no-ops if control is null.
        ChatConnectionBridge.control?.addConnectListener(AccountConnectListener())
        ChatConnectionBridge.control?.reconnect()
        ChatConnectionBridge.control?.refresh()
        // Checks every second; once no activity has been alive for two checks in a row, asks the connection control to reconnect.
        handler?.postDelayed(object : Runnable {
            // Counts consecutive ticks that found no live activity; one tick with a live activity
            // resets it to 0.
            var count = 0
            override fun run() {
                var allOff = true
                // An entry counts as alive only while its reference still returns an activity;
                // cleared references are ignored.
                activityWatcher.allActivities.forEach {
                    if (it.get() != null) {
                        allOff = false
                    }
                }

                if (allOff) {
                    count ++
                    if (count >= 2) {
                        ChatConnectionBridge.control?.reconnect()
                    }

                } else {
                    count = 0
                }

                // The runnable reposts itself, so the check repeats every second for as long as
                // handler is non-null.
                handler?.postDelayed(this, 1000)
            }
        }, 1000)

        object : Thread() {
            override fun run() {
                // prepare and loop give this thread its own message loop; nothing here quits it,
                // so the thread keeps running after startService returns.
                Looper.prepare()
                try {
                    startService(Intent(this@BLApplication, CoreService::class.java))
                } catch (e: Exception) {
                    // A failure to start CoreService is only logged, and the thread still enters
                    // its loop.
                    TZLog.e(tag, e.message)
                }

                Looper.loop()
            }
        }.start()
    }

}
