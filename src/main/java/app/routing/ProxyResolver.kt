/*
 * Decides which proxies to try for a URL. An explicit proxy is used alone. A URI without a host
 * gets only a direct connection. Otherwise the address's proxy selector is asked, with null or
 * empty results also falling back to a direct connection.
 */
package app.routing

import ee.HttpUrl
import java.net.Proxy
import java.net.URI

class ProxyResolver(
        private val selector: RouteSelector,
        private val proxy: Proxy?,
        private val url: HttpUrl

) : () -> List<@JvmSuppressWildcards Proxy> {

    override fun invoke(): List<Proxy> {
        if (proxy != null) return listOf(proxy)

        val uri: URI = url.uri()

        if (uri.host == null) {
            return listOf(Proxy.NO_PROXY)
        }

        val proxiesOrNull: List<Proxy>? = selector.address.proxySelector.select(uri)
        return if (proxiesOrNull.isNullOrEmpty())
            // The selector's result is copied, so later changes to it do not affect the returned
            // list.
            listOf(Proxy.NO_PROXY) else proxiesOrNull.toList()
    }
}
