/*
 * Takes the resolved file path for a video Uri and turns it into a sent video message. With a
 * path, it reads the video info and asks ChatHelper.sendVideoMessage to create the message. The
 * generated-message callback then fills the video fields, refreshes the UI, reports to onMessage
 * and hands the file to DtPstnHelper for transport. Without a path, only an error is reported.
 */
package app.chat

import android.net.Uri
import app.base.BaseApplication
import app.hub.AccountHolder
import app.media2.DtPstnHelper
import app.media2.FileUriHelper
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import java.io.File
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog

class MediaUploadListener(
    private val conversation: ChatConversation,
    private val user: ChatUser,
    private val listener: ChatHelper.ForwardingSendListener?,
    private val fileUri: Uri,
    private val logTag: String,
    private val onMessage: ((ChatMessage?, Throwable?) -> Unit)?,
    private val isForward: Boolean?
) : FileUriHelper.PathCallback {
    override fun getSubDir(): String? = null

    override fun onResult(path: String?, error: String?) {
        if (path != null) {
            val uri = Uri.fromFile(File(path))
            val videoInfo = FileUriHelper.getVideoInfo(BaseApplication.instance!!, uri)
            val msgGenListener: (ChatMessage?, Throwable?) -> Unit = { msg, ex ->
                TZLog.i(logTag, "notify msgGenListener")
                if (msg != null) {
                    msg.tChatMessage?.setFlag(ChatMessageFlag.G1MsgAlreadyRead, ChatMessageFlag.G2MsgTransporting)
                    (msg.msgContent as? ChatMessage.Video)?.and_local_uri = uri.toString()
                    (msg.msgContent as? ChatMessage.Video)?.videoTime = videoInfo?.time ?: 0
                    (msg.msgContent as? ChatMessage.Video)?.videoSize = videoInfo?.fileInfo?.size?.toInt() ?: 0
                    // The UI is refreshed with the filled-in fields before onMessage is called.
                    ChatSender.updateMessageUi(null, msg)
                }
                onMessage?.invoke(msg, ex)
                if (msg != null) {
                    // Collects phone accounts of all members except the sender, matched by
                    // user_id; members without one, or a null members list, add nothing.
                    val phoneNumberList = arrayListOf<String>()
                    conversation.members?.forEach {
                        if (user.tChatUser.user_id != it.tChatUser.user_id) {
                            it.getPhoneNumberAccount()?.let { phone -> phoneNumberList.add(phone) }
                        }
                    }
                    DtPstnHelper.sendVideoMessage(
                        AccountHolder.current!!.deviceId,
                        phoneNumberList, uri, MessageTransportCallback(listener, msg, isForward, Ref.ObjectRef<String>().also { it.element = logTag }), null
                    )
                }
            }
            ChatHelper.sendVideoMessage(conversation, user, 0, msgGenListener)
        } else {
            // Nothing is sent and onMessage is not called; only the forwarding listener, if set,
            // receives the error.
            listener?.onError(Throwable("cant get file path for the uri:$fileUri"))
        }
    }
}
