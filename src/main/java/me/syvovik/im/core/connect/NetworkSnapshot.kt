/*
 * Records one reading of network connection state, stamped with its creation time.
 * isConnectivityChange decides whether a new reading differs from the previous one in anything but
 * strength; isStrengthChange reports when two readings describe the same connected network, so
 * only strength can differ.
 */
package me.syvovik.im.core.connect

import android.net.NetworkInfo

class NetworkSnapshot(
        var type: Int,
        var typeName: String?,
        var subType: Int,//具体的子类型
        var extraInto: String?,//状态（详细）
        var isConnected: Boolean,//是否连上
        var strength: Int,//信号强度
        var oriNetworkInfo: NetworkInfo?
) {
    var time: Long = System.currentTimeMillis()

    fun isConnectivityChange(
            lastSnapshot: NetworkSnapshot?): Boolean {
        // A null previous snapshot counts as a change; strength, time and oriNetworkInfo are never
        // compared.
        return lastSnapshot == null
                || lastSnapshot.type != type
                || lastSnapshot.typeName != typeName
                || lastSnapshot.subType != subType
                || lastSnapshot.extraInto != extraInto
                || lastSnapshot.isConnected != isConnected
    }

    fun isStrengthChange(
            other: NetworkSnapshot): Boolean {
        // Null and empty names compare equal here, unlike in isConnectivityChange, and both
        // snapshots must be connected.
        return other.type == type
                && (other.typeName ?: "") == (typeName ?: "")
                && other.subType == subType
                && (other.extraInto ?: "") == (extraInto ?: "")
                && other.isConnected == isConnected
                && other.isConnected
                && isConnected
    }

    override fun toString(): String {
        return "NetworkSnapshot(type=$type, typeName=$typeName, subType=$subType, extraInto=$extraInto, " +
                "connectState=$isConnected, strength=$strength, time=$time, oriNetworkInfo=$oriNetworkInfo)"
    }
}
