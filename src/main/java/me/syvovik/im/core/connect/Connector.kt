/*
 * Wraps a shared ConnectionManager to start, stop and query one server connection, and on first
 * use sets up automatic behaviour around it. startConnect checks for a network and a prohibit flag
 * before each request. A stored tester address overrides the caller's, and the request carries a
 * listener that reports the caller's stack trace once connecting begins. The init block hooks
 * native callbacks: ping replies trigger reconnects and matching REST replies go to DtHttpUtil. It
 * also adds global listeners for tracking and for two retry tasks, and follows connectivity
 * changes; the retry tasks share a main-thread Handler and coordinate through flags kept in
 * RtProperties.
 */
package me.syvovik.im.core.connect

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.dt.client.android.analytics.DTEvent
import me.syvovik.app.im.datatype.DTCommonRestCallResponse
import me.syvovik.app.im.datatype.DTRestCallBase
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import me.syvovik.app.im.tracker.DTTracker
import me.syvovik.im.core.RtProperties
import me.syvovik.im.core.connect.manager.ConnectListenerManager
import me.syvovik.im.core.connect.manager.ConnectionManager
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.SealRestCallTypePool

/**
 *
 * 类用途: 连接相关的封装
 */
object Connector {
    /**
     * Prefix for every log tag here and for both event action types below.
     */
    private const val file_tag = "ConnectModule.Connector"
    private const val CONNECT_ACTION_TYPE = "${file_tag}.Connect"
    private const val DISCONNECT_ACTION_TYPE = "${file_tag}.DisConnect"
    /**
     * Bound to the main looper, so every run of both retry tasks happens on the main thread, one
     * at a time, never concurrently.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Every request and status query goes through this manager; the status queries below all read
     * its history entry 0.
     */
    private var cm: ConnectionManager = ConnectionManager
    var requestBuilder: ((fromInner: Connection?, failOnInner: Connection?, ipAndPort: Pair<String, Int>, ConnectReason, connectListener: ConnectListener?) -> Connection?)? =
        null

    /**
     * 是否状态为阿联酋用户
     */
    var isUaeUserState: (() -> Boolean)? = null
    var forceProhibitConnect: (() -> Boolean)? = null
    /**
     * Sends a connect request unless connectPrepare refuses. A null ipAndPort is passed to the
     * manager as it is, a null reason becomes ConnectReason.Default, and needPing is forwarded
     * unchanged.
     */
    fun startConnect(
        ipAndPort: Pair<String, Int>? = null,
        connectReason: ConnectReason? = null,
        needPing: Boolean = false
    ) {
        TZLog.i(
            "$file_tag.startConnect",
            "bgn : ipAndPort=$ipAndPort connectReason=${connectReason} needPing=$needPing "
        )
        // The checks run first, so a refused call sends no request and records no stack trace.
        if (!connectPrepare()) return
        // Captured at the caller's point but only sent as an event if this request's listener
        // later receives onConnecting.
        val stackTrace = Log.getStackTraceString(Exception("Record Connect Stacktrace"))

        var testerIpAndPort: Pair<String, Int>? = null
        // A non-empty stored tester address wins over the arguments. For example, stored "host"
        // with caller pair ("x", 80) requests ("host", 443) with reason Specified; the caller's
        // reason is dropped but needPing is kept.
        val lastTestServerAddr = MMKVForConnectModule.lastTesterSelectedServerAddr
        if (lastTestServerAddr.isNotEmpty()) {
            TZLog.i(
                "$file_tag.startConnect",
                "Tester last selected server address is not empty, use it : $lastTestServerAddr"
            )
            testerIpAndPort = Pair(lastTestServerAddr, 443)
        }
        // Per-request listener: only onConnecting acts, and the other three callbacks are empty.
        val connectListener =
            object : ConnectListener {
                override fun onConnecting() {
                    DTEvent.event(
                        "Stacktrace",
                        CONNECT_ACTION_TYPE,
                        stackTrace
                    )
                }

                override fun onConnected() {

                }

                override fun onConnectFailed(errCode: Int) {

                }

                override fun onDisConnected(
                    errCode: Int,
                    disconnectedExtCode: DisconnectedExtCode
                ) {

                }
            }
        if (null != testerIpAndPort) {
            cm.reqConnect(
                testerIpAndPort,
                ConnectReason.Specified,
                needPing,
                connectListener
            )
            // Returning here keeps the caller's address from also being requested.
            return
        }
        cm.reqConnect(
            ipAndPort,
            connectReason ?: ConnectReason.Default,
            needPing,
            connectListener
        )
    }

    /**
     * Returns false when there is no network or when the package-level forceProhibitConnect()
     * returns true. Both checks run and log even if the first already failed, and the final result
     * is logged.
     */
    private fun connectPrepare(): Boolean {
        // Logs a first-connect line only when setIfNotExist returns true for this key.
        if (RtProperties.setIfNotExist("$file_tag.connectPrepare isFirstConnect", true)) {
            TZLog.i("$file_tag.connectPrepare", "this is the first connect")
        }
        var result = true
        val hasNetwork: Boolean = NetworkMonitor.INSTANCE.hasNetwork()
        if (!hasNetwork) {
            TZLog.i("$file_tag.connectPrepare", "no network")
            result = false
        }
        if (me.syvovik.im.core.connect.forceProhibitConnect()) {
            result = false
            TZLog.i(
                "$file_tag.connectPrepare",
                "forceProhibitConnect, so this connect will not be done"
            )
        }
        TZLog.i("$file_tag.connectPrepare", "return $result")
        return result
    }

    /**
     * Records a stack-trace event, then asks the manager to disconnect with code 4 and
     * JavaCallDisconnect. That ext code does not start the disconnect retry task, which reacts
     * only to JavaTimeoutCheck and CppSocketCallback.
     */
    fun disConnect() {
        DTEvent.event(
            "Stacktrace",
            DISCONNECT_ACTION_TYPE,
            Log.getStackTraceString(Exception("Record Disconnect Stacktrace"))
        )
        cm.reqDisconnect(
            4,
            DisconnectedExtCode.JavaCallDisconnect
        )
    }

    /**
     * Listeners added here are global in ConnectListenerManager, unlike the per-request listener
     * built in startConnect; init registers its tracking and retry listeners this way.
     */
    fun addConnectListener(connectListener: ConnectListener) {
        ConnectListenerManager.registerGlobalConnectListener(
            connectListener
        )
    }

    fun removeConnectListener(connectListener: ConnectListener) {
        ConnectListenerManager.unregisterGlobalConnectListener(
            connectListener
        )
    }

    /**
     * Each status query reads history entry 0 and falls back when it is missing: empty ip, port 0,
     * not connected, not connecting.
     */
    fun currentConnectServerIp(): String {
        return cm.getHistoryConn(
            0
        )?.ipAndPort?.first ?: ""
    }

    fun currentConnectServerPort(): Int {
        return cm.getHistoryConn(
            0
        )?.ipAndPort?.second ?: 0
    }

    fun isConnected(): Boolean {
        return cm.getHistoryConn(
            0
        )?.isConnected ?: false
    }

    fun isConnecting(): Boolean {
        return cm.getHistoryConn(
            0
        )?.isConnecting ?: false
    }

    /**
     * Defaults to true, so with no history the state reads disconnected while isConnected and
     * isConnecting read false.
     */
    fun isDisconnected(): Boolean {
        return cm.getHistoryConn(
            0
        )?.isDisconnected ?: true
    }


    /**
     * Runs once, on first access to Connector, so the receiver, native callbacks and listeners
     * below are registered a single time.
     */
    init {
        TpClientForJNI.INSTANCE.applicationContext.registerReceiver(
            NetWorkChangeReceiverForConnect(),
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        // 注册接口请求返回后的监听器
        TpClientForJNI.INSTANCE.addNativeCallback(object : TpClientForJNI.SimpleNativeCallback() {
            override fun onRestCallResponse(errorCode: Int, response: DTRestCallBase?) {
                // Only DTCommonRestCallResponse objects with error code 2304 whose commandTag is
                // in SealRestCallTypePool are forwarded; every other response is ignored here.
                if (2304 == errorCode
                    && response is DTCommonRestCallResponse
                ) {
                    if (SealRestCallTypePool.restCallTypes.contains(response.commandTag)) {
                        DtHttpUtil.onEdgeRequestResponse(
                            response.commandTag,
                            response.responseData,
                            response.commandCookie
                        )
                    }
                }
            }
        })
        // ping 返回后按返回的服务器地址重新连接
        TpClientForJNI.INSTANCE.addNativeCallback(object : TpClientForJNI.SimpleNativeCallback() {
            override fun onPingRespond(
                errCode: Int,
                pingRequestId: Int,
                serverAddr: String?,
                port: Int,
                IPtoISOCountryCode: String?
            ) {
                TZLog.i(
                    "$file_tag.onPingRespond",
                    "errCode=$errCode pingRequestId=$pingRequestId serverAddr=$serverAddr port=$port IPtoISOCountryCode=$IPtoISOCountryCode "
                )
                // A negative errCode of -99 does nothing; any other negative code reconnects with
                // a null address and reason PingResponse, without ping.
                if (errCode < 0) {
                    when (errCode) {
                        -99 -> {
                            // 该错误码不触发重连
                        }
                        else -> {
                            startConnect(
                                null,
                                ConnectReason.PingResponse,
                                false
                            )
                        }
                    }
                } else {
                    // A null country code is stored as an empty string.
                    MMKVForConnectModule.ipToIsoCountryCode = IPtoISOCountryCode ?: ""
                    // A successful ping without a usable address reconnects the same way a failure
                    // does. For example, serverAddr "" or port 0 gives a null address, while
                    // ("host", 8080) is passed through as the target.
                    if (serverAddr.isNullOrEmpty() || port == 0) {
                        startConnect(
                            null,
                            ConnectReason.PingResponse,
                            false
                        )
                    } else {
                        startConnect(
                            Pair(serverAddr, port),
                            ConnectReason.PingResponse,
                            false
                        )
                    }
                }
            }
        })
        // 连接状态打点
        addConnectListener(object : ConnectListener {
            // Sends a user_connect action with the current ip, then one of two RTC_SSL events
            // chosen by isUaeState().
            override fun onConnecting() {
                DTTracker.getInstance()
                    .sendActionWithProgramAction2(
                        "dt_connect",
                        "user_connect",
                        cm.getHistoryConn(0)?.ipAndPort?.first
                    )

                if (isUaeState()) {
                    DTTracker.getInstance().sendEventV2(
                        "RTC_SSL",
                        "start_connect_uae_user_server_address_and_port",
                        connectIPAndPortUpdateLog(),
                        0
                    )
                } else {
                    DTTracker.getInstance().sendEventV2(
                        "RTC_SSL",
                        "start_connect_normal_user_server_address_and_port",
                        connectIPAndPortUpdateLog(),
                        0
                    )
                }
            }

            // Builds "previous ip : port -> current ip : port" from history entries 1 and 0; a
            // missing entry prints as "null : null".
            fun connectIPAndPortUpdateLog(): String {
                return "${cm.getHistoryConn(1)?.ipAndPort?.first} : ${cm.getHistoryConn(1)?.ipAndPort?.second}" +
                        " -> ${cm.getHistoryConn(0)?.ipAndPort?.first} : ${cm.getHistoryConn(0)?.ipAndPort?.second}"
            }

            override fun onConnected() {
                if (isUaeState()) {
                    DTTracker.getInstance().sendEventV2(
                        "RTC_SSL",
                        "connect_success_uae_user_server_address_and_port",
                        connectIPAndPortUpdateLog(),
                        0
                    )
                } else {
                    DTTracker.getInstance().sendEventV2(
                        "RTC_SSL",
                        "connect_success_normal_user_server_address_and_port",
                        connectIPAndPortUpdateLog(),
                        0
                    )
                }
            }

            override fun onConnectFailed(errCode: Int) {
                // Read before the RTC_SSL event and reported as "ip:port" in a separate
                // connection_failed event; with no history this is "null:null".
                val ip: String? = cm.getHistoryConn(0)?.ipAndPort?.first
                val port: Int? = cm.getHistoryConn(0)?.ipAndPort?.second
                if (isUaeState()) {
                    DTTracker.getInstance().sendEventV2(
                        "RTC_SSL",
                        "connection_failed_uae_user_server_address_and_port",
                        connectIPAndPortUpdateLog(),
                        0
                    )
                } else {
                    DTTracker.getInstance().sendEventV2(
                        "RTC_SSL",
                        "connection_failed_normal_user_server_address_and_port",
                        connectIPAndPortUpdateLog(),
                        0
                    )
                }
                DTTracker.getInstance()
                    .sendEvent("connection", "connection_failed", "$ip:$port",
                        0)
            }

            override fun onDisConnected(
                errCode: Int,
                disconnectedExtCode: DisconnectedExtCode
            ) {
                // Reports the disconnect error code and the ip of history entry 0, which may print
                // as null.
                DTTracker.getInstance().sendActionWithServerResponse2(
                    "dt_connect",
                    "onClientDisconnected",
                    "result:$errCode",
                    "connectingServerAddr:${cm.getHistoryConn(0)?.ipAndPort?.first}"
                )
            }
        })
        // 连接失败或断开后的自动重连
        addConnectListener(object : ConnectListener {
            // After a connect failure, retries every 300 ms toward history entry 0's address with
            // a ping, until connected, stopped or the limit is hit.
            private val reconnectTask4ConnectFailed = object : Runnable {
                var tryTimes = 0
                var tryTimesLimit = 10
                var tryIntervalTime = 300L
                var tag = "$file_tag.reconnectTask4ConnectFailed"
                override fun run() {
                    // The limit flag persists until onConnected removes it, so after the limit
                    // every later failure stops this task at its first run.
                    if (RtProperties.contains(flag_reconnectTask4ConnectFailed_reach_limit)) {
                        TZLog.i(
                            tag,
                            "task over cause flag_reconnectTask4ConnectFailed_reach_limit was set"
                        )
                        stop()
                        return
                    }
                    if (!RtProperties.contains(reconnectTask4ConnectFailed_runningFlag)) {
                        TZLog.i(
                            tag,
                            "task over cause no reconnectTask4ConnectFailed_runningFlag set"
                        )
                        stop()
                        return
                    }
                    // Waits while a connect is in flight without counting a try; in this task the
                    // wait comes before the limit check.
                    if (isConnecting()) {
                        TZLog.i(tag, "cause isConnecting() rtn true, so we delay this try")
                        handler.removeCallbacks(this)
                        handler.postDelayed(this, tryIntervalTime)
                        return
                    }
                    TZLog.i(tag, "Try :${tryTimes + 1}")
                    try {
                        // tryTimes starts at 0 and rises by one per startConnect. With limit 10,
                        // the run where tryTimes is 9 (9+1=10) sets the flag instead of
                        // connecting, so at most 9 attempts are made.
                        if ((tryTimes + 1) % tryTimesLimit == 0) {
                            TZLog.i(tag, "reach limit , over !")
                            RtProperties.put(
                                flag_reconnectTask4ConnectFailed_reach_limit,
                                true
                            )
                            stop()
                            return
                        }
                        if (!isConnected()) {
                            TZLog.i(
                                tag,
                                "isConnected() return false , so we call startConnect with last used ip-port"
                            )
                            // History entry 0 may be absent, in which case a null address is
                            // passed.
                            startConnect(
                                cm.getHistoryConn(0)?.ipAndPort,
                                ConnectReason.Default,
                                true
                            )
                            tryTimes++
                            handler.removeCallbacks(this)
                            handler.postDelayed(this, tryIntervalTime)
                        } else {
                            TZLog.i(tag, "isConnected() return true , so we stop reconnect")
                            stop()
                        }
                    } catch (e: Throwable) {
                        // Any throwable during a try ends the task instead of escaping onto the
                        // main thread.
                        TZLog.i(tag, "${e.message}")
                        stop()
                    }
                }

                // Sets the running flag and stops the disconnect task if its flag is present. It
                // then reposts this run, and removeCallbacks first keeps only one pending copy.
                fun start() {
                    RtProperties.put(reconnectTask4ConnectFailed_runningFlag, true)
                    if (RtProperties.contains(reconnectTask4Disconnect_runningFlag)) {
                        reconnectTask4Disconnect.stop()
                    }
                    handler.removeCallbacks(this)
                    handler.post(this)
                    TZLog.i(tag, "started")
                }

                fun stop() {
                    // Rounds tryTimes down to a multiple of tryTimesLimit. Counts here stay below
                    // 10, so 7 becomes 0 and the next start counts afresh.
                    tryTimes -= (tryTimes % tryTimesLimit)
                    handler.removeCallbacks(this)
                    RtProperties.rmv(reconnectTask4ConnectFailed_runningFlag)
                    TZLog.i(tag, "stopped")
                }

            }
            private val reconnectTask4ConnectFailed_runningFlag =
                "reconnectTask4ConnectFailed_runningFlag"
            private val flag_reconnectTask4ConnectFailed_reach_limit =
                "flag_reconnectTask4ConnectFailed_reach_limit"
            private val flag_reconnectTask4Disconnect_reach_limit =
                "flag_reconnectTask4Disconnect_reach_limit"
            // Same retry scheme for unexpected disconnects, but it targets cm.getBestReConn() and
            // gives way to the connect-failed task.
            private val reconnectTask4Disconnect = object : Runnable {
                var tryTimes = 0
                var tryTimesLimit = 10
                var tryIntervalTime = 300L
                var tag = "$file_tag.reconnectTask4Disconnect"
                override fun run() {
                    if (RtProperties.contains(flag_reconnectTask4Disconnect_reach_limit)) {
                        TZLog.i(
                            tag,
                            "task over cause flag_reconnectTask4Disconnect_reach_limit was set"
                        )
                        stop()
                        return
                    }
                    if (!RtProperties.contains(reconnectTask4Disconnect_runningFlag)) {
                        TZLog.i(tag, "task over cause no reconnectTask4Disconnect_runningFlag set")
                        stop()
                        return
                    }
                    // Checked on each run, so a connect-failed task started later also ends this
                    // one at its next run, besides its start() stopping it directly.
                    if (RtProperties.contains(reconnectTask4ConnectFailed_runningFlag)) {
                        TZLog.i(
                            tag,
                            "task cancel cause reconnectTask4ConnectFailed_runningFlag exist"
                        )
                        stop()
                        return
                    }
                    TZLog.i(tag, "Try :${tryTimes + 1}")
                    try {
                        // Same counting as the other task: the run at tryTimes 9 sets the limit
                        // flag. Here this check comes before the isConnecting wait.
                        if ((tryTimes + 1) % tryTimesLimit == 0) {
                            TZLog.i(tag, "reach limit , over !")
                            RtProperties.put(
                                flag_reconnectTask4Disconnect_reach_limit,
                                true
                            )
                            stop()
                            return
                        }
                        if (isConnecting()) {
                            TZLog.i(tag, "cause isConnecting() rtn true, so we delay this try")
                            handler.removeCallbacks(this)
                            handler.postDelayed(this, tryIntervalTime)
                            return
                        }
                        if (!isConnected()) {
                            TZLog.i(tag, "isConnected() return false , so we call startConnect")
                            startConnect(
                                cm.getBestReConn()?.ipAndPort,
                                ConnectReason.Default,
                                true
                            )
                            tryTimes++
                            handler.removeCallbacks(this)
                            handler.postDelayed(this, tryIntervalTime)
                        } else {
                            TZLog.i(tag, "isConnected() return true , so we stop reconnect")
                            stop()
                        }
                    } catch (e: Throwable) {
                        TZLog.i(tag, "${e.message}")
                        stop()
                    }
                }

                // Unlike the connect-failed task's start, this does not stop the other task.
                fun start() {
                    RtProperties.put(reconnectTask4Disconnect_runningFlag, true)
                    handler.removeCallbacks(this)
                    handler.post(this)
                    TZLog.i(tag, "started")
                }

                fun stop() {
                    tryTimes -= (tryTimes % tryTimesLimit)
                    handler.removeCallbacks(this)
                    RtProperties.rmv(reconnectTask4Disconnect_runningFlag)
                    TZLog.i(tag, "stopped")
                }

            }
            private val reconnectTask4Disconnect_runningFlag =
                "reconnectTask4Disconnect_runningFlag"

            // Each failure restarts the task even when it is already running; start reposts rather
            // than adding a second pending run.
            override fun onConnectFailed(errCode: Int) {
                reconnectTask4ConnectFailed.start()
            }

            // Clears both limit flags so later failures or disconnects can retry again; the
            // tryTimes counters are left as they are.
            override fun onConnected() {
                RtProperties.rmv(flag_reconnectTask4Disconnect_reach_limit)
                RtProperties.rmv(flag_reconnectTask4ConnectFailed_reach_limit)
            }

            override fun onDisConnected(
                errCode: Int,
                disconnectedExtCode: DisconnectedExtCode
            ) {
                // Only these two ext codes start a retry; a disconnect made through disConnect()
                // uses JavaCallDisconnect and does not.
                if (disconnectedExtCode == DisconnectedExtCode.JavaTimeoutCheck
                    || disconnectedExtCode == DisconnectedExtCode.CppSocketCallback
                ) {
                    reconnectTask4Disconnect.start()
                }
            }

            override fun onConnecting() {
            }
        })
        // When a connected network appears and no connection is connected, connects to
        // cm.getBestReConn() without ping. When the network is lost while still connected, calls
        // disConnect.
        NetworkMonitor.INSTANCE
            .registerOnConnectivityChangeListener(object : OnConnectivityChangeListener {
                override fun onConnectivityChange(
                    newNetwork: NetworkSnapshot,
                    lastNetwork: NetworkSnapshot?
                ) {
                    if (newNetwork.isConnected) {
                        if (!isConnected()) {
                            TZLog.i(
                                "$file_tag",
                                "network available , but we don't have a connected connection , so we call startConnect"
                            )
                            startConnect(
                                cm.getBestReConn()?.ipAndPort,
                                ConnectReason.Default,
                                false
                            )
                        }
                    } else {
                        if (isConnected()) {
                            TZLog.i(
                                "$file_tag",
                                "network not available , but we still have a connected connection , so we call disConnect"
                            )
                            disConnect()
                        }
                    }
                }
            })
    }

}
