package app.handler

import me.syvovik.app.im.datatype.message.DTMessage

/**
 * Base of a handler that the messages of one kind of session are routed to. userId is the signed-in
 * user the session belongs to; type names the session kind (1 for a PSTN call).
 */
abstract class MessageHandler(val userId: String?, val type: Int) {
    abstract fun handleMessage(msg: DTMessage)
}
