package app.pstn

import me.syvovik.im.core.connect.ConnectListener
import me.syvovik.im.core.connect.DisconnectedExtCode

internal class PstnConnectionListener(private val holder: PstnCallHandler) : ConnectListener {
    override fun onConnected() {

    }

    override fun onDisConnected(reason: Int, extCode: DisconnectedExtCode) {
        // Calls that have not gone past dialing are hung up, calls already in progress rejoin, and
        // finished calls are ignored. Every CallState is listed, so a new state needs a decision
        // here.
        when (holder.call.callState) {
            CallState.INITIALIZING,
            CallState.DIALING -> holder.call.hangUp()

            CallState.PROCEEDING,
            CallState.ANSWERED,
            CallState.RINGING,
            CallState.CONNECTED -> holder.call.rejoinCall()

            CallState.DISCONNECTED,
            CallState.REJECTED,
            CallState.FAILED,
            CallState.COMPLETED -> {}
        }
    }

    override fun onConnectFailed(code: Int) {

    }

    override fun onConnecting() {

    }
}
