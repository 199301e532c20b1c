/*
 * Tracks connectivity and signal strength and tells registered listeners when either changes.
 * Callers feed platform events into NetworkMonitorImpl through handleConnectivityChange,
 * handleWifiChange and handleSignalStrengthsChange. Each of these builds a snapshot, appends it to
 * a bounded history list and compares it with the previous entry before notifying connectivity or
 * signal-level listeners. The top-level functions query ConnectivityManager, WifiManager and
 * TelephonyManager directly. They turn the answers into statuses, levels, dBm or RSSI values, and
 * most catch their own errors and return a fallback value instead of throwing. On platforms before
 * M, cellular signal levels are worked out by hand from GSM ASU, CDMA and EVDO readings.
 */
package me.syvovik.im.core.connect

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.SignalStrength
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import me.syvovik.app.im.util.PingNetworkType
import android.annotation.SuppressLint
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.TelephonyManager

/**
 * Owns the snapshot histories and listener lists. Each history is cut down to its newest entry
 * once it passes a size cap, which bounds memory while keeping the latest snapshot for the next
 * comparison.
 */
class NetworkMonitorImpl{
    private val tag: String = file_tag.toString()

    /**
     * Filled by handleConnectivityChange. The trim runs before each add when the size exceeds 100,
     * so the list holds at most 101 entries; at 101 the next call cuts it to 1 and then adds,
     * leaving 2.
     */
    private val networkSnapshotHistory: MutableList<NetworkSnapshot> = ArrayList()
    /**
     * Filled by handleWifiChange. It is trimmed when the size exceeds 50, so it holds at most 51
     * entries, and lastWifiSignalLevel and lastWifiSignalStrengthDescription read its newest
     * entry.
     */
    private val wifiSnapshotHistory: MutableList<WifiSnapshot> = ArrayList()
    /**
     * Only handleSignalLevelChange writes this. A snapshot is appended only when its level differs
     * from the last entry and otherwise replaces that entry, so neighbouring entries never share a
     * level.
     */
    private val wifiSignalLevelChangeRecord: MutableList<WifiSnapshot> = ArrayList()
    /**
     * Filled by handleSignalStrengthsChange with a cap of 50, the same as the wifi history;
     * lastPhoneSignalLevel and lastPhoneSignalStrengthDescription read its newest entry.
     */
    private val phoneSnapshotHistory: MutableList<PhoneSignalSnapshot> = ArrayList()
    /**
     * This phone counterpart of the wifi change record follows the same rule: it is appended on a
     * level change and overwritten when the level is unchanged.
     */
    private val phoneSignalLevelChangeRecord: MutableList<PhoneSignalSnapshot> = ArrayList()

    /**
     * Registration, removal and notification all synchronize on the list instance itself, so a
     * listener cannot be added while a notification loop is iterating.
     */
    var signalLevelChangeListenerList: MutableList<OnSignalLevelChangeListener> = ArrayList()
    var connectivityChangeListenerList : MutableList<OnConnectivityChangeListener> = ArrayList()

    /**
     * The first connectivity snapshot is recorded here when an application context is already
     * available, so the first real change event has a previous snapshot to compare against.
     */
    init {
        TZLog.i(tag, "init historySize=${networkSnapshotHistory.size}")

        if (TpClientForJNI.INSTANCE.getApplicationContext() != null){
            handleConnectivityChange(TpClientForJNI.INSTANCE.getApplicationContext(), null, "init {}")
        }
    }

    /**
     * A connected wifi network yields a 0–4 level from getWifiSignalLevel, and a connected mobile
     * network yields a dBm value from getPhoneSignalStrength. So the number's unit depends on the
     * network type, and -1 means not connected, another type, or no info.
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
     * Records a wifi or phone snapshot in its change record and notifies signal-level listeners
     * only when the level differs from the previous record. For example, a last wifi level of 2
     * followed by 3 calls onSignalLevelChange(WifiSignalLevelChange, 3, 2). Any other argument
     * type leaves type null, so nothing is notified.
     */
    private fun handleSignalLevelChange(signal: Any?){
        val logTag = "$tag.handleSignalLevelChange"
        var type: SignalLevelChangeType? = null
        var oldSignalLevelValue = 0
        var newSignalLevelValue = 0
        try {
            if (signal is WifiSnapshot){
                if (wifiSignalLevelChangeRecord.isNotEmpty()){
                    // The trim happens before the comparison and keeps the newest entry, so there
                    // is still a previous level to compare with.
                    if(wifiSignalLevelChangeRecord.size > 100) {
                        val latestSignal = wifiSignalLevelChangeRecord[wifiSignalLevelChangeRecord.size - 1]
                        wifiSignalLevelChangeRecord.clear()
                        wifiSignalLevelChangeRecord.add(latestSignal)
                        TZLog.i(logTag, "wifiSignalLevelChangeRecord clear done ! ")
                    }
                    val lastWifiSnapshot = wifiSignalLevelChangeRecord[wifiSignalLevelChangeRecord.size - 1]
                    // When the level is the same, the newer snapshot replaces the last record and
                    // the method returns without notifying anyone.
                    if (lastWifiSnapshot.signalLevel == signal.signalLevel){
                        //ignore
                        wifiSignalLevelChangeRecord[wifiSignalLevelChangeRecord.size -1] = signal
                        return
                    }
                    // If the record was empty, oldSignalLevelValue stays 0, so the first wifi
                    // snapshot is always reported as a change from level 0.
                    oldSignalLevelValue = lastWifiSnapshot.signalLevel
                }
                type = SignalLevelChangeType.WifiSignalLevelChange
                newSignalLevelValue = signal.signalLevel
                wifiSignalLevelChangeRecord.add(signal)
            }else if (signal is PhoneSignalSnapshot){
                if (phoneSignalLevelChangeRecord.isNotEmpty()){
                    if(phoneSignalLevelChangeRecord.size > 100) {
                        val latestSignal = phoneSignalLevelChangeRecord[phoneSignalLevelChangeRecord.size - 1]
                        phoneSignalLevelChangeRecord.clear()
                        phoneSignalLevelChangeRecord.add(latestSignal)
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
                    // An empty phone record also counts as a change, from level 0 to the new
                    // level.
                    type = SignalLevelChangeType.PhoneSignalLevelChange
                }
                newSignalLevelValue = signal.signalLevel
                phoneSignalLevelChangeRecord.add(signal)
            }
        }catch (t: Throwable){
            // Only the message is logged. If the exception came after type was set, the
            // notification below still runs with the values gathered so far.
            TZLog.i(logTag, t.message.toString())
        }

        // listeners are still notified when a failure happened after the type was determined
        if (type != null){
            val t = type
            try {
                // The try wraps the whole loop, so if one listener throws, the listeners after it
                // are not called for this change.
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
     * Returns the level of the newest phone snapshot, which may be an unchanged repeat, or 0 when
     * no phone snapshot exists yet or reading it fails.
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
     * Returns the newest phone snapshot's description(), or the "mobile - no record" text when the
     * history is empty or reading it throws.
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
     * Works like lastPhoneSignalLevel but reads the wifi history, returning 0 when it is empty.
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

    /**
     * Works like lastPhoneSignalStrengthDescription, with "wifi - no record" as the fallback text.
     */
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
     * Takes NetworkInfo from the broadcast extras, or else from the active network. It stores a
     * snapshot, compares it with the one before, and notifies connectivity listeners when
     * isConnectivityChange reports a difference. callFrom is only used in the log tag and to
     * decide whether to log.
     */
    fun handleConnectivityChange(context: Context?, intent: Intent?, callFrom: String? = null) {
        val logTag = "$tag.handleConnectivityChange.callFrom=$callFrom"
        var log = "\n"
        var networkInfo: NetworkInfo? = null
        try {
            if (intent != null) {
                val keys = intent.extras?.keySet()
                if (keys != null) {
                    // Of all the extras, only "networkInfo" affects the result; the other known
                    // keys are only written to the log, and unknown keys are logged by name.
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

        // With no intent, or an intent that has no networkInfo extra, the method falls back to the
        // currently active network.
        if (networkInfo == null) {
            try {
                // A null context makes the cast to ConnectivityManager throw; the catch logs it,
                // and networkInfo stays null.
                val connManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                networkInfo = connManager?.activeNetworkInfo
            } catch (t: Throwable) {
                log += "\n(error when call cm?.activeNetworkInfo:" + t.message + ')'
            }
        }

        //keep only the latest snapshot when the history grows too large
        if (networkSnapshotHistory.size > 100) {
            // Trimming before the add keeps the newest old snapshot. This way the list always has
            // at least 2 entries afterwards, and the comparison below still sees the previous
            // state.
            val latestNetworkSnapshot = networkSnapshotHistory[networkSnapshotHistory.size - 1]
            networkSnapshotHistory.clear()
            networkSnapshotHistory.add(latestNetworkSnapshot)
        }

        // When no NetworkInfo could be found, the snapshot uses -1 for the type, subtype and
        // signal, empty strings, and disconnected, so losing connectivity is still recorded as a
        // snapshot.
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
        // The snapshot just added is read back from the end of the list. The previous one sits at
        // size - 2 and is null only on the first call after construction.
        newNetworkSnapshot = networkSnapshotHistory[networkSnapshotHistory.size - 1]
        var lastNetworkSnapshot: NetworkSnapshot? = null
        if (networkSnapshotHistory.size >= 2) {
            lastNetworkSnapshot = networkSnapshotHistory[networkSnapshotHistory.size - 2]
        }
        // isConnectivityChange receives the previous snapshot, which may be null on the first
        // call.
        if (newNetworkSnapshot.isConnectivityChange(lastNetworkSnapshot)) {
            synchronized(connectivityChangeListenerList) {
                log += "\n(notify listeners x${connectivityChangeListenerList.size}"
                for (listener in connectivityChangeListenerList) {
                    if (listener != null) {
                        // Each listener has its own try, so one failing listener does not stop the
                        // others from being called.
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
        // Calls tagged "connectivityChangeCheckTask" are still recorded and may notify listeners,
        // but they write no log.
        if ("connectivityChangeCheckTask" != callFrom) {
            TZLog.i(logTag, log)
        }
    }

    /**
     * Converts a telephony signal update into a phone snapshot whose level comes from
     * getSignalLevel, stores it, and passes it to handleSignalLevelChange, which decides whether
     * listeners hear about it.
     */
    fun handleSignalStrengthsChange(signalStrength: SignalStrength?) {
        val logTag = "$tag.handleSignalStrengthsChange"
        var newPhoneSnapshot : PhoneSignalSnapshot
        // The cap is 50 here, compared with 100 for the connectivity history. The newest entry is
        // kept, so the last-level getters never see an empty list after the first update.
        if (phoneSnapshotHistory.size > 50) {
            val latestPhoneSnapshot = phoneSnapshotHistory[phoneSnapshotHistory.size - 1]
            phoneSnapshotHistory.clear()
            phoneSnapshotHistory.add(latestPhoneSnapshot)
            TZLog.i(logTag, "phoneSignalLevelHistory clear done ! ")
        }
        newPhoneSnapshot = PhoneSignalSnapshot(signalStrength, getSignalLevel(signalStrength))
        phoneSnapshotHistory.add(newPhoneSnapshot)
        handleSignalLevelChange(newPhoneSnapshot)
    }

    /**
     * The intent extras are read inside a try that only logs errors. The snapshot itself is built
     * from fresh WifiManager reads of the SSID, level and RSSI, and is then passed on to the
     * change check.
     */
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

        var newWifiSnapshot : WifiSnapshot
        if (wifiSnapshotHistory.size > 50) {
            val latestSnapshot = wifiSnapshotHistory[wifiSnapshotHistory.size - 1]
            wifiSnapshotHistory.clear()
            wifiSnapshotHistory.add(latestSnapshot)
            TZLog.i(logTag, "wifiHistory clear done ! ")
        }

        // A null context makes each of the three helpers fall back: "unknown" for the SSID, and 0
        // for both the level and the RSSI.
        newWifiSnapshot = WifiSnapshot(getWifiSsid(context), getWifiSignalLevel(context), getWifiSignalStrengths(context))
        wifiSnapshotHistory.add(newWifiSnapshot)
        TZLog.i(logTag, "$newWifiSnapshot wifiHistory size : ${wifiSnapshotHistory.size}")
        handleSignalLevelChange(newWifiSnapshot)
    }

    /**
     * check if connectivity just strength change within the given time
     */
    fun isJustStrengthChangeInTime(interval: Int): Boolean {
        // Looks only at the two newest connectivity snapshots. It needs isStrengthChange to be
        // true and their time fields to differ by less than interval, and returns false when fewer
        // than two exist.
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
     * Adding the same listener twice means it is called twice per change, and remove takes out
     * only one occurrence.
     */
    fun registerOnConnectivityChangeListener(listener: OnConnectivityChangeListener) {
        synchronized(connectivityChangeListenerList) { connectivityChangeListenerList.add(listener) }
    }

    fun registerOnSignalLevelChangeListener(listener: OnSignalLevelChangeListener){
        synchronized(signalLevelChangeListenerList) { signalLevelChangeListenerList.add(listener) }
    }

    fun unregisterOnConnectivityChangeListener(listener: OnConnectivityChangeListener) {
        synchronized(connectivityChangeListenerList) { connectivityChangeListenerList.remove(listener) }
    }

    fun unregisterOnSignalLevelChangeListener(listener: OnSignalLevelChangeListener){
        synchronized(signalLevelChangeListenerList) { signalLevelChangeListenerList.remove(listener) }
    }
}


private const val file_tag = "ConnectModule.NetworkMonitorImpl"

/**
 * Returns NotReachable when there is no active network, it is not connected, or the lookup throws,
 * for example when the cast fails on a null context. A connected network maps to WWAN, Wifi or
 * OtherWay by its type.
 */
fun getNetworkStatus(context: Context?): NetworkStatus {
    val tag = "${file_tag}.getNetworkStatus"
    var networkStatus = NetworkStatus.NotReachable
    var desc: String? = null
    try {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null) {
            desc = "activeNetworkInfo : $activeNetworkInfo"
            if (activeNetworkInfo.isConnected) networkStatus =
                when (activeNetworkInfo.type) {
                    ConnectivityManager.TYPE_MOBILE -> {
                        NetworkStatus.ReachableViaWWAN
                    }
                    ConnectivityManager.TYPE_WIFI -> {
                        NetworkStatus.ReachableViaWifi
                    }
                    else -> {
                        NetworkStatus.ReachableOtherWay
                    }
                }
        } else {
            desc = "ani is null"
        }
    } catch (e: Throwable) {
        desc = e.message
    }
    TZLog.i(tag, "return $networkStatus ; msg=$desc")
    return networkStatus
}


/**
 * Reads the dBm of the first entry in allCellInfo and only recognises GSM, CDMA, LTE and WCDMA
 * cells. It returns -1 for any other cell type, a null or empty list, a denied permission, or a
 * null context.
 */
@SuppressLint("MissingPermission")
fun getPhoneSignalStrength(context: Context?): Int {
    val tag = "${file_tag}.getPhoneSignalStrength"
    val strength = try {
        var cellInfo: CellInfo? = null
        val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        try {
            // An empty list makes get(0) throw; the inner catch swallows that, leaving cellInfo
            // null, and the when below then yields -1.
            cellInfo = telephonyManager.allCellInfo?.get(0)
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        when (cellInfo) {
            is CellInfoGsm -> {
                cellInfo.cellSignalStrength.dbm
            }
            is CellInfoCdma -> {
                cellInfo.cellSignalStrength.dbm
            }
            is CellInfoLte -> {
                cellInfo.cellSignalStrength.dbm
            }
            is CellInfoWcdma -> {
                cellInfo.cellSignalStrength.dbm
            }
            else -> {
                -1
            }
        }
    } catch (e: Throwable) {
        TZLog.i(tag, e.message)
        -1
    }
    TZLog.i(tag, "return $strength")
    return strength
}

/**
 * Returns the raw RSSI of the current wifi connection, or 0 when the lookup fails. This differs
 * from getPhoneSignalStrength, which falls back to -1.
 */
fun getWifiSignalStrengths(context: Context?): Int {
    val tag = "${file_tag}.getWifiSignalStrengths"
    val rssi: Int = try {
        val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        wifiInfo.rssi
    } catch (e: Throwable) {
        TZLog.i(tag, e.message)
        0
    }
    TZLog.i(tag, "return $rssi")
    return rssi
}

/**
 * Uses WifiManager.calculateSignalLevel with 5 buckets, so the result is 0 to 4. A failed lookup
 * also gives 0, which cannot be told apart from the weakest level.
 */
fun getWifiSignalLevel(context: Context?): Int {
    val tag = "${file_tag}.getWifiSignalLevel"
    val level: Int = try {
        val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        WifiManager.calculateSignalLevel(wifiInfo.rssi, 5)
    } catch (e: Throwable) {
        TZLog.i(tag, e.message)
        0
    }
    return level
}

/**
 * Returns the SSID exactly as WifiInfo reports it, or "unknown" when the WifiManager lookup
 * throws.
 */
fun getWifiSsid(context: Context?): String {
    val tag = "${file_tag}.getWifiSsid"
    val ssid: String = try {
        val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        wifiInfo.ssid
    } catch (e: Throwable) {
        TZLog.i(tag, e.message)
        "unknown"
    }
    TZLog.i(tag, "rtn=" + ssid)
    return ssid
}

/**
 * 获取连接网络的情况， 大致类型
 * @param context
 */
fun getPingNetworkType(context: Context?) : Int{
    // Builds on getNetworkStatus. Wifi maps to WIFI, and WWAN is refined by the telephony network
    // type. NotReachable keeps NOT_REACHABLE, while ReachableOtherWay and any exception give
    // CELLAR_UNSURE.
    val tag = "${file_tag}.getNetworkType"
    var wappNetworkType = PingNetworkType.NOT_REACHABLE
    try {
        when(getNetworkStatus(context)){
            NetworkStatus.NotReachable -> {
            }
            NetworkStatus.ReachableViaWWAN -> {
                val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // If reading networkType throws, for example because the permission is missing,
                // the value stays UNKNOWN and the result ends up as CELLAR_UNSURE.
                var networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN
                try {
                    networkType = telephonyManager.networkType
                } catch (e: SecurityException) {
                    e.printStackTrace()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                when {
                    // The first matching branch wins. Any network type not listed below, including
                    // UNKNOWN, falls through to CELLAR_UNSURE.
                    networkType == TelephonyManager.NETWORK_TYPE_EDGE -> {
                        wappNetworkType = PingNetworkType.CELLAR_EDGE
                    }
                    networkType == TelephonyManager.NETWORK_TYPE_GPRS -> {
                        wappNetworkType = PingNetworkType.CELLAR_GPRS
                    }
                    networkType == TelephonyManager.NETWORK_TYPE_CDMA -> {
                        wappNetworkType = PingNetworkType.CELLAR_2G
                    }
                    networkType == TelephonyManager.NETWORK_TYPE_HSPA || networkType == TelephonyManager.NETWORK_TYPE_HSUPA || networkType == TelephonyManager.NETWORK_TYPE_UMTS
                            || networkType == TelephonyManager.NETWORK_TYPE_EHRPD || networkType == TelephonyManager.NETWORK_TYPE_EVDO_B
                            || networkType == TelephonyManager.NETWORK_TYPE_HSPAP || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0
                            || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A || networkType == TelephonyManager.NETWORK_TYPE_HSDPA
                    -> {
                        wappNetworkType = PingNetworkType.CELLAR_3G
                    }
                    networkType == TelephonyManager.NETWORK_TYPE_LTE -> {
                        wappNetworkType = PingNetworkType.CELLAR_4G
                    }
                    else -> {
                        wappNetworkType = PingNetworkType.CELLAR_UNSURE
                    }
                }
            }
            NetworkStatus.ReachableViaWifi -> {
                wappNetworkType = PingNetworkType.WIFI
            }
            else -> {
                wappNetworkType = PingNetworkType.CELLAR_UNSURE
            }
        }
    } catch (e: Throwable) {
        TZLog.i(tag, e.message)
        wappNetworkType = PingNetworkType.CELLAR_UNSURE
    }
    TZLog.i(tag, "return $wappNetworkType")
    return wappNetworkType
}

/**
 * Returns a 0–4 level. From M onwards the platform's own level is used; earlier versions use the
 * GSM ASU mapping, or for CDMA phones a choice between the CDMA and EVDO levels. A null input or
 * an exception gives 0.
 */
fun getSignalLevel(signalStrength: SignalStrength?): Int{
    val tag = "${file_tag}.getSignalLevel"
    val level: Int = try {
        if (signalStrength == null){
            0
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            signalStrength.level
        }else if (signalStrength.isGsm){
            getGsmSignalLevel(signalStrength)
        }else{
            val cdmaLevel = getCdmaSignalLevel(signalStrength)
            val evdoLevel = getEvdoSignalLevel(signalStrength)

            // For example, cdma 2 and evdo 0 give 2; cdma 1 and evdo 3 give 1; cdma 3 and evdo 2
            // give 2; and cdma 0 and evdo 3 give 3, because a zero CDMA level never wins over a
            // non-zero EVDO one.
            if (
                evdoLevel == 0 || // no evdo service, use cdma
                (cdmaLevel != 0 && cdmaLevel < evdoLevel) // cdma < evdo
            )
                cdmaLevel
            else
                evdoLevel // cdma >= evdo
        }
    } catch (e: Throwable) {
        TZLog.i(tag, e.message)
        0
    }
    TZLog.i(tag, "return $level")
    return level
}


// Maps the GSM ASU value to a level from 0 to 4
private fun getGsmSignalLevel(signalStrength: SignalStrength): Int {
    // ASU 99 or anything up to 2 maps to 0. Otherwise, for example, 5 maps to 2, 10 to 3 and 15 to
    // 4.
    val asu = signalStrength.gsmSignalStrength
    return if (asu <= 2 || asu == 99)
        0 // SIGNAL_STRENGTH_NONE_OR_UNKNOWN
    else if (asu >= 12)
        4 // SIGNAL_STRENGTH_GREAT
    else if (asu >= 8)
        3
    else if (asu >= 5)
        2
    else
        1
}

// Lower of the dBm-based and Ec/Io-based levels
private fun getCdmaSignalLevel(signalStrength: SignalStrength): Int {
    // Each reading is bucketed and the smaller bucket is taken. For example, dbm -80 gives 3 and
    // ecio -120 gives 2, so the result is 2.
    val dbm = signalStrength.cdmaDbm
    val ecio = signalStrength.cdmaEcio

    val levelDbm: Int = when {
        dbm >= -75 -> 4
        dbm >= -85 -> 3
        dbm >= -95 -> 2
        dbm >= -100 -> 1
        else -> 0
    }

    val levelEcio: Int = when {
        ecio >= -90 -> 4
        ecio >= -110 -> 3
        ecio >= -130 -> 2
        ecio >= -150 -> 1
        else -> 0
    }

    return if (levelDbm < levelEcio) levelDbm else levelEcio
}

// Lower of the dBm-based and SNR-based levels
private fun getEvdoSignalLevel(signalStrength: SignalStrength): Int {
    // Uses the same min-of-two scheme with EVDO thresholds. For example, dbm -70 gives 3 and snr 4
    // gives 2, so the result is 2.
    val dbm = signalStrength.evdoDbm
    val snr = signalStrength.evdoSnr

    val levelDbm: Int = when {
        dbm >= -65 -> 4
        dbm >= -75 -> 3
        dbm >= -90 -> 2
        dbm >= -105 -> 1
        else -> 0
    }

    val levelSnr: Int = when {
        snr >= 7 -> 4
        snr >= 5 -> 3
        snr >= 3 -> 2
        snr >= 1 -> 1
        else -> 0
    }

    return if (levelDbm < levelSnr) levelDbm else levelSnr
}

/**
 * Returns true only on a mobile data connection whose network type is GPRS, EDGE, CDMA, 1xRTT or
 * IDEN. Any other type, an unreadable type (UNKNOWN) or an exception gives false.
 */
fun is2GNetwork(context: Context?): Boolean {
    val tag = "${file_tag}.is2GNetwork"
    // Any status other than ReachableViaWWAN returns false immediately without asking
    // TelephonyManager; the also block only logs the value.
    if (getNetworkStatus(context) != NetworkStatus.ReachableViaWWAN)
        return false.also { TZLog.i(tag, "return $it") }

    val result: Boolean = try {
        val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN
        try {
            networkType = telephonyManager.networkType
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        TZLog.i(tag, "networkType=$networkType")
        networkType == TelephonyManager.NETWORK_TYPE_GPRS // 1
                || networkType == TelephonyManager.NETWORK_TYPE_EDGE // 2
                || networkType == TelephonyManager.NETWORK_TYPE_CDMA // 4
                || networkType == TelephonyManager.NETWORK_TYPE_1xRTT // 7
                || networkType == TelephonyManager.NETWORK_TYPE_IDEN // 11
    } catch (e: Throwable) {
        TZLog.i(tag, "return ${e.message}")
        false
    }
    TZLog.i(tag, "return $result")
    return result
}
