/*
 * Turns a resolved file path into an image message. It creates the message in the conversation,
 * marks it read and transporting, and stores the local file URI on its image content before saving
 * it. Then it notifies the caller and sends the image to the phone numbers of the other members,
 * with the result going to SendResultCallback2 along with the listener, flag and request id. If no
 * path was resolved, only the listener hears about it, as an error.
 */
package app.chat

import android.net.Uri
import app.hub.AccountHolder
import app.media2.DtPstnHelper
import app.media2.FileUriHelper
import com.tz.android.easychat.db.ChatMessageFlag
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.log.TZLog
import java.io.File

/*===============================================*/
/*=== Lambda to replace inner/anonymous classes ===*/
/*===============================================*/

class FileMessageSender(
        val conversation: ChatConversation,
        val user: ChatUser,
        val listener: ChatHelper.ForwardingSendListener?,
        val uri: Uri,
        val requestId: Ref.ObjectRef<String>,
        val callback: ((ChatMessage?, Throwable?) -> Unit)?,
        val flag: Boolean?
) : FileUriHelper.PathCallback {
    override fun getSubDir(): String? = null

    override fun onResult(filePath: String?, subDir: String?) {
        if (filePath != null) {
            val androidLocalUri = Ref.ObjectRef<Uri>()
            // This one file URI is reused both for the stored image content and for the outgoing
            // send.
            androidLocalUri.element = Uri.fromFile(File(filePath))
            ChatHelper.sendImageMessage(conversation, user, 0) { message, exception ->
                TZLog.i(requestId.element, "notify msgGenListener")
                if (message != null) {
                    message.tChatMessage?.setFlag(
                            ChatMessageFlag.G1MsgAlreadyRead, ChatMessageFlag.G2MsgTransporting
                    )
                    (message.msgContent as? ChatMessage.Img)?.and_local_uri = (
                            "${androidLocalUri.element}"
                    )
                    LocalChatDataSource.updateMessage(null, message)
                }
                // The caller's callback runs before any sending, also when creation failed. A null
                // message ends the flow here.
                callback?.invoke(message, exception)
                if (message != null) {
                    val userList = arrayListOf<String>()
                    // Recipients are all members except the sending user, matched by user_id.
                    // Members without a phone number account are skipped, so the list may be
                    // empty.
                    conversation.members?.forEach { u ->
                        if (user.tChatUser.user_id != u.tChatUser.user_id) {
                            val pn = u.getPhoneNumberAccount()
                            if (pn != null) {
                                userList.add(pn)
                            }
                        }
                    }
                    // AccountHolder.current must be set at this point, or the !! throws.
                    DtPstnHelper.sendImgMessage(
                            AccountHolder.current!!.deviceId,
                            userList,
                            androidLocalUri.element,
                            SendResultCallback2(
                            listener, message, flag, requestId
                    ),
                            null
                    )
                }
            }
        } else if (listener != null) {
            listener.onError(Throwable("cant get file path for the uri:$uri"))
        }
    }
}
