/*
 * Picks the connection to use after an address update by comparing only the offered host with
 * hostRef's current host. On a mismatch it builds a Connection to the ref's host and port with the
 * given reason and listener, and on a match it passes the second connection through.
 */
package app.account2

import kotlin.jvm.internal.Ref
import me.syvovik.im.core.connect.ConnectListener
import me.syvovik.im.core.connect.ConnectReason
import me.syvovik.im.core.connect.Connection

internal class ConnectionUpdater(private val hostRef : Ref.ObjectRef<String>, private val portRef : Ref.IntRef) : Function5<Connection?, Connection?, Pair<String, Int>, ConnectReason, ConnectListener?, Connection?> {
    override fun invoke(connection: Connection?, iconnection: Connection?, ipAndPort: Pair<String, Int>, connectReason: ConnectReason, listener: ConnectListener?): Connection? {
        // Example: hostRef holds "b" and the pair is ("a", 443); the hosts differ, so a fresh
        // Connection to ("b", portRef) is returned.
        return if (ipAndPort.first != hostRef.element) {
            Connection(Pair(hostRef.element, portRef.element), connectReason, listener)
        } else {
            iconnection
        }
    }
}
