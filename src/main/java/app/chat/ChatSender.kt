package app.chat

import android.os.Handler
import android.os.Looper
import app.hub.ResultCallback
import com.tz.android.easychat.db.ChatMessageType
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser

/**
 * The message side of the local chat store as the send and receive paths use it: saving
 * messages and telling the UI, user and conversation look-ups, and stored voicemails.
 */
object ChatSender {

    @JvmField
    val sendHandler = Handler(Looper.getMainLooper())

    /** The official user last looked up. */
    @JvmStatic
    var cachedUser: ChatUser? = null

    @JvmStatic
    val currentUser: ChatUser
        get() = LocalChatDataSource.getCurrentUser()

    /** Saves message and updates the views showing it. */
    @JvmStatic
    fun updateMessageUi(callback: ResultCallback<in ChatMessage>?, message: ChatMessage) =
        LocalChatDataSource.updateMessage(callback, message)

    @JvmStatic
    fun saveMessage(callback: ResultCallback<in ChatMessage>?, message: ChatMessage) =
        LocalChatDataSource.updateMessage(callback, message)

    @JvmStatic
    fun queryUser(number: String, refresh: Boolean, callback: (ChatUser?) -> Unit) =
        LocalChatDataSource.queryUser(number, refresh, callback)

    @JvmStatic
    fun queryConversationsByUsers(users: List<ChatUser>, callback: ResultCallback<in List<ChatConversation>>?) =
        LocalChatDataSource.findConversation(users, callback)

    /** The conversations of the inbox, newest first. */
    @JvmStatic
    fun getUserRecentChatUsers(page: Int, pageSize: Int, callback: ResultCallback<in List<ChatConversation>>?) =
        LocalChatDataSource.queryConversationList(page, pageSize, callback)

    /** Stores a received voicemail of user; content is the message content as JSON. */
    @JvmStatic
    fun sendVoiceMail(
        conversation: ChatConversation,
        user: ChatUser,
        msgId: Long,
        content: String,
        messageType: ChatMessageType,
        callback: ResultCallback<in ChatMessage>?
    ) {
        val structured = if (messageType == ChatMessageType.VoiceMail) ChatMessage.VoiceMail(content) else ChatMessage.Txt(content)
        LocalChatDataSource.createMessage(conversation, user, msgId, structured) { m, e -> callback?.onResult(m, e) }
    }
}
