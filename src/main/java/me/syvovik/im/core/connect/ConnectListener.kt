/*
 * Callbacks a Connection posts on the main handler as its attempt changes state.
 */
package me.syvovik.im.core.connect

interface ConnectListener {
    fun onConnecting()
    fun onConnected()
    fun onDisConnected(result: Int, extCode: DisconnectedExtCode)
    fun onConnectFailed(failedCode: Int)
}
