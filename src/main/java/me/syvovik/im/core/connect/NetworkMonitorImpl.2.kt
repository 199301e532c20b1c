package me.syvovik.im.core.connect

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import me.syvovik.app.im.log.TZLog

private const val file_tag = "ConnectModule.NetworkMonitorImpl"

/**
 * Returns NotReachable for a null context (the cast then throws and is caught), no active network,
 * or a network that is not connected. The reason goes only to the log.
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
            // Any connected type other than mobile or Wi-Fi, such as ethernet, maps to
            // ReachableOtherWay.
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


@SuppressLint("MissingPermission")
fun getPhoneSignalStrength(context: Context?): Int {
    val tag = "${file_tag}.getPhoneSignalStrength"
    val strength = try {
        var cellInfo: CellInfo? = null
        val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        try {
            // Only the first reported cell is read. A null list leaves cellInfo null and an empty
            // list throws here; both fall through to -1 below.
            cellInfo = telephonyManager.allCellInfo?.get(0)
        } catch (e: SecurityException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // dBm of the first cell, chosen by cell type; an unrecognised type or no cell gives -1.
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
    return -1
}

/**
 * RSSI in dBm of the current connection; 0 on any failure, including a null context.
 */
fun getWifiSignalStrengths(context: Context?): Int {
    val tag = "${file_tag}.getWifiSignalStrengths"
    val valueStr: Int = try {
        val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        wifiInfo.rssi
    } catch (e: Throwable) {
        TZLog.i(tag, e.message)
        0
    }
    TZLog.i(tag, "return $valueStr")
    return valueStr
}

fun getWifiSignalLevel(context: Context?): Int {
    val tag = "${file_tag}.getWifiSignalLevel"
    val valueStr: Int = try {
        val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        // Buckets the RSSI into 5 levels, 0 to 4. Failures give 0, which is also the weakest real
        // level.
        WifiManager.calculateSignalLevel(wifiInfo.rssi, 5)
    } catch (e: Throwable) {
        TZLog.i(tag, e.message)
        0
    }
    return valueStr
}

fun getWifiSsid(context: Context?): String {
    val tag = "${file_tag}.getWifiSsid"
    // "unknown" only when the lookup throws; otherwise the value is passed on as WifiInfo reports
    // it.
    val valueStr: String = try {
        val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        wifiInfo.ssid
    } catch (e: Throwable) {
        TZLog.i(tag, e.message)
        "unknown"
    }
    TZLog.i(tag, "rtn=" + valueStr)
    return valueStr
}

/**
 * 获取连接网络的情况， 大致类型
 * @param context
 */
fun getPingNetworkType(context: Context?) : Int{
    val tag = "${file_tag}.getNetworkType"
    // 0 only when not reachable; 16 for Wi-Fi; 33 to 38 for the listed mobile subtypes. 41 covers
    // an unlisted subtype, any other status and any exception.
    var wappNetworkType = 0
    try {
        when(getNetworkStatus(context)){
            NetworkStatus.NotReachable -> {
            }
            NetworkStatus.ReachableViaWWAN -> {
                val telphoneManger = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                var networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN
                try {
                    // Without permission the subtype stays NETWORK_TYPE_UNKNOWN, so the result is
                    // 41 instead of an exception.
                    networkType = telphoneManger.networkType
                } catch (e: SecurityException) {
                    e.printStackTrace()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                when {
                    networkType == TelephonyManager.NETWORK_TYPE_EDGE -> {
                        wappNetworkType = 34
                    }
                    networkType == TelephonyManager.NETWORK_TYPE_GPRS -> {
                        wappNetworkType = 35
                    }
                    networkType == TelephonyManager.NETWORK_TYPE_CDMA -> {
                        wappNetworkType = 33
                    }
                    // These subtypes all share code 37.
                    networkType == TelephonyManager.NETWORK_TYPE_HSPA || networkType == TelephonyManager.NETWORK_TYPE_HSUPA || networkType == TelephonyManager.NETWORK_TYPE_UMTS
                            || networkType == TelephonyManager.NETWORK_TYPE_EHRPD || networkType == TelephonyManager.NETWORK_TYPE_EVDO_B
                            || networkType == TelephonyManager.NETWORK_TYPE_HSPAP || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0
                            || networkType == TelephonyManager.NETWORK_TYPE_EVDO_A || networkType == TelephonyManager.NETWORK_TYPE_HSDPA
                    -> {
                        wappNetworkType = 37
                    }
                    networkType == TelephonyManager.NETWORK_TYPE_LTE -> {
                        wappNetworkType = 38
                    }
                    else -> {
                        // 1xRTT and IDEN are not listed above, so they land here even though
                        // is2GNetwork counts them as 2G.
                        wappNetworkType = 41
                    }
                }
            }
            NetworkStatus.ReachableViaWifi -> {
                wappNetworkType = 16
            }
            else -> {
                wappNetworkType = 41
            }
        }
    } catch (e: Throwable) {
        TZLog.i(tag, e.message)
        wappNetworkType = 41
    }
    TZLog.i(tag, "return $wappNetworkType")
    return wappNetworkType
}

/**
 * Level 0 to 4, or 0 for null input or any exception. From API 23 the platform level is used;
 * older devices use the local GSM or CDMA/EVDO mappings.
 */
fun getSignalLevel(signalStrength: SignalStrength?): Int{
    val tag = "${file_tag}.getSignalLevel"
    val valueStr: Int = try {
        if (signalStrength == null){
            0
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            signalStrength.level
        }else if (signalStrength.isGsm){
            getGsmSignalLevel(signalStrength)
        }else{
            val cdmaLevel = getCdmaSignalLevel(signalStrength)
            val evdoLevel = getEvdoSignalLevel(signalStrength)

            // The lower non-zero level wins and a zero counts as absent. For example, cdma 2 and
            // evdo 3 give 2, cdma 0 and evdo 3 give 3, and evdo 0 gives cdma.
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
    TZLog.i(tag, "return $valueStr")
    return valueStr
}


// Maps the GSM ASU value to a level from 0 to 4
private fun getGsmSignalLevel(signalStrength: SignalStrength): Int {
    val asu = signalStrength.gsmSignalStrength
    // For example, asu 10 gives 3 and asu 5 gives 2.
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
    val dbm = signalStrength.cdmaDbm
    val ecio = signalStrength.cdmaEcio

    // For example, dbm -80 gives 3 and ecio -120 gives 2, so the result is 2.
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
    val dbm = signalStrength.evdoDbm
    val snr = signalStrength.evdoSnr

    // For example, dbm -70 gives 3 and snr 8 gives 4, so the result is 3.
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

fun is2GNetwork(context: Context?): Boolean {
    val tag = "${file_tag}.is2GNetwork"
    // True only on mobile with one of the five listed subtypes. Any other status, an unreadable
    // subtype or an exception gives false.
    if (getNetworkStatus(context) != NetworkStatus.ReachableViaWWAN)
        return false.also { TZLog.i(tag, "return $it") }

    val result: Boolean = try {
        val telphoneManger = context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var networkType = TelephonyManager.NETWORK_TYPE_UNKNOWN
        try {
            networkType = telphoneManger.networkType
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
