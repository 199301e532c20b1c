/*
 * Tracks which routes for one address remain to be tried. The proxy list is resolved once at
 * construction through ProxyResolver. hasNextRoute stays true while proxies remain past
 * nextProxyIndex or deferred routes are queued. RouteSelection wraps one batch of routes with its
 * own cursor.
 */
package app.routing

import ee.Address
import ee.EventListener
import ee.Route
import ee.TaskMeta
import q.RouteDatabase
import java.net.InetSocketAddress
import java.net.Proxy

class RouteSelector(
        val address: Address,
        private val routeDatabase: RouteDatabase,
        private val call: TaskMeta,
        private val eventListener: EventListener
) {

    private var inetSocketAddresses: List<InetSocketAddress> = emptyList()

    private var proxies: List<Proxy> = emptyList()
    private val deferredRoutes = mutableListOf<Route>()
    private var nextProxyIndex = 0

    init {
        // Runs during construction; address is a constructor property, so it is already set when
        // ProxyResolver reads it.
        this.proxies = ProxyResolver(this, address.proxy, address.url).invoke()
    }

    fun hasNextRoute(): Boolean {
        return nextProxyIndex < proxies.size || deferredRoutes.isNotEmpty()
    }

    class RouteSelection(routes: ArrayList<Route>) {
        val routes: List<Route>
        /**
         * Cursor into routes; hasNext is true until it reaches routes.size, so an empty batch has
         * none.
         */
        private var nextIndex: Int = 0

        init {
            this.routes = routes
        }

        fun hasNext(): Boolean {
            return nextIndex < routes.size
        }

    }

}
