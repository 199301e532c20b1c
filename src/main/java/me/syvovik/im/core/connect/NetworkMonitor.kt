/*
 * Tracks device network state as a lazily created singleton and tells the native connect layer
 * when connectivity changes. Construction runs initTask, which waits for the application context
 * and moves to the main thread. It then registers a Wi-Fi broadcast receiver and a telephony
 * signal-strength listener, and starts a one-second polling loop. Broadcasts and polling both
 * reach handleConnectivityChange or handleWifiChange, which update NetworkMonitorImpl. Only
 * broadcast-driven connectivity changes schedule TpClientForJNI.onNetworkChange on a background
 * task, and these are skipped right after a strength-only change. Status getters query the context
 * on each call, while signal values come from readings cached in the impl.
 */
package me.syvovik.im.core.connect

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.Looper
import android.telephony.CellInfo
import android.telephony.CellLocation
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.TelephonyManager

import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import me.syvovik.app.im.util.TZAsyncTaskHelper

class NetworkMonitor private constructor() {
    private val tag = MODULE_NAME + ".NetworkMonitor"

    /**
     * Main-looper handler that drives init retries and the polling loop, so both run on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Holds cached signal readings and listener lists; every register, unregister and change
     * handler here delegates to it.
     */
    private val networkMonitorImpl = NetworkMonitorImpl()

    // 注册临听网络变化的监听器
    private var phoneStateListener: PhoneStateListener? = null

    /**
     * True only for ReachableViaWifi; each read recomputes the status from the application
     * context.
     */
    val isWifiNetwork: Boolean
        get() = networkStatus == NetworkStatus.ReachableViaWifi;

    val is2GNetwork: Boolean
        get() = is2GNetwork(TpClientForJNI.INSTANCE.applicationContext)

    /**
     * 0: 无网络
     */
    val signalLevel: Int
        get() {
            // With no network the level is 0, whatever readings are cached.
            if (!hasNetwork()) {
                return 0
            }
            // 16 表示 Wi-Fi 网络
            return if (networkType == 16)
                // Cached values are only as fresh as the last Wi-Fi broadcast or signal-strength
                // callback.
                networkMonitorImpl.lastWifiSignalLevel
            else
                networkMonitorImpl.lastPhoneSignalLevel
        }

    val signalStrengthDescription: String
        get() {
            // Same branching as signalLevel: the unreachable text comes first, then the Wi-Fi or
            // phone description chosen by network type.
            return if (!hasNetwork()) {
                "Network is not reachable"
            } else if (networkType == 16) {
                networkMonitorImpl.lastWifiSignalStrengthDescription
            } else {
                networkMonitorImpl.lastPhoneSignalStrengthDescription
            }
        }

    /**
     * Computed on every access; no status is stored in this class.
     */
    val networkStatus: NetworkStatus
        get() = getNetworkStatus(TpClientForJNI.INSTANCE.applicationContext)

    val networkType: Int
        get() = getPingNetworkType(TpClientForJNI.INSTANCE.applicationContext)

    private fun handleWifiChange(context: Context?, intent: Intent?) {
        networkMonitorImpl.handleWifiChange(context, intent)
    }

    /**
     * callFrom only tags log lines and is passed through to the impl.
     */
    private fun handleConnectivityChange(context: Context?, intent: Intent?, callFrom: String? = null) {
        val logPrefix = "$tag.handleConnectivityChange.callFrom=$callFrom"
        networkMonitorImpl.handleConnectivityChange(context, intent, callFrom)

        // A null intent marks the polling path. Periodic checks therefore refresh impl state but
        // never notify the native layer; only real broadcasts do.
        if (null != intent) {
            // A strength-only change within the last 10000 ms, the 10 seconds named in the log,
            // cancels the native notification.
            if (networkMonitorImpl.isJustStrengthChangeInTime(10000)) {
                TZLog.i(logPrefix, "notify connect layer is canceled cause isJustStrengthChange in 10 seconds")
            } else {
                // Runs off the calling thread through TZAsyncTaskHelper and passes the native
                // pointer from getmPtr.
                val task = Runnable {
                    TZLog.i(logPrefix, "notify connect layer")
                    TpClientForJNI.INSTANCE.onNetworkChange(TpClientForJNI.INSTANCE.getmPtr())
                }
                TZAsyncTaskHelper.get().exec(task)
            }
        }
    }

    /**
     * Registered in initTask for Wi-Fi RSSI and state broadcasts, and routed through the same
     * handleActions as NetWorkChangeReceiverForConnect.
     */
    private val wifiStateListener: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            handleActions(context, intent)
        }
    }

    fun unregisterOnConnectivityChangeListener(listener: OnConnectivityChangeListener) {
        networkMonitorImpl.unregisterOnConnectivityChangeListener(listener)
    }

    fun registerOnConnectivityChangeListener(listener: OnConnectivityChangeListener) {
        networkMonitorImpl.registerOnConnectivityChangeListener(listener)
    }

    fun unregisterOnSignalLevelChangeListener(listener: OnSignalLevelChangeListener) {
        networkMonitorImpl.unregisterOnSignalLevelChangeListener(listener)
    }

    fun registerOnSignalLevelChangeListener(listener: OnSignalLevelChangeListener) {
        networkMonitorImpl.registerOnSignalLevelChangeListener(listener)
    }

    /**
     * Entry point for both receivers; dispatches by intent action.
     */
    fun handleActions(context: Context?, intent: Intent?) {
        val logPrefix = "$tag.handleActions"
        TZLog.i(logPrefix, intent?.action)
        // Broadcasts that arrive before the application context exists are logged and dropped.
        if (null == TpClientForJNI.INSTANCE.applicationContext) {
            TZLog.i(logPrefix, "TpClientForJNI.INSTANCE.applicationContext == null")
            return
        }

        // Calling equals on a null action returns false, so an intent without an action matches
        // nothing.
        if (intent?.action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            handleConnectivityChange(context, intent, "handleActions")
        }
        // Both checks are independent, but an action can match at most one of the two branches.
        if (intent?.action.equals(WifiManager.RSSI_CHANGED_ACTION) ||
            intent?.action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            handleWifiChange(context, intent)
        }
    }

    /**
     * Polls connectivity every second with a null intent. Nothing in this class removes the
     * callback, so the loop runs for the lifetime of the singleton.
     */
    private val connectivityChangeCheckTask = object : Runnable {
        override fun run() {
            try {
                handleConnectivityChange(TpClientForJNI.INSTANCE.applicationContext, null, "connectivityChangeCheckTask")
            } catch (e: Throwable) {
                TZLog.e(tag, "connectivityChangeCheckTask error:${e.message}")
            }
            // Rescheduling sits outside the try block, so a failing check does not stop the loop.
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * May start on any thread. It retries every 50 ms until the application context exists, then
     * reposts itself to the main looper before registering anything.
     */
    private val initTask = object : Runnable {
        override fun run() {
            val logPrefix = "$tag.initTask"
            if (null == TpClientForJNI.INSTANCE.applicationContext) {
                handler.postDelayed(this, 50)
                TZLog.i(logPrefix, "delay 50ms run")
                return
            }
            // Reposting makes the listener creation and the first polling run happen on the main
            // looper.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                handler.post(this)
                return
            }
            TZLog.i(logPrefix, "bgn")
            val filter = IntentFilter()
            // These raw strings are the values of WifiManager.RSSI_CHANGED_ACTION and
            // NETWORK_STATE_CHANGED_ACTION, which handleActions checks.
            filter.addAction("android.net.wifi.RSSI_CHANGED")
            filter.addAction("android.net.wifi.STATE_CHANGE")
            TpClientForJNI.INSTANCE.applicationContext.registerReceiver(wifiStateListener, filter)
            // The listener is built once; the null check stops a repeated init from creating
            // another one.
            if (null == phoneStateListener) {
                // Only signal strengths are requested below, so the logging overrides other than
                // onSignalStrengthsChanged are not subscribed by this class.
                phoneStateListener = object : PhoneStateListener() {
                    override fun onCallForwardingIndicatorChanged(cfi: Boolean) {
                        TZLog.i(logPrefix, "onCallForwardingIndicatorChanged : $cfi")
                    }

                    override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                        TZLog.i(logPrefix, "onCallStateChanged : $state,$incomingNumber")
                    }

                    override fun onCellInfoChanged(cellInfo: MutableList<CellInfo>?) {
                        TZLog.i(logPrefix, "onCellInfoChanged : " + "\n")
                        cellInfo?.forEach {
                            TZLog.i(logPrefix, "${it?.toString()}" + "\n")
                        }
                    }

                    override fun onCellLocationChanged(location: CellLocation?) {
                        TZLog.i(logPrefix, "onCellLocationChanged : ${location?.toString()}")
                    }

                    override fun onDataActivity(direction: Int) {
                        TZLog.i(logPrefix, "onDataActivity : $direction")
                    }

                    override fun onDataConnectionStateChanged(state: Int, networkType: Int) {
                        TZLog.i(logPrefix, "onDataConnectionStateChanged : $state , $networkType")
                    }

                    override fun onDataConnectionStateChanged(state: Int) {
                        TZLog.i(logPrefix, "onDataConnectionStateChanged : $state")
                    }

                    override fun onMessageWaitingIndicatorChanged(mwi: Boolean) {
                        TZLog.i(logPrefix, "onMessageWaitingIndicatorChanged : $mwi")
                    }

                    override fun onServiceStateChanged(serviceState: ServiceState?) {
                        TZLog.i(logPrefix, "onServiceStateChanged : ${serviceState?.toString()}")
                    }

                    override fun onSignalStrengthChanged(asu: Int) {
                        TZLog.i(logPrefix, "onSignalStrengthChanged : $asu")
                    }

                    // The only override that updates state; it hands the readings to the impl,
                    // which keeps the cached phone level and description.
                    override fun onSignalStrengthsChanged(signalStrength: SignalStrength?) {
                        handleSignalStrengthsChange(signalStrength)
                    }

                    override fun onUserMobileDataStateChanged(enabled: Boolean) {
                        TZLog.i(logPrefix, "onUserMobileDataStateChanged : $enabled")
                    }
                }
            }

            val tm = TpClientForJNI.INSTANCE.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Subscribes to signal strength events only.
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
            // The first check runs synchronously; after that it reschedules itself every second.
            connectivityChangeCheckTask.run()
            TZLog.i(logPrefix, "end")
        }
    }

    /**
     * Construction starts initialisation, so the first access to INSTANCE starts the receivers and
     * the polling loop.
     */
    init {
        initTask.run()
    }

    private fun handleSignalStrengthsChange(signalStrength: SignalStrength?) {
        networkMonitorImpl.handleSignalStrengthsChange(signalStrength)
    }

    /**
     * True for every status except NotReachable.
     */
    fun hasNetwork(): Boolean {
        return networkStatus != NetworkStatus.NotReachable
    }

    companion object {
        /**
         * A lazy delegate in the default synchronized mode, so the monitor is built once even when
         * first accessed from several threads.
         */
        val INSTANCE by lazy {
            NetworkMonitor()
        }
    }
}
