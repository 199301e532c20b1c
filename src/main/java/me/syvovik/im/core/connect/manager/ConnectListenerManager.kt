/*
 * Keeps one process-wide registry of ConnectListener objects and passes each connection status
 * change on to them. Register and unregister lock the backing list. Notification loops over a copy
 * from getGlobalConnectListeners, so listeners may register or unregister during a callback
 * without changing the running loop. Each ConnectStatus maps to one listener callback, with result
 * codes read from the Connection's recorded results.
 */
package me.syvovik.im.core.connect.manager

import java.util.LinkedList

import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.connect.ConnectListener
import me.syvovik.im.core.connect.ConnectStatus
import me.syvovik.im.core.connect.Connection
import me.syvovik.im.core.connect.DisconnectedExtCode

object ConnectListenerManager {

    private var TAG = "ConnectModule.ConnectListenerManager"

    /**
     * Register, unregister and the snapshot all lock this list object itself; it holds each
     * listener at most once, in registration order.
     */
    private var globalConnectListenerList: MutableList<ConnectListener> = LinkedList()

    /**
     * The copy is taken under the lock, so callers can iterate it while other threads change the
     * registry.
     */
    fun getGlobalConnectListeners(): List<ConnectListener> {
        val rtn: MutableList<ConnectListener> = LinkedList()
        synchronized(globalConnectListenerList) {
            rtn.addAll(globalConnectListenerList)
        }
        return rtn
    }

    /**
     * Callbacks run on the calling thread, one listener after another. A missing
     * disconnectedResult gives onDisConnected(Int.MIN_VALUE, DisconnectedExtCode.Unknown), and a
     * missing connectedResult gives onConnectFailed(Int.MIN_VALUE). Statuses other than the four
     * listed notify nobody.
     */
    fun notifyGlobalConnectListeners(connection: Connection, nowConnectStatus: ConnectStatus) {
        val TAG = "$TAG.notifyGlobalConnectListeners"
        TZLog.i(TAG, StringBuilder("bgn . listeners num = ").append(globalConnectListenerList.size).append(", nowConnectStatus=").append(nowConnectStatus).append(", connection=").append(connection).toString())
        for (listener in getGlobalConnectListeners()) {
            when (nowConnectStatus) {
                ConnectStatus.Connecting -> {
                    listener.onConnecting()
                }
                ConnectStatus.ConnectSuccess -> {
                    listener.onConnected()
                }
                ConnectStatus.Disconnected -> {
                    val result: Int = connection.disconnectedResult?.result ?: Int.MIN_VALUE
                    val extCode: DisconnectedExtCode = connection.disconnectedResult?.extCode ?: DisconnectedExtCode.Unknown
                    listener.onDisConnected(result, extCode)
                }
                ConnectStatus.ConnectFailed -> {
                    val result: Int = connection.connectedResult?.result ?: Int.MIN_VALUE
                    listener.onConnectFailed(result)
                }
                else -> {}
            }
        }
        TZLog.i(TAG, StringBuilder("end . listeners num = ").append(globalConnectListenerList.size).append(", connection=").append(connection).toString())
    }

    /**
     * Duplicates are found with equals(), so registering the same listener twice leaves one entry,
     * and it is notified once per change.
     */
    fun registerGlobalConnectListener(connectListener: ConnectListener) {
        synchronized(globalConnectListenerList) {
            var exists = false
            for (listener in globalConnectListenerList) {
                if (listener == connectListener) {
                    exists = true
                }
            }
            if (!exists) {
                globalConnectListenerList.add(connectListener)
            }
        }
    }

    /**
     * Removes the first equal entry; a listener that was never registered is ignored.
     */
    fun unregisterGlobalConnectListener(connectListener: ConnectListener) {
        synchronized(globalConnectListenerList) {
            globalConnectListenerList.remove(connectListener)
        }
    }


}
