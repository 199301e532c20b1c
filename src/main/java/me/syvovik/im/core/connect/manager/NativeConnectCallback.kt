/*
 * Pair of callbacks for native connect results, including redirect address and port, and for
 * disconnect result codes.
 */
package me.syvovik.im.core.connect.manager

interface NativeConnectCallback {

    fun onClientConnected(userId: Long, serverId: Int, localAddress: Long, result: Int, redirectServerIp: String?, port: Int)

    fun onClientDisconnected(result: Int)


}
