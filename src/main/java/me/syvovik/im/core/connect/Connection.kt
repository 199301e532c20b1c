/*
 * Tracks one attempt to reach a server address through the native client, from doConnect to a
 * final Disconnected state. Every state change goes through setStatus, which returns the previous
 * status so each caller acts only when it made the transition itself. As a NativeConnectCallback,
 * it takes the native results in onClientConnected and onClientDisconnected into the same state
 * machine. A 15-second timer on the main handler ends attempts that get no answer. Notifications
 * to the instance's own listener and to ConnectListenerManager's global listeners are posted to
 * the main handler rather than run on the calling thread.
 */
package me.syvovik.im.core.connect

import android.text.TextUtils
import android.util.Log
import java.util.concurrent.atomic.AtomicLong
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import me.syvovik.app.im.util.TZAsyncTaskHelper
import me.syvovik.im.core.connect.manager.ConnectListenerManager
import me.syvovik.im.core.connect.manager.ConnectionManager
import me.syvovik.im.core.connect.manager.NativeConnectCallback

class Connection(
    val ipAndPort: Pair<String, Int>,
    val connectReason: ConnectReason,
    connectListener: ConnectListener?
) : NativeConnectCallback {
    var connectListener: ConnectListener? = connectListener
        private set
    /**
     * Ids come from a counter shared by all instances and start at 0, so each connection's log tag
     * is distinct.
     */
    var id = connCount.getAndIncrement()
    var tag = "ConnectModule.Connection#$id"
    val createTime = System.currentTimeMillis()
    var startConnTime: Long = 0
        private set
    private var connectStatus: ConnectStatus = ConnectStatus.Unknown
    /**
     * Milliseconds before timeOutTask disconnects an attempt that has had no native callback.
     */
    val timeOutTime = 15 * 1000L

    private val timeOutTask = Runnable {
        TZLog.i("$tag.timeOutTask.run", "timeOut reached , call doDisconnect")
        // Int.MIN_VALUE marks a disconnect decided on the Java side, not a result code from the
        // native layer.
        doDisconnect(Int.MIN_VALUE, DisconnectedExtCode.JavaTimeoutCheck)
    }

    private fun startTimeoutTask() {
        val logTag = "$tag.startTimeoutTask"
        // Removing first keeps at most one pending timeout, even if doConnect runs again on this
        // instance.
        TZAsyncTaskHelper.get().mainHandler.removeCallbacks(timeOutTask)
        TZAsyncTaskHelper.get().mainHandler.postDelayed(timeOutTask, timeOutTime)
        TZLog.i(logTag, "posted")
    }

    private fun cancelTimeoutTask() {
        val logTag = "$tag.cancelTimeoutTask"
        TZAsyncTaskHelper.get().mainHandler.removeCallbacks(timeOutTask)
        TZLog.i(logTag, "removed")
    }

    var callNativeConnectTime = 0L
    var disconnectedResult: DisconnectedResult? = null
    var connectedResult: ConnectedResult? = null

    class ConnectedResult(
        var userId: Long,
        var serverId: Int,
        var localAddress: Long,
        var result: Int,
        var redirectServerIp: String?,
        var port: Int
    ) {
        var time = System.currentTimeMillis()
        override fun toString(): String {
            return "ConnectedResult(userId=$userId, serverId=$serverId, localAddress=$localAddress, result=$result, redirectServerIp=$redirectServerIp, port=$port, time=$time)"
        }
    }

    class DisconnectedResult(
        var result: Int,
        var extCode: DisconnectedExtCode
    ) {
        var time = System.currentTimeMillis()
        override fun toString(): String {
            return "DisconnectedResult(result=$result, extCode=$extCode, time=$time)"
        }
    }

    /**
     * Starts the attempt only if the previous status was not Connecting; a second call while
     * connecting only logs. A call from any other status, including Disconnected, moves it back to
     * Connecting.
     */
    fun doConnect() {
        val logTag = "$tag.doConnect"
        if (setStatus { ConnectStatus.Connecting } != ConnectStatus.Connecting) {
            startConnTime = System.currentTimeMillis()
            TZLog.i(logTag, "--------------connection life bgn--------------")
            TZLog.i(logTag, "bgn")
            // The listener is told later on the main thread, after the status has already changed
            // here.
            TZAsyncTaskHelper.get().mainHandler.post {
                connectListener?.onConnecting()
                ConnectListenerManager.notifyGlobalConnectListeners(
                    this,
                    ConnectStatus.Connecting
                )
            }
            // This check only logs; the connect goes ahead either way.
            if (TpClientForJNI.INSTANCE.nativeIsConnecting(TpClientForJNI.INSTANCE.getmPtr())) {
                TZLog.i(logTag, "nativeIsConnecting , why ?")
            }
            // The timer is armed before the native call, so a native connect that never calls back
            // still ends in doDisconnect.
            startTimeoutTask()
            callNativeConnectTime = System.currentTimeMillis()
            val result = TpClientForJNI.INSTANCE.nativeConnect(
                TpClientForJNI.INSTANCE.getmPtr(), ipAndPort.first,
                ipAndPort.second, 0
            )
            TZLog.i(
                logTag,
                "call nativeConnect with:$ipAndPort , result is $result"
            )
            // On a false result the timeout is dropped and the connection is disconnected at once.
            if (!result) {
                cancelTimeoutTask()
                // A failed start is reported with the same code as a timeout.
                doDisconnect(Int.MIN_VALUE, DisconnectedExtCode.JavaTimeoutCheck)
            }
            TZLog.i(logTag, "end")
        } else {
            TZLog.i(logTag, "curr connection is doing connect , ignore this call")
        }
    }

    /**
     * Only the first call that reaches Disconnected acts; later calls, such as a timeout after a
     * native disconnect, only log.
     */
    fun doDisconnect(result: Int, extCode: DisconnectedExtCode) {
        val logTag = "$tag.doDisconnect"
        if (setStatus { ConnectStatus.Disconnected } != ConnectStatus.Disconnected) {
            val stackTrace = Log.getStackTraceString(Exception("Record Connect Stacktrace"))
            disconnectedResult = DisconnectedResult(result, extCode)
            TZLog.i(logTag, "stackTrace:\n--bgn\n\n$stackTrace\n--end")
            // Native disconnect and listener calls happen only when this is entry 0 of
            // ConnectionManager's history, which the log calls the current connection; any other
            // instance just records its result.
            if (ConnectionManager.getHistoryConn(0) == this) {
                TZLog.i(logTag, "I am THE CURR CONN, do call nativeDisconnect")
                TpClientForJNI.INSTANCE.nativeDisconnect(TpClientForJNI.INSTANCE.getmPtr())
                TZAsyncTaskHelper.get().mainHandler.post {
                    connectListener?.onDisConnected(result, extCode)
                    ConnectListenerManager.notifyGlobalConnectListeners(
                        this,
                        ConnectStatus.Disconnected
                    )
                }
                TZLog.i(logTag, "steady-state : $this)")
                TZLog.i(logTag, "--------------connection life end--------------")
            } else {
                TZLog.i(logTag, "I am not THE CURR CONN, OVER!")
                TZLog.i(logTag, "steady-state : $this)")
                TZLog.i(logTag, "--------------connection life end(11)--------------")
            }
        } else {
            TZLog.i(logTag, "already Disconnected , ignore this call .")
            TZLog.i(logTag, "steady-state : $this)")
            TZLog.i(logTag, "--------------connection life end(12)--------------")
        }
    }

    /**
     * The lambda runs inside the lock, so it can read connectStatus safely and choose the next
     * status from it. The lock is the ConnectStatus class object, shared by every Connection.
     * Returns the status before the call: for example, from Connecting, setStatus { Connecting }
     * returns Connecting and changes nothing, while setStatus { Disconnected } returns Connecting
     * and sets Disconnected.
     */
    fun setStatus(newStatusFun: () -> ConnectStatus): ConnectStatus {
        val logTag = "$tag.setStatus"
        val currStatus = synchronized(ConnectStatus::class) {
            val prevStatus = this.connectStatus
            val newStatus = newStatusFun()
            if (this.connectStatus == newStatus) {
                TZLog.i(logTag, "currStatus:${this.connectStatus} , ignore this call")
            } else {
                TZLog.i(logTag, "${this.connectStatus} -> $newStatus")
                this.connectStatus = newStatus
            }
            prevStatus
        }
        return currStatus
    }

    fun getStatus(): ConnectStatus {
        return synchronized(ConnectStatus::class) {
            connectStatus
        }
    }

    val isConnected: Boolean
        get() = getStatus() == ConnectStatus.ConnectSuccess
    val isConnecting: Boolean
        get() = getStatus() == ConnectStatus.Connecting

    /**
     * True while the attempt is in progress or connected; the redirect, failed and disconnected
     * states all count as not working.
     */
    val isConnectionWorking: Boolean
        get() = getStatus() in setOf(ConnectStatus.ConnectSuccess, ConnectStatus.Connecting)
    val isDisconnected: Boolean
        get() = getStatus() == ConnectStatus.Disconnected

    /**
     * Compares host string and port of the two pairs.
     */
    fun isSameTarget(ipAndPort: Pair<String, Int>): Boolean {
        return this.ipAndPort.first == ipAndPort.first && this.ipAndPort.second == ipAndPort.second
    }

    override fun onClientConnected(
        userId: Long,
        serverId: Int,
        localAddress: Long,
        result: Int,
        redirectServerIp: String?,
        port: Int
    ) {
        val logTag = "$tag.onClientConnected"
        TZLog.i(logTag, "bgn")
        // Any native answer stops the timer, whatever the result.
        cancelTimeoutTask()
        connectedResult = ConnectedResult(
            userId,
            serverId,
            localAddress,
            result,
            redirectServerIp, port
        )
        TZLog.i(logTag, "connectedResult=$connectedResult")

        setStatus {
            // A connection already ended, for example by the timeout, stays Disconnected even if a
            // late success arrives.
            if (connectStatus == ConnectStatus.Disconnected) {
                ConnectStatus.Disconnected
            } else if (result == 0) {
                ConnectStatus.ConnectSuccess
            } else if (result == 10 || result == 15) {
                //redirect
                if (!TextUtils.isEmpty(redirectServerIp)) {
                    ConnectStatus.Redirected
                } else {
                    ConnectStatus.RedirectFailed
                }
            } else {
                ConnectStatus.ConnectFailed
            }
        }
        // Status is read again under a new lock, and only success and failure notify listeners. A
        // result of 10 with an empty redirectServerIp gives RedirectFailed, which like Redirected
        // and Disconnected is only logged.
        when (getStatus()) {
            ConnectStatus.ConnectSuccess -> {
                TZLog.i(logTag, "steady-state : $this")
                TZLog.i(logTag, "--------------connection life living--------------")
                TZAsyncTaskHelper.get().mainHandler.post {
                    connectListener?.onConnected()
                    ConnectListenerManager.notifyGlobalConnectListeners(
                        this,
                        ConnectStatus.ConnectSuccess
                    )
                }
            }
            ConnectStatus.ConnectFailed -> {
                TZLog.i(logTag, "steady-state : $this")
                TZLog.i(logTag, "--------------connection life end--------------")
                TZAsyncTaskHelper.get().mainHandler.post {
                    connectListener?.onConnectFailed(result)
                    ConnectListenerManager.notifyGlobalConnectListeners(
                        this,
                        ConnectStatus.ConnectFailed
                    )
                }
            }
            else -> {
                TZLog.i(logTag, "steady-state : $this")
                TZLog.i(logTag, "--------------connection life end(01)--------------")
            }
        }

        TZLog.i(logTag, "end")
    }

    /**
     * The native side's disconnect goes through the same doDisconnect path, so it is ignored if
     * the connection has already ended.
     */
    override fun onClientDisconnected(result: Int) {
        val logTag = "$tag.onClientDisconnected"
        TZLog.i(logTag, "bgn")
        cancelTimeoutTask()
        doDisconnect(result, DisconnectedExtCode.CppSocketCallback)
        TZLog.i(logTag, "end")
    }


    override fun toString(): String {
        // This locks on the instance, not on the ConnectStatus class that setStatus uses.
        synchronized(this) {
            return "Connection(id=$id, time=$createTime, startConnTime=$startConnTime, ipAndPort=$ipAndPort, connectReason=$connectReason, connectStatus=$connectStatus, disconnectedResult=$disconnectedResult, connectedResult=$connectedResult, callNativeConnectTime=$callNativeConnectTime)"
        }
    }

    companion object {
        /**
         * Shared by all instances and atomic, so ids stay unique across threads.
         */
        private val connCount = AtomicLong(0)
    }
}
