package app.ssl

import app.net.Protocol
import javax.net.ssl.SSLSocket
import app.tls.ConscryptSupport
import app.tls.ProtocolSupport
import org.conscrypt.Conscrypt

/**
 * Adapter for the Conscrypt SSL stack.
 */
class ConscryptSocketAdapter : SocketAdapter {

    override fun isSupported(): Boolean = ConscryptSupport.isAvailable

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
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
        @Suppress("NAME_SHADOWING")
        if (isSupportedSocket(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true)
            Conscrypt.setApplicationProtocols(
                    sslSocket,
                    ProtocolSupport.toProtocolStrings(protocols).toTypedArray())
        }
    }
}
