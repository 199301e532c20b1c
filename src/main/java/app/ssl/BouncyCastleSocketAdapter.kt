/*
 * Implements SocketAdapter for Bouncy Castle JSSE sockets, using BCSSLSocket's own parameters to
 * offer ALPN protocols and to read the one that was selected.
 */
package app.ssl

import okhttp3.Protocol
import javax.net.ssl.SSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
    override fun isSupported(): Boolean = BouncyCastlePlatform.isSupported

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // The cast assumes isSupportedSocket was checked first; any other socket type throws
        // ClassCastException here.
        val applicationProtocol = (sslSocket as BCSSLSocket).applicationProtocol
        return applicationProtocol?.takeIf { it != "" }
    }

    override fun isSupportedSocket(sslSocket: SSLSocket) = sslSocket is BCSSLSocket

    override fun setAlpnProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        // Sockets from other providers are left untouched rather than causing a failure.
        if (!isSupportedSocket(sslSocket)) return
        (sslSocket as BCSSLSocket).apply {
            parameters = parameters.also { parameters ->
                parameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            }
        }
    }
}
