/*
 * Receives the chat message created for a voicemail record notice. It passes that message and the
 * notice to the voicemail sender, which gets a MessageUpdateCallback wrapping the final callback.
 * A null message is only logged, and the error argument is never read.
 */
package app.chat

import com.tz.android.easychat.module.ChatMessage
import me.syvovik.app.im.datatype.message.DTMessage
import me.syvovik.app.im.datatype.message.DTVoiceMailRecordNotifyMessage
import me.syvovik.app.im.log.TZLog
import kotlin.jvm.internal.Ref.ObjectRef

class VoiceMailMessageTask(
    private val logTag: ObjectRef<String>,
    private val voiceMailSender: ObjectRef<(ChatMessage, DTVoiceMailRecordNotifyMessage, (ChatMessage) -> Unit) -> Unit>,
    private val message: DTMessage,
    private val callback: ObjectRef<(ChatMessage) -> Unit>
) : (ChatMessage?, Throwable?) -> Unit {

    override fun invoke(chatMessage: ChatMessage?, error: Throwable?) {
        chatMessage?.let {
            // The cast throws if message is not a DTVoiceMailRecordNotifyMessage.
            voiceMailSender.element(it, message as DTVoiceMailRecordNotifyMessage, MessageUpdateCallback(callback, logTag))
        }
        if (chatMessage == null) {
            TZLog.i(logTag.element, "genVoiceMailMessage error 0x0003")
        }
    }
}
