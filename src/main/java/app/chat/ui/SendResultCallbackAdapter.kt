/*
 * Maps listener events to callback(success, error). An error gives false with the throwable, and a
 * finished send gives true with null.
 */
package app.chat.ui

import app.chat.ChatHelper

/** Forwards the send result to the nullable [callback]. */
class SendResultCallbackAdapter(
        private val callback: ((Boolean, Throwable?) -> Unit)?,
        private val retry: Int?
) : ChatHelper.ForwardingSendListener() {
    override fun onError(t: Throwable)  { callback?.invoke(false, t) }
    override fun onSendFinished()       { callback?.invoke(true, null) }
    /**
     * The retry count passes through unchanged, null included.
     */
    override fun retryCount(): Int?     = retry
}
