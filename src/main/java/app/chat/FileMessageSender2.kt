/*
 * Turns a resolved file path into an outgoing audio message and sends it. When a path arrives, it
 * reads the audio duration and size, asks ChatHelper to build the message, fills in the audio
 * fields and refreshes the UI, and notifies msgGenListener. It then hands the file, with the phone
 * numbers of the other members, to PstnHelper.sendAudioMessage, whose outcome goes to a
 * SendStatusCallback. Without a path it reports an error to listener and sends nothing.
 */
package app.chat

import android.net.Uri
import app.base.BaseApplication
import app.hub.AccountHolder
import app.media2.FileUriHelper
import app.media2.DtPstnHelper as PstnHelper
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog
import java.io.File

class FileMessageSender2(

    private val conversation: ChatConversation,
    private val user: ChatUser,
    private val listener: ChatHelper.ForwardingSendListener?,
    private val fileUri: Uri,
    private val sendLogTag: Ref.ObjectRef<String>,
    private val msgGenListener: ((ChatMessage?, Throwable?) -> Unit)?,
    private val sendFlag: Boolean?
) : FileUriHelper.PathCallback {

    override fun onResult(path: String?, info: String?) {
        // 生成文件路径成功的时候，发送文件消息
        if (path != null) {
            val file = File(path)
            // This local file URI, not the fileUri field, is the one stored on the message and
            // given to PstnHelper; the error branch below reports the field instead.
            val fileUri = Uri.fromFile(file)
            // Throws if BaseApplication.instance is null.
            val audioInfo = FileUriHelper.getAudioInfo(BaseApplication.instance!!, fileUri)
            // The size falls back to 0 when the file info or its size is missing.
            ChatHelper.sendAudioMessage(
                conversation,
                user,
                0,
                audioInfo.durationMs,
                audioInfo.fileInfo?.size?.toInt() ?: 0
            ) { message, e ->
                TZLog.i(sendLogTag.element, "notify msgGenListener")
                if (message != null) {
                    // The message is flagged read and transporting before the UI refresh, so the
                    // refreshed row shows it as in transit.
                    message.tChatMessage?.setFlag(
                        ChatMessageFlag.G1MsgAlreadyRead,
                        ChatMessageFlag.G2MsgTransporting
                    )

                    // Audio fields are written only when the content is ChatMessage.Audio; any
                    // other content type is left as built.
                    if (message.msgContent is ChatMessage.Audio) {
                        val audio = message.msgContent as ChatMessage.Audio
                        audio.and_local_uri = fileUri.toString()
                    }

                    if (message.msgContent is ChatMessage.Audio) {
                        val audio = message.msgContent as ChatMessage.Audio
                        audio.audioTime = audioInfo.durationMs
                    }

                    if (message.msgContent is ChatMessage.Audio) {
                        val audio = message.msgContent as ChatMessage.Audio
                        audio.audioSize = audioInfo.fileInfo?.size?.toInt() ?: 0
                    }

                    // Runs after all audio fields are set, so the row shows the local URI,
                    // duration and size.
                    ChatSender.updateMessageUi(null, message)
                }

                // Called for both outcomes; if message is null the flow stops here and nothing
                // goes to PstnHelper.
                msgGenListener?.invoke(message, e)
                if (message != null) {
                    // phone numbers of the other conversation members
                    val membersList = ArrayList<String>()
                    // A null member list yields an empty list. For example, members self, B with a
                    // number and C without one give just B's number.
                    conversation.members?.forEach { contact ->
                        if (user.tChatUser.user_id != contact.tChatUser.user_id) {
                            val phoneNumber = contact.getPhoneNumberAccount()
                            if (phoneNumber != null) {
                                membersList.add(phoneNumber)
                            }
                        }
                    }

                    // Throws if there is no current account.
                    PstnHelper.sendAudioMessage(
                        AccountHolder.current!!.deviceId,
                        membersList, fileUri,
                        SendStatusCallback(
                            listener,
                            message,
                            sendFlag,
                            sendLogTag
                        ), null
                    )
                }
            }
        } else {
            listener?.onError(Throwable("cant get file path for the uri:$fileUri"))
        }
    }

    override fun getSubDir(): String? {
        return null
    }
}
