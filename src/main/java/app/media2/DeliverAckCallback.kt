/*
 * Waits for the delivery acknowledgement of one message by comparing each acked id with that
 * message's msgId parsed as a number.
 */
package app.media2

import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI

class DeliverAckCallback(private val callback: ((message: DTMessage, preserved: Boolean) -> Unit)?, private val msgIdRef: Ref.ObjectRef<String>, private val message: DTMessage) :
    TpClientForJNI.SimpleNativeCallback() {
    override fun onMessageDeliverAckConfirm(msgId: Long, preserved: Boolean) {
        if (msgId == message.msgId.toLong()) {
            // Removes itself on the first matching ack, so later acks no longer reach it; acks for
            // other ids leave it registered.
            TpClientForJNI.INSTANCE.removeNativeCallback(this)
            TZLog.i(msgIdRef.element, "onMessageDeliverAckConfirm:$msgId, $preserved")
            callback?.invoke(message, preserved)
        }
    }
}
