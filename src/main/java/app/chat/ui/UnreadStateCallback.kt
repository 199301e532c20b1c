/*
 * Logs, under the owner adapter's tag, that an unread-state update finished for the given message;
 * the error argument is not read.
 */
package app.chat.ui

import app.chat2.ResultCallback
import com.tz.android.easychat.module.ChatMessage
import me.syvovik.app.im.log.TZLog

class UnreadStateCallback(
    private val owner: ChatMsgListAdapter
) : ResultCallback<ChatMessage?> {
    override fun onResult(value: ChatMessage?, error: Throwable?) {
                    TZLog.i(owner.tag, "updateMessageUnreadState done for $value")
                }
}
