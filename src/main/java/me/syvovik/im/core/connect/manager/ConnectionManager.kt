/*
 * Turns connect and disconnect requests into Connection objects and tracks them in two histories.
 * cachedRequestQueue records every request the builder accepts; handledRequestQueue records those
 * that became the current connection. reqConnect resolves an address, either given or obtained
 * from a native ping, and enqueueRequest decides whether the new request replaces the current
 * connection before starting it with doConnect. Native connect and disconnect callbacks are
 * forwarded to the newest handled connection, and redirect results start a new request.
 * getBestReConn picks a reconnect candidate from both histories.
 */
package me.syvovik.im.core.connect.manager

import java.util.concurrent.atomic.AtomicLong

import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.PingResult
import me.syvovik.app.im.tp.TpClientForJNI
import me.syvovik.im.core.connect.ConnectListener
import me.syvovik.im.core.connect.ConnectReason
import me.syvovik.im.core.connect.Connection
import me.syvovik.im.core.connect.Connector
import me.syvovik.im.core.connect.DisconnectedExtCode

object ConnectionManager {

    private var TAG = "ConnectModule.ConnectionManager"

    /**
     * Used only to number reqConnect calls in log tags, so calls that interleave can be told
     * apart.
     */
    private val reqConnectCount = AtomicLong(0)

    /**
     * Its last entry is what native callbacks, reqDisconnect and enqueueRequest treat as the
     * current connection.
     */
    private var handledRequestQueue: ConnectionQueue = ConnectionQueue("handledRequestQueue")

    /**
     * Also holds requests that never became current; getBestReConn searches it for PingResponse
     * requests.
     */
    private val cachedRequestQueue = ConnectionQueue("cachedRequestQueue")

    private val nativeConnectCallback = object : TpClientForJNI.SimpleNativeCallback() {

        // The current connection is told about the result first, before any redirect request is
        // built from the same callback.
        override fun onClientConnected(userId: Long, serverId: Int, localAddress: Long, result: Int, redirectServerIp: String?, port: Int) {
            TZLog.i("$TAG.onClientConnected", "userId=$userId serverId=$serverId localAddress=$localAddress result=$result redirectServerIp=$redirectServerIp port=$port")
            val currConn = handledRequestQueue.last()
            currConn?.onClientConnected(userId, serverId, localAddress, result, redirectServerIp, port)
            // results 10 and 15 carry a redirect address; follow it when one was given
            when (result) {
                10, 15 -> {
                    if (!redirectServerIp.isNullOrEmpty()) {
                        reqConnect(Pair(redirectServerIp, port), ConnectReason.Redirect)
                    }
                }
            }
        }

        override fun onClientDisconnected(result: Int) {
            TZLog.i("$TAG.onClientDisconnected", "result=$result")
            val currConn = handledRequestQueue.last()
            currConn?.onClientDisconnected(result)
        }
    }

    /**
     * Registration runs on first access to ConnectionManager, so native callbacks are forwarded
     * only after something touches this object.
     */
    init {
        TpClientForJNI.INSTANCE.addNativeCallback(nativeConnectCallback)
    }

    private fun enqueueRequest(ipAndPort: Pair<String, Int>, reason: ConnectReason, listener: ConnectListener?) {
        val TAG = "$TAG.enqueueRequest"

        // When Connector.requestBuilder is set, it receives the current handled connection and the
        // fresh request, and may return a replacement or null to drop the request.
        var newRequest: Connection? = Connection(ipAndPort, reason, listener)
        if (Connector.requestBuilder != null) {
            val requestBuilder = Connector.requestBuilder!!
            newRequest = requestBuilder(handledRequestQueue.last(), newRequest, ipAndPort, reason, listener)
        }
        if (newRequest == null) {
            TZLog.i(TAG, "newRequest is null")
            return
        }

        cachedRequestQueue.add(newRequest)

        val lastConn = handledRequestQueue.last()

        TZLog.i(TAG, "lastConn=$lastConn")

        // With a working current connection, only the Redirect and Specified reasons disconnect it
        // (extCode CppStrategyRedirect or JavaSpecifiedIpAndPort) and make the new request
        // current. Any other reason keeps the working connection, and the new request stays only
        // in cachedRequestQueue. With nothing working, the new request becomes current.
        if (lastConn != null && lastConn.isConnectionWorking) {
            when (reason) {
                ConnectReason.Redirect -> {
                    lastConn.doDisconnect(Int.MIN_VALUE, DisconnectedExtCode.CppStrategyRedirect)
                    handledRequestQueue.add(newRequest)
                    TZLog.i(TAG, "branch b")
                }
                ConnectReason.Specified -> {
                    lastConn.doDisconnect(Int.MIN_VALUE, DisconnectedExtCode.JavaSpecifiedIpAndPort)
                    handledRequestQueue.add(newRequest)
                    TZLog.i(TAG, "branch c")
                }
                else -> {}
            }
        } else {
            handledRequestQueue.add(newRequest)
            TZLog.i(TAG, "branch a")
        }

        // In the other-reason case this is still the old working connection, so doConnect is
        // skipped. After a disconnect, doConnect runs only if isConnectionWorking is false for the
        // new request.
        val currConn = handledRequestQueue.last()

        TZLog.i(TAG, "currConn=$currConn")

        if (currConn != null) {
            if (currConn.isConnectionWorking) {
                TZLog.i(TAG, "currConn.isConnectionWorking() return true , will not call currConn.doConnect().")
            } else {
                TZLog.i(TAG, "currConn.isConnectionWorking() return false, so we call currConn.doConnect().")
                currConn.doConnect()
            }
        } else {
            TZLog.i(TAG, "currConn is null , why ?")
        }
    }

    /**
     * Example: if the newest handled connection with result 0 was created at 500 and the newest
     * PingResponse request at 700, the ping one is returned. On ties the handled one wins. If
     * neither exists, both times count as 0 and null is returned.
     */
    fun getBestReConn(): Connection? {
        val TAG = "$TAG.getBestReConn"

        var lastHandled: Connection? = null
        for (connection in handledRequestQueue.getNowList().asReversed()) {
            // A connection with no connectedResult counts as Int.MIN_VALUE, so only a recorded
            // result of 0 qualifies.
            if ((connection?.connectedResult?.result ?: Int.MIN_VALUE) == 0) {
                lastHandled = connection
                break
            }
        }

        var lastPingResponse: Connection? = null
        for (connection in cachedRequestQueue.getNowList().asReversed()) {
            if (connection?.connectReason == ConnectReason.PingResponse) {
                lastPingResponse = connection
                break
            }
        }

        var rtn: Connection? = if ((lastHandled?.createTime ?: 0L) >= (lastPingResponse?.createTime ?: 0L)) lastHandled
        else lastPingResponse

        TZLog.i(TAG, "optional conn \uff1a\nlastHandled=${lastHandled}\nlastPingResponse=${lastPingResponse}\nrtn=${rtn}")

        return rtn
    }

    /**
     * i counts back from the newest entry: 0 is the newest, 1 the one before it. Out of range
     * gives null.
     */
    fun getHistoryConn(i: Int): Connection? {
        return handledRequestQueue.getHistory(i)
    }

    fun getHistoryReq(i: Int): Connection? {
        return cachedRequestQueue.getHistory(i)
    }

    /**
     * With no address, or when isStrategyPingResponse is true, the target comes from nativePing,
     * which is passed the newest handled connection's address. Only result 0 with a non-empty
     * server address enqueues a request. Any Throwable from the ping or from enqueueing is logged
     * and swallowed, so callers get no error signal.
     */
    fun reqConnect(ipAndPort: Pair<String, Int>?, connectReason: ConnectReason, isStrategyPingResponse: Boolean = false, listener: ConnectListener? = null) {
        val TAG = "$TAG.reqConnect#${reqConnectCount.incrementAndGet()}"

        TZLog.i(TAG, "bgn ($ipAndPort, $connectReason, $isStrategyPingResponse, $listener)")

        if (ipAndPort == null || isStrategyPingResponse) {
            try {
                val lastConn = getHistoryConn(0)
                val last_ip = lastConn?.ipAndPort?.first ?: ""
                val last_port = lastConn?.ipAndPort?.second ?: 0
                val pingResult: PingResult = TpClientForJNI.INSTANCE.nativePing(TpClientForJNI.INSTANCE.getmPtr(), 12000, last_ip, last_port)
                TZLog.i(TAG, "pingResult : result=${pingResult.result} serverAddress=${pingResult.serverAddress} port=${pingResult.port}")
                if (pingResult.result == 0 && !pingResult.serverAddress.isNullOrEmpty()) {
                    enqueueRequest(Pair(pingResult.serverAddress, pingResult.port), connectReason, listener)
                } else {
                    TZLog.i(TAG, "pingResult has no immediate result .")
                }
            } catch (e: Throwable) {
                TZLog.i(TAG, StringBuilder("error=").append(e.message).toString())
            }
        } else {
            try {
                enqueueRequest(ipAndPort, connectReason, listener)
            } catch (e: Throwable) {
                TZLog.i(TAG, StringBuilder("error=").append(e.message).toString())
            }
        }

        TZLog.i(TAG, "end")
    }

    /**
     * Acts only on the newest handled connection; with an empty history it does nothing.
     */
    fun reqDisconnect(result: Int, extCode: DisconnectedExtCode) {
        val currConn = handledRequestQueue.last()
        currConn?.doDisconnect(result, extCode)
    }


}
