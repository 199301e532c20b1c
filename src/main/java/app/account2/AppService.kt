/*
 * Routes incoming deep-link URIs, answers state queries from flags kept in RtProperties, starts or
 * stops the Connector connection and opens the home and guide screens. Connection events from
 * Connector reach every listener in connectListeners, and a lifecycle callback registered in the
 * init block re-checks the account state on each resumed activity. The loginDialog field is shared
 * by those callbacks and showLoginDialog, which returns early while it is non-null. A pending
 * launch URI and the rating-dialog task are both kept in RtProperties until they are used.
 */
package app.account2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import app.base.BaseApplication
import app.billing.BillingRegistry
import app.billing.CursorMapper
import app.billing.TaskRunnable
import app.chat.ui.CommonUtils
import app.chat.ui2.DnLoginIpStore
import app.chat.ui2.PnLoginIpStore
import app.chat.util.Analytics
import app.chat.util.CoroutineUtils
import app.dialog.AlertDialog2
import app.dialog.BottomSheetDialog
import app.dialog.SheetItem
import app.hub.AccountHolder
import app.hub.ChatConnectionBridge
import app.hub.ModuleSetting
import app.hub.SubscriptionHelper
import app.hub.UiTaskQueue
import app.toast.Toaster
import app.util4.AppUtils
import com.tz.android.businessline.GuideActivity
import com.tz.android.businessline.HomeActivity
import com.tz.android.businessline.core.model.response.isSubscriptionStateOK
import com.tz.android.businessline.widget.FeedbackNowDialog
import com.tz.android.businessline.widget.RatingDialog
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import me.easyline.call.text.R
import me.syvovik.app.im.TZPeriodicTaskHandler
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import me.syvovik.im.core.RtProperties
import me.syvovik.im.core.connect.ConnectListener
import me.syvovik.im.core.connect.ConnectReason
import me.syvovik.im.core.connect.Connection
import me.syvovik.im.core.connect.Connector
import me.syvovik.im.core.connect.DisconnectedExtCode

/**
 * As a Kotlin object, the init block below runs once, on first access. The lifecycle callbacks are
 * registered only if BaseApplication.instance is already set at that moment.
 */
object AppService : ChatConnectionBridge.ConnectionControl {
    override fun canHandle(uri: Uri): Boolean {
        // The parsed part is built inside a try, so a failure while reading the host, path or
        // query names only drops that part from the log text and routing still goes on.
        val uriLog = "\n$uri" + try {
            "\nparsed-uri:" + uri.host + "," + uri.path + "," + (uri.queryParameterNames?.joinToString("") { "" + it + "=" + uri.getQueryParameter(it) } ?: "")
        } catch (err: Throwable) {
            ""
        }
        TZLog.i("AppService", "handleIntentUri:" + uriLog + "\n")
        // Prefers the foreground activity, so screens and dialogs opened below attach to it, and
        // falls back to the application context when no activity is current.
        val context: Context = BaseApplication.instance!!.currentActivity ?: BaseApplication.instance!!
        val key = "" + uri.scheme + "://" + uri.host + uri.path
        // The feedback route passes false to ModuleSetting.actionHandler. When that handler is
        // null nothing happens, yet the URI still counts as handled.
        if (key == "demoapp://app.example/page/feedback") {
            ModuleSetting.actionHandler?.setEnabled(context, false)
            return true
        }
        if (key == "demoapp://app.example/page/subscribe") {
            // The number is normalized, then reduced to digits, and must equal the current
            // account's device id. A missing number, or one that cannot be normalized, is reported
            // as a mismatch.
            val number: String? = AppUtils.normalizeUsNumber(uri.getQueryParameter("number") ?: "")
            if (number == null || number.isEmpty()) {
                Toaster.showText(BaseApplication.instance!!.getString(R.string.number_not_match))
                return true
            }
            val digits = AppUtils.digitsOnly(number)
            // A matching number with a subscription already in OK state shows the duplicate tip.
            // Any other matching number opens setup, and a non-matching number shows the mismatch
            // toast. Every branch returns true.
            if (digits == AccountHolder.api?.deviceId) {
                if (AccountHolder.currentUser?.isSubscriptionStateOK == true) {
                    Toaster.showText(BaseApplication.instance!!.getString(R.string.duplicate_sub_tip))
                    return true
                }
                SubscriptionHelper.navigationHandler?.showSetup(context)
                return true
            }
            Toaster.showText(BaseApplication.instance!!.getString(R.string.number_not_match))
            return true
        }
        if (key == "demoapp://app.example/page/subscribeUpgrade") {
            val sNumber: String? = AppUtils.normalizeUsNumber(uri.getQueryParameter("number") ?: "")
            // Unlike the subscribe route, an empty or unnormalizable number here shows nothing,
            // and the route still returns true.
            if (sNumber != null && !sNumber.isEmpty()) {
                val sDigits = AppUtils.digitsOnly(sNumber)
                if (sDigits == AccountHolder.api?.deviceId) {
                    // The check runs in a coroutine on the default scope, so canHandle returns
                    // true before the upgrade decision is made.
                    CoroutineUtils.defaultScope().launch {
                        // Refreshes the account before checking the subscription; the result is not used
                        AccountHolder.api?.hasPermission()
                        val userInfo = AccountHolder.currentUser
                        // Asks billing whether the current subscription can be upgraded
                        val upgradeable: Boolean = if (userInfo == null) false else suspendCancellableCoroutine<Boolean> { cont ->
                            if (userInfo.isSubscriptionStateOK) {
                                if (userInfo.teamInfo?.productId != null) {
                                    // Uses a new billing instance to query the one subscription
                                    // product. Its connection is ended inside the callback before
                                    // the list is read.
                                    BillingRegistry.createInstance().querySkuDetails(
                                        listOf(userInfo.teamInfo?.productId.toString()),
                                        "subs"
                                    ) { host, skuList, _ ->
                                        host.endConnection()
                                        if (skuList != null && !skuList.isEmpty()) {
                                            TZLog.i(
                                                "ELUI",
                                                "isSubUpgradeable rtn " + SubscriptionHelper.isNotAnnualPremium(skuList.first())
                                            )
                                            cont.resume(SubscriptionHelper.isNotAnnualPremium(skuList.first())) {}
                                        } else {
                                            TZLog.i("ELUI", "isSubUpgradeable rtn false")
                                            cont.resume(false) {}
                                        }
                                    }
                                } else {
                                    cont.resume(false) {}
                                }
                            } else {
                                TZLog.i("ELUI", "isSubUpgradeable rtn false")
                                cont.resume(false) {}
                            }
                        }
                        // Outcome order: an upgradeable plan opens the prompt, an OK but
                        // non-upgradeable plan shows the duplicate tip, and anything else opens
                        // setup.
                        if (upgradeable) {
                            SubscriptionHelper.navigationHandler?.showPrompt(context)
                        } else if (AccountHolder.currentUser?.isSubscriptionStateOK == true) {
                            Toaster.showText(BaseApplication.instance!!.getString(R.string.duplicate_sub_tip))
                        } else {
                            SubscriptionHelper.navigationHandler?.showSetup(context)
                        }
                    }
                } else {
                    Toaster.showText(BaseApplication.instance!!.getString(R.string.number_not_match))
                }
            }
            return true
        }
        if (key == "demoapp://app.example/page/chat") {
            return true
        }
        return false
    }

    override fun isReady(): Boolean {
        return Connector.isConnected()
    }

    override fun isSupported(): Boolean {
        // Reports support only when the adjust_report_content value in the sp_core_analyse store
        // is non-empty. The cast expects Analytics.getString to return a String.
        return (Analytics.getString("sp_core_analyse", "adjust_report_content", "") as String).length > 0
    }

    override fun isBusy(): Boolean {
        // Reads the flag that stop sets. Comparing with true makes a missing or non-Boolean value
        // count as false.
        val isGuideLaunched: Boolean = RtProperties.get("setGuideLaunched_flag") == true
        TZLog.i("AppService", "isGuideLaunched $isGuideLaunched")
        return isGuideLaunched
    }

    override fun clearCache() {
        // Sets the home-launched flag that isConnected reads back. No other method in this object
        // sets it.
        RtProperties.put("setHomeLaunched_flag", true)
        TZLog.i("AppService", "setHomeLaunched true")
    }

    override fun isConnected(): Boolean {
        // Returns the flag set by clearCache, or false when it is absent.
        val isHomeLaunched: Boolean = RtProperties.get("setHomeLaunched_flag") == true
        TZLog.i("AppService", "isHomeLaunched $isHomeLaunched")
        return isHomeLaunched
    }

    override fun init(context: Context) {
        if (context != null) {
            // Opens the home screen through CursorMapper. startService does the same for the guide
            // screen.
            CursorMapper.launchActivity(context, HomeActivity::class.java)
        }
    }

    override fun reconnect() {
        // Calls RtProperties.clr() on the store that holds the launch flags, the launch URI and
        // the rating task used in this object.
        TZLog.i("AppService", "resetAppState")
        RtProperties.clr()
        // a signed-out device is told again, as at its start, that no user comes: Splash goes on to the guide
        if (AccountHolder.api?.isLoggedIn() == false) AccountHolder.api?.onResume()
    }

    override fun start() {
        // start only tears the connection down. refresh is the method that opens one.
        Connector.disConnect()
    }

    override fun startService(context: Context) {
        if (context != null) {
            CursorMapper.launchActivity(context, GuideActivity::class.java)
        }
    }

    override fun stop() {
        // Sets the guide-launched flag that isBusy reads back.
        RtProperties.put("setGuideLaunched_flag", true)
        TZLog.i("AppService", "setGuideLaunched true")
    }

    /**
     * Shared by the lifecycle callbacks and showLoginDialog. This object only reads and clears it,
     * and while it is non-null showLoginDialog does nothing.
     */
    @JvmField var loginDialog: AlertDialog2? = null
    override fun removeConnectListener(connectListener: ConnectListener) {
        // A listener that was never added is ignored.
        if (connectListener in connectListeners) {
            connectListeners.remove(connectListener)
        }
    }

    /**
     * The list is copy-on-write, so each event loop below walks a snapshot while listeners are
     * added or removed.
     */
    var connectListeners: CopyOnWriteArrayList<ConnectListener?> =
        CopyOnWriteArrayList<ConnectListener?>()

    private val mActivityLifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            // On each resume, a held dialog that belongs to a different, finishing activity is
            // dismissed and dropped. showLoginDialog then re-evaluates the account state for the
            // resumed activity. Any exception is only logged.
            override fun onActivityResumed(activity: Activity) {
                TZLog.i("AppService", "loginDialog context = " + loginDialog?.context)

                try {
                    if (activity != loginDialog?.context) {
                        // Drops a login dialog whose activity is already finishing
                        if ((loginDialog?.context as? Activity)?.isFinishing == true) {
                            TZLog.i("AppService", "dismissLoginDialog")
                            loginDialog?.dismiss()
                            loginDialog = null
                        }
                    }
                    showLoginDialog(activity)
                } catch (err: Exception) {
                    TZLog.e("AppService", err.message)
                }
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            // Dismisses and forgets the dialog when its own activity is destroyed, so the field no
            // longer refers to that activity's dialog.
            override fun onActivityDestroyed(activity: Activity) {
                if (activity == loginDialog?.context) {
                    TZLog.i("AppService", "dismissLoginDialog")
                    loginDialog?.dismiss()
                    loginDialog = null
                }
            }
        }

    init {
        val application: Application? = BaseApplication.instance
        // Registration happens only if the application instance exists when this object is first
        // accessed.
        application?.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks)
        // Forwards connection events to every registered listener
        Connector.addConnectListener(object : ConnectListener {
            // Each event walks the listener snapshot in order. A null element or a throwing
            // listener ends the loop, so the listeners after it miss that event, and the error is
            // only logged.
            override fun onConnecting() {
                try {
                    val iterator = connectListeners.iterator()
                    while (iterator.hasNext()) {
                        val listener = iterator.next()

                        listener!!.onConnecting()
                    }
                } catch (e: Exception) {
                    TZLog.e("AppService", "handle onConnecting err = ${e.message}")
                }
            }

            override fun onConnected() {
                try {
                    val iterator = connectListeners.iterator()
                    while (iterator.hasNext()) {
                        val listener = iterator.next()

                        listener!!.onConnected()
                    }
                } catch (e: Exception) {
                    TZLog.e("AppService", "handle onConnected err = ${e.message}")
                }
            }

            override fun onDisConnected(reason: Int, code: DisconnectedExtCode) {
                try {
                    val iterator = connectListeners.iterator()
                    while (iterator.hasNext()) {
                        val listener = iterator.next()

                        listener!!.onDisConnected(reason, code)
                    }
                } catch (e: Exception) {
                    TZLog.e("AppService", "handle onDisConnected err = ${e.message}")
                }
            }

            override fun onConnectFailed(reason: Int) {
                try {
                    val iterator = connectListeners.iterator()
                    while (iterator.hasNext()) {
                        val listener = iterator.next()

                        listener!!.onConnectFailed(reason)
                    }
                } catch (e: Exception) {
                    TZLog.e("AppService", "handle onConnectFailed err = ${e.message}")
                }
            }
        })
    }

    /**
     * Routing order: a kick-off by another device takes precedence over read-only mode, and when
     * neither is set nothing opens. Both paths post work to the activity's UI thread.
     */
    fun showLoginDialog(activity: Activity) {
        if (loginDialog != null) {
            TZLog.i("AppService", "loginDialog is not null")
            return
        }
        TZLog.i("AppService", "showLoginDialog")
        if (AccountHolder.isKickedOffByAnotherDevice) {
            TZLog.i("AppService", "kickoff")
            openHome(activity)
        } else if (AccountHolder.isReadOnly) {
            TZLog.i("AppService", "limit use")
            openCalls(activity)
        } else {
            TZLog.i("AppService", "not show login dialog")
        }
    }

    /**
     * Duplicate registrations are ignored, so each listener gets each event once.
     */
    override fun addConnectListener(connectListener: ConnectListener) {
        if (!connectListeners.contains(connectListener)) {
            connectListeners.add(connectListener)
        }
    }

    override fun setUri(uri: Uri) {
        // Keeps the launch URI until getUri reads it.
        RtProperties.put("appLaunchIntentUri", uri)
    }

    override fun getUri(): Uri? {
        // Reads through RtProperties.rmv. Any value that is not a Uri, including null, gives null.
        val o: Any? = RtProperties.rmv("appLaunchIntentUri")
        return if (o is Uri) o else null
    }

    /**
     * Returns at once while a connection is up or in progress. Otherwise there are four paths: a
     * configured SpecifyLoginIp pins the server, the Pn1 or Dn1 gray-test flags let the user pick
     * an IP from a sheet, and the default lets Connector choose.
     */
    override fun refresh() {
        val logTag: String = "AppService.doConnect"
        if (Connector.isConnected() || Connector.isConnecting()) {
            return
        }
        // A null target starts with no reason and the last flag set to true. A given target uses
        // ConnectReason.Specified and false. For example, Pair(ip, 443) gives
        // startConnect(Pair(ip, 443), Specified, false).
        val connectLambda: (Pair<String, Int>?) -> Unit =
            { targetServer: Pair<String, Int>? ->
                Connector.startConnect(
                    targetServer, if (null == targetServer) null else ConnectReason.Specified, null == targetServer
                )
            }
        if (Analytics.getStringOrNull("SpecifyLoginIp", null) != null) {
            val testIp: String = Analytics.getStringOrNull("SpecifyLoginIp", null)!!
            val testPort = 443
            // Keeps every connection pinned to the configured IP
            Connector.requestBuilder = { _, previous, targetServer, reason, listener ->
                if (targetServer.first != testIp) {
                    // A request aimed at any other server is rebuilt against the configured IP and
                    // port, keeping its reason and listener. A request already aimed at that IP
                    // keeps the previous connection.
                    Connection(Pair(testIp, testPort), reason, listener)
                } else {
                    previous
                }
            }
            connectLambda(Pair(testIp, testPort))
        } else if (Analytics.containsKey("Pn1GrayTest") && Analytics.getBoolean("Pn1GrayTest", false) && TpClientForJNI.INSTANCE.isPN1()) {
            // Waits for a foreground activity, then lets the user choose a login IP
            TZPeriodicTaskHandler.post(object : TZPeriodicTaskHandler.PeriodicTask("waitAct") {
                // Ready as soon as a foreground activity exists. run checks again before using it.
                override fun check(): Boolean {
                    val activity: Activity? = BaseApplication.instance!!.currentActivity
                    return activity != null
                }

                override fun run() {
                    if (BaseApplication.instance!!.currentActivity != null) {
                        TZLog.i(logTag, "tip chose ip")
                        val activity: Activity = BaseApplication.instance!!.currentActivity!!
                        ArrayList<SheetItem>()
                        // Sheet labels are the map's keys in iteration order. The chosen position
                        // is mapped back to an IP by loading the list again, so both loads must
                        // keep the same order.
                        val names = PnLoginIpStore.loadIpList().entries.toTypedArray().map { it.key }.toTypedArray()
                        val items = names.map { SheetItem(it) }
                        val callback = object : BottomSheetDialog.OnSheetItemSelectedListener {
                            override fun onItemSelected(
                                sheetDialog: BottomSheetDialog,
                                position: Int
                            ) {
                                val testIp: String = PnLoginIpStore.loadIpList().entries.toTypedArray()[position].value
                                val testPort = 443
                                // The request builder is replaced before connecting, so every
                                // later request goes through it.
                                Connector.requestBuilder = ConnectionRefresher(Ref.ObjectRef<String>().apply { element = testIp }, Ref.IntRef().apply { element = testPort })
                                connectLambda(Pair(testIp, testPort))
                            }
                        }
                        val sheetDialog = BottomSheetDialog(activity)
                        sheetDialog.items = items
                        sheetDialog.title = null
                        sheetDialog.centerText = true
                        // Cancelling the sheet installs no builder and starts no connection.
                        sheetDialog.setCancelable(true)
                        sheetDialog.setCanceledOnTouchOutside(true)
                        sheetDialog.cancelClickListener = null
                        sheetDialog.itemListener = callback
                        sheetDialog.show()
                    }
                }
            })
        } else if (Analytics.containsKey("Dn1GrayTest") && Analytics.getBoolean("Dn1GrayTest", false) && TpClientForJNI.INSTANCE.isDN1()) {
            // Waits for a foreground activity, then lets the user choose a login IP
            TZPeriodicTaskHandler.post(object : TZPeriodicTaskHandler.PeriodicTask("waitAct") {
                override fun check(): Boolean {
                    val activity: Activity? = BaseApplication.instance!!.currentActivity
                    return activity != null
                }

                override fun run() {
                    if (BaseApplication.instance!!.currentActivity != null) {
                        TZLog.i(logTag, "tip chose ip")
                        val activity: Activity = BaseApplication.instance!!.currentActivity!!
                        ArrayList<SheetItem>()
                        val names = DnLoginIpStore.loadIpList().entries.toTypedArray().map { it.key }.toTypedArray()
                        val items = names.map { SheetItem(it) }
                        val callback = object : BottomSheetDialog.OnSheetItemSelectedListener {
                            override fun onItemSelected(
                                sheetDialog: BottomSheetDialog,
                                position: Int
                            ) {
                                // Same flow as the Pn1 branch, except that the list comes from
                                // DnLoginIpStore and the builder is a ConnectionUpdater.
                                val testIp: String = DnLoginIpStore.loadIpList().entries.toTypedArray()[position].value
                                val testPort = 443
                                Connector.requestBuilder = ConnectionUpdater(Ref.ObjectRef<String>().apply { element = testIp }, Ref.IntRef().apply { element = testPort })
                                connectLambda(Pair(testIp, testPort))
                            }
                        }
                        val sheetDialog = BottomSheetDialog(activity)
                        sheetDialog.items = items
                        sheetDialog.title = null
                        sheetDialog.centerText = true
                        sheetDialog.setCancelable(true)
                        sheetDialog.setCanceledOnTouchOutside(true)
                        sheetDialog.cancelClickListener = null
                        sheetDialog.itemListener = callback
                        sheetDialog.show()
                    }
                }
            })
        } else {
            // Default path: with no target, Connector chooses the server itself.
            connectLambda(null)
        }
    }

    override fun openSettings(activity: Activity) {
        // openSettings and openHome share DialogRunnable and differ only by the second argument.
        activity?.runOnUiThread(DialogRunnable(activity, 1))
    }

    override fun openHome(activity: Activity) {
        // showLoginDialog uses this path for the kicked-off case.
        activity?.runOnUiThread(DialogRunnable(activity, 0))
    }

    override fun openCalls(activity: Activity) {
        // Posts a TaskRunnable with argument 2 to the UI thread. showLoginDialog uses this for
        // read-only mode.
        activity?.runOnUiThread(TaskRunnable(activity, 2))
    }

    override fun openDialer(activity: Activity) {
        // Posts an ActionRunnable with argument 0 to the UI thread.
        activity?.runOnUiThread(ActionRunnable(activity, 0))
    }

    /**
     * With true, the per-account flag is cleared, so the dialog is scheduled anyway. With false,
     * it is scheduled at most once per account, guarded by that flag. A null username gives the
     * key suffix "null", which all such calls share.
     */
    override fun setEnabled(requireFeedback: Boolean) {
        try {
            // The per-account flag records that the rating dialog was already scheduled
            if (requireFeedback) {
                Analytics.remove("launchRatingDialog_did_4_account:" + AccountHolder.api?.username)
            } else {
                if (Analytics.containsKey("launchRatingDialog_did_4_account:" + AccountHolder.api?.username)) {
                    return
                }
                Analytics.setBoolean(true, "launchRatingDialog_did_4_account:" + AccountHolder.api?.username)
            }
            // The Runnable goes through setIfNotExist and is then read back below, so the task
            // already stored under this key is the one that gets posted.
            RtProperties.setIfNotExist("launchRatingDialog_task", Runnable {
                try {
                    val activity: Activity? = BaseApplication.instance?.currentActivity
                    if (activity != null) {
                        val ratingDialog: RatingDialog = RatingDialog(activity)
                        // A rating of 4 or 5 opens this package's market page in a new task, and a
                        // failure to open it shows a toast. A rating of 3 or lower keeps the
                        // rating dialog open and shows the feedback dialog on top.
                        ratingDialog.submitCallBack = { rate ->
                            if (rate.toFloat() >= 4f) {
                                try {
                                    val uri: Uri = Uri.parse("market://details?id=" + activity.packageName)
                                    val goMarket: Intent = Intent(Intent.ACTION_VIEW, uri)
                                    goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    activity.startActivity(goMarket)
                                } catch (error: Throwable) {
                                    Toast.makeText(activity, "Can't find App market !", Toast.LENGTH_SHORT)
                                        .show()
                                    error.printStackTrace()
                                }
                                ratingDialog.dismiss()
                            } else {
                                // The rating dialog's dismiss action is wrapped in an ObjectRef
                                // and, together with the activity, becomes the feedback dialog's
                                // feedBackNowCallBack.
                                val onDismissListener = Ref.ObjectRef<Function0<Unit>>().apply { element = DismissRatingDialog(ratingDialog) }
                                val feedbackNowDialog: FeedbackNowDialog =
                                    FeedbackNowDialog(ratingDialog.context)
                                feedbackNowDialog.feedBackNowCallBack = ActivityActionRunner(activity, onDismissListener)
                                feedbackNowDialog.show()
                            }
                        }
                        ratingDialog.show()
                    } else {
                        // With no activity to show it on, the dialog is skipped and the
                        // per-account flag is removed.
                        Analytics.remove("launchRatingDialog_did_4_account:" + AccountHolder.api?.username)
                    }
                } catch (error: Throwable) {
                    error.printStackTrace()
                }
                // Runs after every attempt, even a failed one, so the next setEnabled call stores
                // a new task.
                RtProperties.rmv("launchRatingDialog_task")
            }
            )
            // Removing the task before posting it keeps a single pending copy. A second call
            // within three seconds restarts the delay.
            val task: Runnable? = RtProperties.get("launchRatingDialog_task") as? Runnable
            if (task != null) {
                UiTaskQueue.mainHandler.removeCallbacks(task)
                UiTaskQueue.mainHandler.postDelayed(task, 3000L)
            }
        } catch (error: Throwable) {
            error.printStackTrace()
        }
    }
}
