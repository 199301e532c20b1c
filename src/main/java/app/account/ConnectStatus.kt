package app.account

/**
 * Values of ConnectionManager2.connectStatus set by the account's connect listener. 1 is the
 * manager's initial (not connected) state; TpClientManager moves 2 to 3 when connecting times out.
 */
object ConnectStatus {
    const val DISCONNECTED = 1
    const val CONNECTING = 2
    const val CONNECT_FAILED = 3
    const val CONNECTED = 4
}
