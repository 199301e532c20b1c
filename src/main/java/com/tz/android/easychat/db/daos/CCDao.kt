/*
 * Wraps TChatConversationDao with conversation and member operations, most of which pass their
 * arguments straight through. The two create methods build an entity stamped with a given time or
 * the current one. They insert it and write the returned rowid back onto the object, so callers
 * can later update or delete that same object. The paged queries turn a 1-based page number and
 * page size into the offset and limit that the SQL LIMIT clauses take, clamping negative values to
 * zero. Flag filters take one int, and its bits must either all be set or all be clear in the
 * stored flags.
 */
package com.tz.android.easychat.db.daos

import com.tz.android.easychat.db.ChatConversationType
import com.tz.android.easychat.db.TChatConversation
import com.tz.android.easychat.db.TChatConversationMember
import com.tz.android.easychat.db.TChatConversationMemberFlag
import com.tz.android.easychat.db.TChatUser

class CCDao(private val baseDao: TChatConversationDao) {

    fun countConversations() : Int {
        return baseDao.impl_countConversations()
    }

    fun countConversationsByZygote(zygote: Long) : Int {
        return baseDao.impl_countConversations_byZygote(zygote)
    }

    /**
     * Counts conversations of the zygote whose flags contain every bit of flag. A flag of 0 counts
     * them all, since any value AND 0 is 0.
     */
    fun countConversationsByZygoteWithFlag(zygote: Long, flag: Int) : Int {
        return baseDao.impl_countConversations_byZygoteWithFlag(zygote, flag)
    }

    /**
     * Counts conversations whose flags share no bit with withOutFlag. For example, withOutFlag 4
     * skips a row with flags 5 but keeps a row with flags 3.
     */
    fun countConversationsByZygoteWithOutFlag(zygote: Long, withOutFlag: Int) : Int {
        return baseDao.impl_countConversations_byZygoteWithOutFlag(zygote, withOutFlag)
    }

    fun deleteChatConversation(tcs: TChatConversation) {
        return baseDao.impl_deleteConversation(tcs)
    }

    fun deleteConversationMember(sm: TChatConversationMember) {
        return baseDao.impl_deleteConversationMember(sm)
    }

    /**
     * Removes every member row of the conversation in one statement but leaves the t_cc row, which
     * deleteChatConversation removes separately.
     */
    fun deleteConversationMembers(conversationId: Long) {
        return baseDao.impl_deleteConversationMembers(conversationId)
    }

    fun insertConversationMember(s: TChatConversationMember) : Long {
        return baseDao.impl_insertConversationMember(s)
    }

    /**
     * Only the size of members is used, as the stored member count. No member rows are inserted
     * here, so callers add them with newConversationMember. A createTime of 0 means the current
     * time.
     */
    fun newConversation(zygote: Long, myUserId: Long, members: List<TChatUser>, 
                        chatConversationType: ChatConversationType, createTime: Long = 0) : TChatConversation {
        val timeStamp = if (createTime == 0L) System.currentTimeMillis() else createTime
        val preMemberCnt = 0
        val newMemberCnt = members.size
        val membersCnt = newMemberCnt + preMemberCnt
        val conversationTypeVal = chatConversationType.value
        val newConversation = TChatConversation(
            0, zygote,0, conversationTypeVal, 0, myUserId, membersCnt,
            0, timeStamp, null,timeStamp, 0
        )
        // conversation_id is generated before the insert so the stored row already carries it,
        // while rowid can only be known from the insert result.
        val conversationId: Long = newConversation.genConversationId()
        newConversation.conversation_id = conversationId
        // The insert uses REPLACE, so a conflicting existing row is replaced instead of the insert
        // failing.
        val rowId = baseDao.impl_insertConversation(newConversation)
        newConversation.rowid = rowId
        return newConversation
    }

    /**
     * Stamps the member with the current time and the Normal flag, inserts it and writes the
     * returned rowid back onto it.
     */
    fun newConversationMember(zygote: Long, userId: Long) : TChatConversationMember {
        val newInstance =  TChatConversationMember(
            0, zygote, userId,
            System.currentTimeMillis(), TChatConversationMemberFlag.Normal.value
        )
        val rowId = baseDao.impl_insertConversationMember(newInstance)
        newInstance.rowid = rowId
        return newInstance
    }

    /**
     * Returns null when no conversation has that conversation_id.
     */
    fun qryConversationById(conversationId: Long) : TChatConversation? {
        return baseDao.impl_qryConversationById(conversationId)
    }

    fun qryConversationIdsContainsUserIdByZygote(zygote: Long, userId: Long) : List<Long> {
        return baseDao.impl_qryConversationIdsContainsUserIdByZygote(zygote, userId)
    }

    fun qryConversationIdsContainsUserIdsByZygote(zygote: Long, userIds: List<Long>) : List<Long> {
        return baseDao.impl_qryConversationIdsContainsUserIdsByZygote(zygote, userIds)
    }

    fun qryConversationIds_byZygoteWithOutFlag(zygote: Long, flag: Int) : List<Long> {
        return baseDao.impl_qryConversationIds_byZygoteWithOutFlag(zygote, flag)
    }

    fun qryConversationMemberIds(conversationId: Long) : List<Long> {
        return baseDao.impl_qryMemberIdsByConversationId(conversationId)
    }

    fun qryConversationMembers(conversationId: Long) : List<TChatConversationMember> {
        return baseDao.impl_qryMembersByConversationId(conversationId)
    }

    /**
     * Page is 1-based: page 3 with pageSize 20 gives offset 40 and limit 20. Page 0 or below gives
     * a negative offset, which is clamped to 0. A negative pageSize gives limit 0 and so an empty
     * list. Results come newest last_msg_at first.
     */
    fun qryConversations(page: Int, pageSize: Int) : List<TChatConversation> {
        var offset = (page - 1) * pageSize
        if (offset < 0) offset = 0

        var limit = pageSize
        if (limit < 0) limit = 0

        return baseDao.impl_qryConversations(offset, limit)
    }

    fun qryConversationsByConversationIds(conversationIds: List<Long>) : List<TChatConversation> {
        return baseDao.impl_qryConversations_byConversationIds(conversationIds)
    }

    /**
     * Uses the same paging as qryConversations, but the results are in rowid order rather than
     * ordered by last_msg_at.
     */
    fun qryConversationsByZygote(zygote: Long, page: Int, pageSize: Int) : List<TChatConversation> {
        var offset = (page - 1) * pageSize
        if (offset < 0) offset = 0

        var limit = pageSize
        if (limit < 0) limit = 0

        return baseDao.impl_qryConversations_byZygote(zygote, offset, limit)
    }

    /**
     * Pages in descending last_msg_at order and keeps only conversations with every bit of flag
     * set.
     */
    fun qryConversationsByZygoteWithFlag(zygote: Long, flag: Int, page: Int, pageSize: Int) : List<TChatConversation> {
        var offset = (page - 1) * pageSize
        if (offset < 0) offset = 0

        var limit = pageSize
        if (limit < 0) limit = 0

        return baseDao.impl_qryConversations_byZygoteWithFlag(zygote, flag, offset, limit)
    }

    fun qryConversationsByZygoteWithOutFlag(zygote: Long, flag: Int, page: Int, pageSize: Int) : List<TChatConversation> {
        var offset = (page - 1) * pageSize
        if (offset < 0) offset = 0

        var limit = pageSize
        if (limit < 0) limit = 0

        return baseDao.impl_qryConversations_byZygoteWithOutFlag(zygote, flag, offset, limit)
    }

    fun qryConversationsContainsUserId(userId: Long) : List<TChatConversation> {
        return baseDao.impl_qryConversations_containsUserId(userId)
    }

    fun qryMembersByConversationId(conversationId: Long) : List<TChatConversationMember> {
        return baseDao.impl_qryMembersByConversationId(conversationId)
    }

    fun saveConversation(tcc: TChatConversation) {
        return baseDao.impl_updateConversation(tcc)
    }

    fun updateConversation(s: TChatConversation) {
        return baseDao.impl_updateConversation(s)
    }

    fun updateConversationMember(s: TChatConversationMember) {
        return baseDao.impl_updateConversationMember(s)
    }


}
