/*
 * Mirrors the IM layer's connection events into the shared ConnectionHolder status and logs each
 * one. On connect, it sets CONNECTED and then asks AccountService to fetch user info if logged in.
 * On disconnect, it writes DISCONNECTED only when the status differs, so repeated disconnect
 * callbacks leave the status as it is.
 */
package app.account

import app.base.BaseApplication
import me.syvovik.app.im.log.TZLog
import app.config.ConnectionManager2.ConnectionHolder
import me.syvovik.im.core.connect.ConnectListener
import me.syvovik.im.core.connect.DisconnectedExtCode

class AccountConnectListener  : ConnectListener {
    override fun onConnected() {
        TZLog.i("AccountService", "onConnected")
        ConnectionHolder.instance.connectStatus = ConnectStatus.CONNECTED
        // Runs after the status is set to CONNECTED, so the fetch starts with the holder already
        // showing a live connection.
        AccountService.fetchUserInfoIfLoggedIn()
    }

    override fun onConnecting() {
        TZLog.i("AccountService", "onConnecting")
        ConnectionHolder.instance.connectStatus = ConnectStatus.CONNECTING
    }

    override fun onConnectFailed(errCode: Int) {
        TZLog.i("AccountService", "onConnectFailed")
        val connectionManager = ConnectionHolder.instance
        BaseApplication.instance!!.activityWatcher.inBackground
        // The error code is only received; every failure maps to the same CONNECT_FAILED status.
        connectionManager.connectStatus = ConnectStatus.CONNECT_FAILED
    }

    override fun onDisConnected(error: Int, extCode: DisconnectedExtCode) {
        TZLog.i("AccountService", "onDisConnected")
        val connectionManager = ConnectionHolder.instance
        TZLog.i("AppConnectionManager", "appDisconnected connectionStatus = "
                + connectionManager.connectStatus)
        //调整状态
        if (connectionManager.connectStatus != ConnectStatus.DISCONNECTED) {
            BaseApplication.instance!!.activityWatcher.inBackground
            connectionManager.connectStatus =
                ConnectStatus.DISCONNECTED
        }
    }

}
