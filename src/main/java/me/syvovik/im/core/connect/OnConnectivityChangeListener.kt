package me.syvovik.im.core.connect

/**
 * Conecivity 连接的网络发生变化
 */
interface OnConnectivityChangeListener {
    /**
     * The new snapshot comes first; the last one is null for the very first snapshot.
     */
    fun onConnectivityChange(newNetwork: NetworkSnapshot, lastNetwork: NetworkSnapshot?)
}
