/*
 * Broadcast receiver that forwards every intent it receives to the NetworkMonitor singleton,
 * creating that singleton on first use.
 */
package me.syvovik.im.core.connect

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 接收网络变化广播并交给 NetworkMonitor 处理
 */
class NetWorkChangeReceiverForConnect : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        NetworkMonitor.INSTANCE.handleActions(context, intent)
    }
}
