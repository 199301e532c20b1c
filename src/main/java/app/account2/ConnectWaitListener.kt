package app.account2

import kotlin.jvm.internal.Ref
import me.syvovik.im.core.connect.ConnectListener
import me.syvovik.im.core.connect.DisconnectedExtCode

/** Runs the held action (account creation) once the connection is up. */
class ConnectWaitListener(private val action: Ref.ObjectRef<Runnable>) : ConnectListener {
    override fun onConnecting() {
    }

    override fun onConnected() {
        action.element?.run()
    }

    override fun onDisConnected(result: Int, extCode: DisconnectedExtCode) {
    }

    override fun onConnectFailed(failedCode: Int) {
    }
}
