/*
 * Handles a text send outcome: a returned message is shown in the adapter, and an error is
 * toasted. Both can happen in one call.
 */
package app.chat.ui

import app.toast.Toaster
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.easychat.module.ChatMessage
import kotlin.jvm.internal.Ref

/**
 * 发送文本消息回调：成功后插入消息，失败后吐司错误信息
 */
internal class SendMessageHandler(
    private val activity: ChatActivity,
    private val messageRef: Ref.ObjectRef<ChatMessage>
) : Function2<ChatMessage?, Throwable?, Unit> {
    override fun invoke(message: ChatMessage?, error: Throwable?) {
        if (message != null) {
            // Storing it lets SendMessageCallback, when given this ref, later re-insert it as sent
            // or failed.
            messageRef.element = message
            activity.messageAdapter?.insertMessageAsync(message, "sendTxtMsg")
        }

        if (error != null) {
            Toaster.showText(error.message)
        }
    }
}
