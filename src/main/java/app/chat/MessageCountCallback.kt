package app.chat

import app.chat2.ResultCallback
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

class MessageCountCallback(
    private val logTagRef: Ref.ObjectRef<String>,
    private val callback: app.hub.ResultCallback<Int>?
) : ResultCallback<Int> {
    override fun onResult(data: Int?, err: Throwable?) {
        val sb = StringBuilder()
        sb.append("qryMessageCount data:").append(data).append(", err:")
        TZLog.i(logTagRef.element, sb.append(err?.message).toString())

        if (callback != null) {
            // data is passed as is, so a null count still reaches the callback together with the error.
            callback.onResult(data, err)
        }
    }
}
