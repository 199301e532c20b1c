/*
 * Sends a call note once the target ChatUser is known. Both messages must be
 * DTEnterpriseCallNoteMsg, or the casts throw. The origin message id comes from message and the
 * note text from noteMessage. These are passed with a CallNoteCallback to the user's chat-name
 * resolution through VoiceMailUrlHandler2.
 */
package app.chat

import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.datatype.message.DTEnterpriseCallNoteMsg
import me.syvovik.app.im.datatype.message.DTMessage

/**
 * 통화 메모 전송 핸들러. invoke(user)에서 ChatUser 정보 해석 후 콜백 호출.
 */
internal class CallNoteSender(
    private val callback: (TChatMessage?, Throwable?) -> Unit,
    private val tag: Ref.ObjectRef<String>,
    private val message: DTMessage,
    private val noteMessage: DTMessage
) : (ChatUser) -> Unit {
    override fun invoke(user: ChatUser) {
        user.resolveChatName(
            VoiceMailUrlHandler2(
                (message as DTEnterpriseCallNoteMsg).originMessageId,
                CallNoteCallback(callback, tag, noteMessage, message),
                user,
                (noteMessage as DTEnterpriseCallNoteMsg).note
            )
        )
    }
}
