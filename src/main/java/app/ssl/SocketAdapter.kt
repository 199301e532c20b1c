package app.ssl

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/**
 * Abstracts access to the new APIs across Android versions and providers.
 */
interface SocketAdapter {
    /** Is the underlying provider available? */
    fun isSupported(): Boolean

    /** The ALPN selected protocol. */
    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    /** Is this a supported socket? */
    fun isSupportedSocket(sslSocket: SSLSocket): Boolean

    /** Sets the ALPN protocols to negotiate. */
    fun setAlpnProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)
}
