package app.util

import me.syvovik.im.core.connect.NetworkMonitor

/**
 * True while the device has a connected network.
 */
fun isNetworkConnected(): Boolean = NetworkMonitor.INSTANCE.hasNetwork()
