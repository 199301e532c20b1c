package me.syvovik.im.core.connect

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.SignalStrength
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI

/**
 * Keeps bounded histories of network, wifi and phone snapshots and notifies registered listeners
 * when connectivity or a signal level changes.
 */
class NetworkMonitorImpl{
    private val tag: String = file_tag.toString()

    private val networkSnapshotHistory: MutableList<NetworkSnapshot> = ArrayList()
    private val wifiSnapshotHistory: MutableList<WifiSnapshot> = ArrayList()
    private val wifiSignalLevelChangeRecord: MutableList<WifiSnapshot> = ArrayList()
    private val phoneSnapshotHistory: MutableList<PhoneSignalSnapshot> = ArrayList()
    private val phoneSignalLevelChangeRecord: MutableList<PhoneSignalSnapshot> = ArrayList()

    var signalLevelChangeListenerList: MutableList<OnSignalLevelChangeListener> = ArrayList()
    var connectivityChangeListenerList : MutableList<OnConnectivityChangeListener> = ArrayList()

    init {
        TZLog.i(tag, "init historySize=${networkSnapshotHistory.size}")

        // Records a first snapshot with no intent so later broadcasts have something to compare
        // against; skipped while the application context is still null.
        if (TpClientForJNI.INSTANCE.getApplicationContext() != null){
            handleConnectivityChange(TpClientForJNI.INSTANCE.getApplicationContext(), null, "init {}")
        }
    }

    /**
     * Returns -1 when the network is null, not connected, or neither wifi nor mobile.
     */
    private fun getSignalStrengthIfFit(context: Context?, networkInfo: NetworkInfo?): Int {

        if (networkInfo != null && networkInfo.isConnected) {
            //wifi网络
            if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                return getWifiSignalLevel(context)
            }
            //移动网络
            if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                return getPhoneSignalStrength(context)
            }
        }
        return -1
    }

    /**
     * Notifies only when the level differs from the last recorded one, or on the first snapshot of
     * a kind, where the old level is reported as 0.
     */
    private fun handleSignalLevelChange(signal: Any?){
        val logTag = "$tag.handleSignalLevelChange"
        var type: SignalLevelChangeType? = null
        var oldSignalLevelValue = 0
        var newSignalLevelValue = 0
        try {
            if (signal is WifiSnapshot){
                if (wifiSignalLevelChangeRecord.isNotEmpty()){
                    // Trimming keeps the newest entry, so the level comparison below still has a
                    // baseline. For example, 101 entries shrink to 1.
                    if(wifiSignalLevelChangeRecord.size > 100) {
                        val jstSignal = wifiSignalLevelChangeRecord[wifiSignalLevelChangeRecord.size - 1]
                        wifiSignalLevelChangeRecord.clear()
                        wifiSignalLevelChangeRecord.add(jstSignal)
                        TZLog.i(logTag, "wifiSignalLevelChangeRecord clear done ! ")
                    }
                    val lastWifiSnapshot = wifiSignalLevelChangeRecord[wifiSignalLevelChangeRecord.size - 1]
                    // For the same level, the newer snapshot replaces the last entry and no
                    // listener is called.
                    if (lastWifiSnapshot.signalLevel == signal.signalLevel){
                        //ignore
                        wifiSignalLevelChangeRecord[wifiSignalLevelChangeRecord.size -1] = signal
                        return
                    }
                    oldSignalLevelValue = lastWifiSnapshot.signalLevel
                }
                type = SignalLevelChangeType.WifiSignalLevelChange
                newSignalLevelValue = signal.signalLevel
                wifiSignalLevelChangeRecord.add(signal)
            }else if (signal is PhoneSignalSnapshot){
                if (phoneSignalLevelChangeRecord.isNotEmpty()){
                    if(phoneSignalLevelChangeRecord.size > 100) {
                        val jstSignal = phoneSignalLevelChangeRecord[phoneSignalLevelChangeRecord.size - 1]
                        phoneSignalLevelChangeRecord.clear()
                        phoneSignalLevelChangeRecord.add(jstSignal)
                        TZLog.i(logTag, "phoneSignalLevelChangeRecord clear done ! ")
                    }
                    val lastPhoneSnapshot = phoneSignalLevelChangeRecord[phoneSignalLevelChangeRecord.size - 1]
                    if (lastPhoneSnapshot.signalLevel == signal.signalLevel){
                        //ignore
                        phoneSignalLevelChangeRecord[phoneSignalLevelChangeRecord.size -1] = signal
                        return
                    }
                    type = SignalLevelChangeType.PhoneSignalLevelChange
                    oldSignalLevelValue = phoneSignalLevelChangeRecord[phoneSignalLevelChangeRecord.size - 1].signalLevel
                }else{
                    type = SignalLevelChangeType.PhoneSignalLevelChange
                }
                newSignalLevelValue = signal.signalLevel
                phoneSignalLevelChangeRecord.add(signal)
            }
        }catch (t: Throwable){
            TZLog.i(logTag, t.message.toString())
        }

        // listeners are still notified when a failure happened after the type was determined
        if (type != null){
            val t = type
            try {
                // Holds the same lock as register and unregister, so the list is not changed while
                // it is iterated. A throwing listener ends the loop, and later listeners miss this
                // change.
                synchronized(signalLevelChangeListenerList) {
                    TZLog.i(logTag, "notify listeners x${signalLevelChangeListenerList.size} , type:$t" + " newSignalLevel:$newSignalLevelValue" + " oldSignalLevel:$oldSignalLevelValue")
                    for (listener in signalLevelChangeListenerList) {
                        if (listener != null) {
                            listener.onSignalLevelChange(t, newSignalLevelValue, oldSignalLevelValue)
                        }
                    }
                }
            } catch (t: Throwable) {
                TZLog.i(logTag, t.message.toString())
            }
        }
    }

    /**
     * Returns 0 while no phone snapshot has been recorded.
     */
    val lastPhoneSignalLevel: Int
        get() {
            val logTag = "$tag.getLastPhoneSignalLevel"
            var ret = 0
            try {
                if (phoneSnapshotHistory.size > 0) {
                    ret = phoneSnapshotHistory[phoneSnapshotHistory.size - 1].signalLevel
                }
            } catch (t: Throwable) {
                TZLog.i(logTag, t.toString())
                ret = 0
            }
            TZLog.i(logTag, "return $ret")
            return ret
        }

    /**
     * Returns "mobile - no record" when the history is empty or reading it fails.
     */
    val lastPhoneSignalStrengthDescription: String
        get() {
            val logTag = "$tag.getLastPhoneSignalStrengthDescription"
            var ret = "mobile - no record"
            try {
                if (phoneSnapshotHistory.size > 0) {
                    ret = phoneSnapshotHistory[phoneSnapshotHistory.size - 1].description()
                }
            } catch (t: Throwable) {
                TZLog.i(logTag, t.toString())
                ret = "mobile - no record"
            }
            TZLog.i(logTag, "return $ret")
            return ret
        }

    /**
     * Returns 0 while no wifi snapshot has been recorded.
     */
    val lastWifiSignalLevel: Int
        get() {
            val logTag = "$tag.getLastWifiSignalLevel"
            var ret = 0
            try {
                if (wifiSnapshotHistory.size > 0) {
                    ret = wifiSnapshotHistory[wifiSnapshotHistory.size - 1].signalLevel
                }
            } catch (t: Throwable) {
                TZLog.i(logTag, t.message.toString())
                ret = 0
            }
            TZLog.i(logTag, "return $ret")
            return ret
        }

    val lastWifiSignalStrengthDescription: String
        get() {
            val logTag = "$tag.getWifiSignalStrengthDescription"
            var ret = "wifi - no record"
            try {
                if (wifiSnapshotHistory.size > 0) {
                    ret = wifiSnapshotHistory[wifiSnapshotHistory.size - 1].description()
                }
            } catch (t: Throwable) {
                TZLog.i(logTag, t.toString())
                ret = "wifi - no record"
            }
            TZLog.i(logTag, "return $ret")
            return ret
        }

    /**
     * Only the networkInfo extra affects the result; the other extras are only logged.
     */
    fun handleConnectivityChange(context: Context?, intent: Intent?, callFrom: String? = null) {
        val logTag = "$tag.handleConnectivityChange.callFrom=$callFrom"
        var log = "\n"
        var networkInfo: NetworkInfo? = null
        try {
            if (intent != null) {
                val keys = intent.extras?.keySet()
                if (keys != null) {
                    for (key in keys) {
                        if ("networkInfo" == key) {
                            val info: NetworkInfo = intent.getParcelableExtra(key)
                            log += "\n(key : $key value : $info)"
                            networkInfo = info
                        } else if ("networkType" == key) {
                            val networkType = intent.getIntExtra(key, 0)
                            log += "\n(key : $key value : $networkType)"
                        } else if ("isFailover" == key) {
                            val isFailover = intent.getBooleanExtra(key, false)
                            log += "\n(key : $key value : $isFailover)"
                        } else if ("otherNetwork" == key) {
                            val otherNetwork: NetworkInfo = intent.getParcelableExtra(key)
                            log += "\n(key : $key value : $otherNetwork)"
                        } else if ("noConnectivity" == key) {
                            val noConnectivity = intent.getBooleanExtra(key, false)
                            log += "\n(key : $key value : $noConnectivity)"
                        } else if ("reason" == key) {
                            val reason: String = intent.getStringExtra(key)
                            log += "\n(key : $key value : $reason)"
                        } else if ("extraInfo" == key) {
                            val extraInfo: String = intent.getStringExtra(key)
                            log += "\n(key : $key value : $extraInfo)"
                        } else if ("inetCondition" == key) {
                            val inetCondition = intent.getIntExtra(key, 0)
                            log += "\n(key : $key value : $inetCondition)"
                        } else {
                            log += "\n(key : $key)"
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            log += "\n(error:" + t.message + ')'
        }

        // Without a networkInfo extra, such as the call from init, the active network is queried
        // instead.
        if (networkInfo == null) {
            try {
                // With a null context the cast throws; the catch logs it and networkInfo stays
                // null.
                val connManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                networkInfo = connManager?.activeNetworkInfo
            } catch (t: Throwable) {
                log += "\n(error when call cm?.activeNetworkInfo:" + t.message + ')'
            }
        }

        //keep only the latest snapshot when the history grows too large
        if (networkSnapshotHistory.size > 100) {
            val jstNetworkSnapshot = networkSnapshotHistory[networkSnapshotHistory.size - 1]
            networkSnapshotHistory.clear()
            networkSnapshotHistory.add(jstNetworkSnapshot)
        }

        // A placeholder of -1 values is still appended when no info is available, so losing the
        // network is compared like any other snapshot.
        var newNetworkSnapshot = NetworkSnapshot(-1, "", -1, "", false, -1, null)
        if (networkInfo != null) {
            newNetworkSnapshot = NetworkSnapshot(
                networkInfo.type,
                networkInfo.typeName,
                networkInfo.subtype,
                networkInfo.extraInfo,
                networkInfo.isConnected,
                getSignalStrengthIfFit(context, networkInfo),
                networkInfo
            )
        }

        log += "\n(ns:${newNetworkSnapshot})"
        networkSnapshotHistory.add(newNetworkSnapshot)
        newNetworkSnapshot = networkSnapshotHistory[networkSnapshotHistory.size - 1]
        var lastNetworkSnapshot: NetworkSnapshot? = null
        // The very first snapshot is compared against null.
        if (networkSnapshotHistory.size >= 2) {
            lastNetworkSnapshot = networkSnapshotHistory[networkSnapshotHistory.size - 2]
        }
        if (newNetworkSnapshot.isConnectivityChange(lastNetworkSnapshot)) {
            // Each listener has its own try, so one failure is logged and the remaining listeners
            // are still called.
            synchronized(connectivityChangeListenerList) {
                log += "\n(notify listeners x${connectivityChangeListenerList.size}"
                for (listener in connectivityChangeListenerList) {
                    if (listener != null) {
                        try {
                            listener.onConnectivityChange(newNetworkSnapshot, lastNetworkSnapshot)
                        } catch (t: Throwable) {
                            log += "\nnotify listener error : " + t.message
                        }
                    }
                }
            }
        }
        log += "\n" + "now networkSnapshotHistory size =" + networkSnapshotHistory.size
        // Calls tagged connectivityChangeCheckTask skip the log, but listeners are still notified.
        if ("connectivityChangeCheckTask" != callFrom) {
            TZLog.i(logTag, log)
        }
    }

    fun handleSignalStrengthsChange(signalStrength: SignalStrength?) {
        val logTag = "$tag.handleSignalStrengthsChange"
        var jottPhoneSignalStrength : PhoneSignalSnapshot
        // Phone history is capped lower than the level-change record. With 51 entries, only the
        // newest is kept, and the new snapshot makes 2.
        if (phoneSnapshotHistory.size > 50) {
            val jstPhoneSnapshot = phoneSnapshotHistory[phoneSnapshotHistory.size - 1]
            phoneSnapshotHistory.clear()
            phoneSnapshotHistory.add(jstPhoneSnapshot)
            TZLog.i(logTag, "phoneSignalLevelHistory clear done ! ")
        }
        jottPhoneSignalStrength = PhoneSignalSnapshot(signalStrength, getSignalLevel(signalStrength))
        phoneSnapshotHistory.add(jottPhoneSignalStrength)
        handleSignalLevelChange(jottPhoneSignalStrength)
    }

    fun handleWifiChange(context: Context?, intent: Intent?) {
        val logTag = "$tag.handleWifiChange"
        var newRssi = 0
        try {
            if (intent != null) {
                val keys = intent.extras?.keySet()
                if (keys != null) {
                    for (key in keys) {
                        if ("networkInfo" == key) {
                            val netInfo: NetworkInfo = intent.getParcelableExtra(key)
                        } else if ("newRssi" == key) {
                            newRssi = intent.getIntExtra(key, 0)
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            TZLog.e(logTag, t.message)
        }

        var jstWifiSnapshot : WifiSnapshot
        // With more than 50 entries, only the newest is kept before appending.
        if (wifiSnapshotHistory.size > 50) {
            val jstSnapshot = wifiSnapshotHistory[wifiSnapshotHistory.size - 1]
            wifiSnapshotHistory.clear()
            wifiSnapshotHistory.add(jstSnapshot)
            TZLog.i(logTag, "wifiHistory clear done ! ")
        }

        // Built from values read through the context rather than from the intent extras.
        jstWifiSnapshot = WifiSnapshot(getWifiSsid(context), getWifiSignalLevel(context), getWifiSignalStrengths(context))
        wifiSnapshotHistory.add(jstWifiSnapshot)
        TZLog.i(logTag, "$jstWifiSnapshot wifiHistory size : ${wifiSnapshotHistory.size}")
        handleSignalLevelChange(jstWifiSnapshot)
    }

    /**
     * check if connectivity just strength change within the given time
     */
    fun isJustStrengthChangeInTime(interval: Int): Boolean {
        // Looks only at the last two snapshots and returns false with fewer than two. The interval
        // is compared directly with the difference of their time fields, so it must use the same
        // unit.
        if (networkSnapshotHistory.size >= 2) {
            val previous = networkSnapshotHistory[networkSnapshotHistory.size - 2]
            val current = networkSnapshotHistory[networkSnapshotHistory.size - 1]
            if (previous != null && current != null) {
                if (current.isStrengthChange(previous)) {
                    if (current.time - previous.time < interval) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * An ArrayList accepts duplicates, so registering the same listener twice makes it notified
     * twice.
     */
    fun registerOnConnectivityChangeListener(listener: OnConnectivityChangeListener) {
        synchronized(connectivityChangeListenerList) { connectivityChangeListenerList.add(listener) }
    }

    fun registerOnSignalLevelChangeListener(listener: OnSignalLevelChangeListener){
        synchronized(signalLevelChangeListenerList) { signalLevelChangeListenerList.add(listener) }
    }

    /**
     * Removes a single occurrence of the listener.
     */
    fun unregisterOnConnectivityChangeListener(listener: OnConnectivityChangeListener) {
        synchronized(connectivityChangeListenerList) { connectivityChangeListenerList.remove(listener) }
    }

    fun unregisterOnSignalLevelChangeListener(listener: OnSignalLevelChangeListener){
        synchronized(signalLevelChangeListenerList) { signalLevelChangeListenerList.remove(listener) }
    }
}
