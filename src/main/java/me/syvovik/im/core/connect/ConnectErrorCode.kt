/*
 * Integer codes for connection outcomes; Connection.onClientConnected treats native results 10 and
 * 15, the values of CONNECT_REDIRECT and CONNECT_SERVERDOWNING, as redirects.
 */
package me.syvovik.im.core.connect

object ConnectErrorCode {
    /*
    连接IM未发送任何数据
    * */
    const val CONNECT_USER_REJECT = 1
    // for App
    /*
     * 连不上服务器（也就是IP端口不对，网络异常..caused by:）
     */
    const val CONNECT_UNABLE_CONNECT = 4

    /*
    通过redirectIP连接 https错误
     */
    const val CONNECT_REDIRECT = 10
    /*
    客户端版本太低
     */
    const val CONNECT_COREVER_TOOLOW = 5

    const val CONNECT_TIMEOUT = 9

    const val SERVER_IP_EMPTY = 11
    const val CONNECT_AUTHORIZED_FAIL = 3
    //服务器维护中
    const val CONNECT_SERVERDOWNING = 15
}
