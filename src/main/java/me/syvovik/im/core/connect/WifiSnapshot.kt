/*
 * Holds one Wi-Fi reading (SSID, level and strength) stamped with its creation time; description
 * gives a short summary line.
 */
package me.syvovik.im.core.connect

class WifiSnapshot(var ssid: String?, var signalLevel: Int, var signalStrength: Int) {
    var time: Long = System.currentTimeMillis()

    fun description() = "wifi - level=$signalLevel, strength=$signalStrength"

    override fun toString(): String {
        return "WifiSnapshot(ssid=$ssid, signalLevel=$signalLevel, time=$time, signalStrength=$signalStrength)"
    }


}
