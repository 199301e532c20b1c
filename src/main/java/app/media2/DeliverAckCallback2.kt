/*
 * Waits for the native delivery acknowledgement of one SMS-to-PSTN message, then logs it,
 * unregisters itself and passes the id and confirmation flag to onAck.
 */
package app.media2

import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DtSmsToPstnMessage
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI

class DeliverAckCallback2(
    private val messageRef: Ref.ObjectRef<DtSmsToPstnMessage>,
    private val tagRef: Ref.ObjectRef<String>,
    private val onAck: ((Long, Boolean) -> Unit)?,
) : TpClientForJNI.SimpleNativeCallback() {
    override fun onMessageDeliverAckConfirm(msgId: Long, confirmed: Boolean) {
        super.onMessageDeliverAckConfirm(msgId, confirmed)
        // The message is read from the ref on every callback, so it must be set, with a numeric
        // msgId, before any ack arrives. Acks for other ids leave this callback registered.
        if (msgId == this.messageRef.element.msgId.toLong()) {
            TZLog.i(
                this.tagRef.element,
                "onMessageDeliverAckConfirm :$msgId $confirmed"
            )
            TpClientForJNI.INSTANCE.removeNativeCallback(this)
            this.onAck?.invoke(msgId, confirmed)
        }
    }
}
