package app.push

import app.pstn.PstnCallManager
import me.syvovik.app.im.datatype.message.DTMessage

/**
 * Hands a call message that arrived by push to PstnCallManager once the delay it was posted with
 * has passed. type names the task; 15 is the only one in use.
 */
class PushTaskRunnable(private val message: DTMessage, private val type: Int) : Runnable {
    override fun run() {
        PstnCallManager.getInstance().onMessage(message)
    }
}
