/*
 * Captures a phone signal reading: the level passed in, the creation time, and one raw strength
 * value picked from SignalStrength.
 */
package me.syvovik.im.core.connect

import android.telephony.SignalStrength

class PhoneSignalSnapshot(signalStrength: SignalStrength?, var signalLevel: Int) {
    var time: Long = System.currentTimeMillis()
    var signalStrength: SignalStrength? = signalStrength
    /**
     * Stays -1 when no SignalStrength was given.
     */
    var signalStrengthVal: Int = -1

    init {
        if (signalStrength != null){
            this.signalStrengthVal = if (signalStrength.isGsm){
               signalStrength.gsmSignalStrength
            }else {
                // For non-GSM readings, CDMA dBm is used unless it is -1, in which case EVDO dBm
                // is used.
                val cdmaSignal = signalStrength.cdmaDbm
                val evdoSignal = signalStrength.evdoDbm
                if (cdmaSignal == -1) evdoSignal
                else cdmaSignal
            }
        }
    }

    fun description() = "mobile - level=$signalLevel, strength=$signalStrengthVal"

    override fun toString(): String {
        return "PhoneSignalSnapshot(signalLevel=$signalLevel, time=$time, signalStrength=$signalStrength)"
    }
}
