/*
 * Implements SocketAdapter on Android's built-in SSLSockets API, for API level 29 and above.
 * isSupported gates the whole adapter and isSupportedSocket checks a single socket.
 * setAlpnProtocols has to run before the handshake, so that getSelectedProtocol can later read
 * what was negotiated.
 */
package app.ssl

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import okhttp3.Protocol
import java.io.IOException
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.Platform

/**
 *  Android 10 (Q) and later adapter.
 */
@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketAdapter {

    override fun isSupported(): Boolean =
            Platform.isAndroid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * An empty string from the socket, meaning that no protocol was negotiated, is reported as
     * null.
     */
    @SuppressLint("NewApi")
    override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
            sslSocket.applicationProtocol?.takeIf { it != "" }

    override fun isSupportedSocket(sslSocket: SSLSocket) = SSLSockets.isSupportedSocket(sslSocket)

    @SuppressLint("NewApi")
    override fun setAlpnProtocols(
            sslSocket: SSLSocket,
            hostname: String?,
            protocols: List<Protocol>
    ) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)

            // The parameters are edited and then assigned back to the socket so that the new ALPN
            // list takes effect.
            sslSocket.sslParameters.let {
                it.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
                sslSocket.sslParameters = it
            }
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from the platform calls is rethrown as an IOException,
            // so callers' I/O error handling also covers it.
            throw IOException("Android internal error", e)
        }
    }

    companion object
}
