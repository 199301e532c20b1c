package app.chat.ui

import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.log.TZLog

/**
 * Logs each delivery result under the tag tagRef holds when the call happens.
 */
internal class DeliveryLogFunction(
    val tagRef: Ref.ObjectRef<String>
) : Function2<DTMessage, Boolean,
        Unit> {
    override fun invoke(dtMsg: DTMessage, delivered: Boolean) {
        TZLog.i(tagRef.element, "dtMsg:$dtMsg ,delivered:$delivered")
    }
}
