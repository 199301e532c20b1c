/*
 * Package-private callback interface that receives a host name and port through onGetIP.
 */
package me.syvovik.app.im.ping;

interface NewPingIPGetListener {
    /**
     * 服务器获取成功回调
     */
    void onGetIP(String hostname, int port);
}
