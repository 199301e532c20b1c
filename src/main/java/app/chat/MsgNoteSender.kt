/*
 * Continues a note request once the conversation lookup returns: with a TChatConversation it
 * creates a MsgNote message in the database, otherwise it reports a failure naming conversationId
 * to the callback.
 */
package app.chat

import app.chat2.ChatModule
import app.hub.ResultCallback
import com.tz.android.easychat.db.ChatMessageType
import com.tz.android.easychat.db.TChatConversation
import com.tz.android.easychat.db.TChatMessage
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref
import me.syvovik.app.im.tp.TpClientForJNI

class MsgNoteSender(val user: ChatUser,val message: TChatMessage,val noteTitle: String,val noteContent: String?,val callback: ResultCallback<Pair<ChatMessage, ChatMessage>>?,val conversationId: Long) :
    ResultCallback<Any> {
    override fun onResult(hint: Any?, error: Throwable?) {
        // A non-null hint of any other type throws ClassCastException here.
        val chatConversation = hint as TChatConversation?
        if (chatConversation != null) {
            val conversation = Ref.ObjectRef<ChatConversation>()
            conversation.element = ChatConversation(chatConversation)
            // The native client supplies a fresh message id; the noted message's id goes in as a
            // one-element list, title and content are stored as JSON, and CreateMessageCallback
            // finishes the request with the wrapped conversation.
            val jni = TpClientForJNI.INSTANCE
            ChatModule.getInstance().dbOperateHelper.createMessage(chatConversation,user.tChatUser.user_id,
                jni.nativeAllocMessageId(jni.getmPtr()), listOf(
                    message.message_id
                ), ChatMessage.MsgNote(noteTitle, noteContent).toJSONString(),
                ChatMessageType.MsgNote, CreateMessageCallback(conversationId, callback, conversation))
        } else {
            callback?.onResult(null,
                Throwable("no conversation found for id($conversationId)"))
        }
    }
}
