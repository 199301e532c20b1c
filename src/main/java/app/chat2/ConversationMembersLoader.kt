/*
 * Resolves a conversation's members to ChatUser objects. It reads the member rows and looks up
 * each user by id, skipping ids with no user row. The list is both stored in the shared ObjectRef
 * and returned.
 */
package app.chat2

import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref.ObjectRef

class ConversationMembersLoader(private val self:ChatDbHelper, private val result:ObjectRef<List<ChatUser>>):(Long)->List<ChatUser>{
    override fun invoke(conversationId:Long):List<ChatUser> {
        val rlt = self.chatDb.ccDao.qryConversationMembers(conversationId)
        val userList = mutableListOf<ChatUser>()
        rlt?.forEach { conversation_member ->
            run {
                val chatUser = self.chatDb.cuDao.qryUserByUserId(conversation_member.user_id);
                if (chatUser != null)
                    userList.add(ChatUser(chatUser))
            }
        }
        result::element.set(userList)
        return userList
    }
}
