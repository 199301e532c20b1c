/*
 * Keeps one nullable ConnectionControl in control, so callers reach the connection layer only
 * after something assigns it and must cope with null before that. The interface groups setup
 * (init, start, stop, startService), status queries, a nullable URI, connect-listener registration
 * and screen openers that each take an Activity.
 */
package app.hub

import android.app.Activity
import android.content.Context
import android.net.Uri
import me.syvovik.im.core.connect.ConnectListener

object ChatConnectionBridge {
    @JvmField
    var control: ConnectionControl? = null

    interface ConnectionControl {
        fun init(context: Context)
        fun start()
        fun stop()
        fun clearCache()
        fun startService(context: Context)

        fun isReady(): Boolean
        fun isBusy(): Boolean
        fun isSupported(): Boolean
        fun isConnected(): Boolean

        fun getUri(): Uri?
        fun setUri(uri: Uri)

        fun setEnabled(enabled: Boolean)
        fun addConnectListener(listener: ConnectListener)
        fun removeConnectListener(listener: ConnectListener)
        fun openHome(activity: Activity)
        fun openSettings(activity: Activity)
        fun openCalls(activity: Activity)
        fun openDialer(activity: Activity)

        fun canHandle(uri: Uri): Boolean
        fun reconnect()
        fun refresh()
    }
}
