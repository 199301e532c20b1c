/*
 * Builds a conversation's member list from the given members, the initiator and the current user,
 * and checks that it has at least two entries. It then writes the conversation row, followed by
 * one member row per person. Every failure, including a missing database, is caught and returned
 * as a Result error instead of being thrown.
 */
package app.chat2

import app.chat.ui.CommonUtils as LazyUtil
import com.tz.android.easychat.db.ChatConversationType
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatUser
import kotlin.jvm.internal.Ref

/**
 * 创建会话
 */
class CreateConversationTask(
    val members: List<ChatUser>?,
    // 发起人，会添加到 member 参与人列表
    val initiator: ChatUser,
    val factory: ChatConversationFactory,
    val logTag: Ref.ObjectRef<String>,
    // 会话类型
    val type: ChatConversationType,
) : () -> Result<ChatConversation> {

    /**
     * Always 0, and passed as the creation timestamp to newConversation.
     */
    val timestamp: Long = 0

    override fun invoke(): Result<ChatConversation> {
        try {
            var findI = false;
            var findMe = false
            val finalMember = mutableListOf<ChatUser>()
            //将发起人也纳入参与人列表
            members?.forEach {
                finalMember.add(it)
                // Presence is tested by user_id, while the later distinct relies on ChatUser
                // equality, so the two checks may disagree.
                if (it.tChatUser.user_id == initiator.tChatUser.user_id) {
                    findI = true
                }
                if (it.tChatUser.user_id == factory.currentUserProvider.invoke().tChatUser.user_id) {
                    findMe = true
                }
            }
            // A missing initiator goes first and the current user last; e.g. members [B],
            // initiator A and current user C give [A, B, C].
            if (!findI) {
                finalMember.add(0, initiator)
            }
            if (!findMe) finalMember.add(factory.currentUserProvider.invoke())
            //去重
            val finalMemberUnique = finalMember.distinct()
            LazyUtil.logInfo(logTag.element, "member count: " + finalMemberUnique.size)
            for (m in finalMemberUnique) LazyUtil.logInfo(logTag.element, "member: " + m)
            //至少是2个人才可以创建会话
            if (finalMemberUnique.size < 2) {
                // The Throwable is caught below, so callers receive it as the Result error.
                throw Throwable("at least 2 member for a conversation!!")
            }
            val tConv = factory.chatDB!!.ccDao.newConversation(
                factory.currentUserProvider.invoke().tChatUser.user_id,
                initiator.tChatUser.user_id,
                finalMemberUnique.map { it.tChatUser },
                type, timestamp
            )
            LazyUtil.logInfo(logTag.element, "create TChatConversation $tConv")
            //创建参与人
            for (m in finalMemberUnique) {
                val tMember = factory.chatDB!!.ccDao.newConversationMember(
                    tConv.conversation_id, m.tChatUser.user_id
                )
                LazyUtil.logInfo(logTag.element, "create TConversationMember $tMember")
            }
            val chatConversation = ChatConversation(tConv)
            chatConversation.members = finalMemberUnique
            return Result(data = chatConversation, error = null)
        } catch (e: Throwable) {
            return Result(data = null, error = e)
        }
    }
}
