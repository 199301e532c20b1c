/*
 * Implements SocketAdapter for Conscrypt sockets through Conscrypt's static helpers. Both the
 * protocol getter and the setter first confirm that the socket belongs to Conscrypt.
 */
package app.ssl

import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import org.conscrypt.Conscrypt

/**
 * Adapter for the Conscrypt SSL stack.
 */
class ConscryptSocketAdapter : SocketAdapter {

    override fun isSupported(): Boolean = ConscryptPlatform.isSupported

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // Sockets from other providers yield null rather than an error.
        @Suppress("NAME_SHADOWING")
        return if (isSupportedSocket(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else null
    }

    override fun isSupportedSocket(sslSocket: SSLSocket) = Conscrypt.isConscrypt(sslSocket)

    override fun setAlpnProtocols(
            sslSocket: SSLSocket,
            hostname: String?,
            protocols: List<Protocol>
    ) {
        // For non-Conscrypt sockets nothing is configured; otherwise session tickets are enabled
        // before the ALPN names are set.
        @Suppress("NAME_SHADOWING")
        if (isSupportedSocket(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(
                    sslSocket,
                    Platform.alpnProtocolNames(protocols).toTypedArray())
        }
    }
}
