package me.syvovik.im.core.connect

/**
 * Conecivity 连接的网络发生变化
 */
interface OnConnectivityChangeListener {
    /**
     * Either snapshot may be null, so check before use.
     */
    fun onConnectivityChange(lastNetwork: NetworkSnapshot?, newNetwork: NetworkSnapshot?)
}
