/*
 * Acts on the current call when the messaging connection drops. A call still ringing out or in is
 * hung up, an answering or ongoing call is rejoined, and an ending or finished call is left alone.
 * holder.call must be non-null when the disconnect arrives. The other connection events do
 * nothing.
 */
package app.pstn

import me.syvovik.im.core.connect.ConnectListener
import me.syvovik.im.core.connect.DisconnectedExtCode

class PstnConnectionListener(private val holder: PstnCallHandler) : ConnectListener {
    override fun onConnected() {

    }

    override fun onDisConnected(reason: Int, extCode: DisconnectedExtCode) {
        when (holder.call!!.callState) {
            CallState.CALLING,
            CallState.INCOMING -> holder.call!!.hangUp()

            CallState.ANSWERING,
            CallState.ONHOLD,
            CallState.RECONNECTING,
            CallState.CONNECTED -> holder.call!!.rejoinCall()

            CallState.WILL_END,
            CallState.ENDED,
            CallState.DISCONNECTED,
            CallState.FAILED,
            CallState.VOICEMAIL -> {}
        }
    }

    override fun onConnectFailed(code: Int) {

    }

    override fun onConnecting() {

    }
}
