/*
 * Builds its list of socket providers once, when the object is constructed, and sends each
 * per-socket call to the first provider whose c(socket) returns true. A candidate enters the list
 * only if its guard flag holds, and it stays only if its a() returns true. List order therefore
 * sets priority. Trust manager wrapping tries X509TrustManagerExtensions and falls back to the
 * pe.a_2 path.
 */
package app.tls

import android.annotation.SuppressLint
import android.net.http.X509TrustManagerExtensions
import android.os.Build
import android.security.NetworkSecurityPolicy
import ee.x_2
import app.tls.c_2
import app.tls.d_2
import app.tls.i_2
import app.ssl.j_2
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

class SocketAdapterPlatform() : i_2() {
    val socketProviders: List<j_2>

    init {
        // A null entry marks a candidate skipped by its guard; filterNotNull drops it.
        val candidates: List<j_2?> = listOf(
            if (i_2.a_2.c() && Build.VERSION.SDK_INT >= 29) ne.a_2() else null,
            if (d_2.e) ne.h() else null,
            ne.i_2(),
            if (c_2.e) ne.f_2() else null
        )

        /**
         * The active adapters for the current platform.
         */
        this.socketProviders = candidates.filterNotNull().filter { it.a() }
    }

    override fun b(manager: X509TrustManager): android.support.v4.media.a_2 {

        // The platform constructor throws IllegalArgumentException for a trust manager type it
        // does not support. Mapping that exception to null selects the fallback below.
        val trustManagerExtensions = try {
            X509TrustManagerExtensions(manager)
        } catch (iae: IllegalArgumentException) {
            null
        }

        return trustManagerExtensions?.let { extensions ->
            ne.b_2(manager, extensions)
        } ?: pe.a_2(c(manager))
    }

    /**
     * If no provider matches the socket, the call does nothing.
     */
    override fun d(socket: SSLSocket, hostname: String?, protocols: List<x_2>) {
        return socketProviders
            .firstOrNull { it.c(socket) }
            ?.d(socket, hostname, protocols)
            ?: Unit
    }

    /**
     * Returns null when no provider matches the socket.
     */
    override fun f(socket: SSLSocket): String? {
        return socketProviders
            .firstOrNull { it.c(socket) }
            ?.b(socket)
    }

    @SuppressLint("NewApi")
    override fun h(hostname: String): Boolean {
        return com.google.android.material.timepicker.a_2.c(NetworkSecurityPolicy.getInstance(), hostname)
    }

    companion object {
        /**
         * Uses the same condition as the first candidate, evaluated once when the class loads.
         */
        val isSdkSupported = i_2.a_2.c() && Build.VERSION.SDK_INT >= 29
    }
}
