package app.chat

import app.hub.ResultCallback
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.easychat.db.TChatMessage

/**
 * Receives the stored message looked up for a 4208 call push and hands it, or the lookup error,
 * to [handler].
 */
class CallMsgPushCallback(
    val pushMsg: ModuleChat.PushMsg4208,
    private val handler: (TChatMessage?, Throwable?) -> Unit
) : ResultCallback<TChatMessage> {
    override fun onResult(result: TChatMessage?, error: Throwable?) {
        handler(result, error)
    }
}
