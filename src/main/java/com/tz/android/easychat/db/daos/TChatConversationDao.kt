/*
 * Declares the Room queries over the conversation table t_cc and the member table t_ccm, whose
 * implementation Room generates and CCDao calls. Flag filters test bits of the flags column.
 * (flags & x) = x keeps rows with every bit of x set, and (flags & x) = 0 keeps rows with none of
 * them. Paged queries use SQLite's "LIMIT offset, count" form. Ordering differs per query: some
 * sort by last_msg_at descending, others by rowid.
 */
package com.tz.android.easychat.db.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.tz.android.easychat.db.TChatConversation
import com.tz.android.easychat.db.TChatConversationMember

@Dao
interface TChatConversationDao {
    @Query("SELECT COUNT(*) FROM t_cc")
    fun impl_countConversations() : Int

    @Query("SELECT COUNT(*) FROM t_cc WHERE zygote = :zygote")
    fun impl_countConversations_byZygote(zygote: Long) : Int

    /**
     * A flag of 6 matches stored flags of 6 or 7 but not 2, and a flag of 0 matches every row.
     */
    @Query("SELECT COUNT(*) FROM t_cc WHERE zygote = :zygote AND (flags & :flag) = :flag")
    fun impl_countConversations_byZygoteWithFlag(zygote: Long, flag: Int) : Int

    @Query("SELECT COUNT(*) FROM t_cc WHERE zygote = :zygote AND (flags & :withOutFlag) = 0")
    fun impl_countConversations_byZygoteWithOutFlag(zygote: Long, withOutFlag: Int) : Int

    @Delete
    fun impl_deleteConversation(tcs: TChatConversation)

    @Delete
    fun impl_deleteConversationMember(sm: TChatConversationMember)

    @Query("DELETE FROM t_ccm WHERE conversation_id = :conversationId")
    fun impl_deleteConversationMembers(conversationId: Long)

    /**
     * REPLACE makes a conflicting insert replace the existing row, and the returned Long is the
     * rowid of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun impl_insertConversation(tcc: TChatConversation): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun impl_insertConversationMember(sm: TChatConversationMember): Long

    @Query("SELECT * FROM t_cc WHERE conversation_id = :conversationId LIMIT 1")
    fun impl_qryConversationById(conversationId: Long) : TChatConversation?

    @Query("SELECT DISTINCT conversation_id FROM t_ccm WHERE zygote = :zygote AND user_id = :userId")
    fun impl_qryConversationIdsContainsUserIdByZygote(zygote: Long, userId: Long) : List<Long>

    /**
     * DISTINCT returns a conversation once, even when several of the userIds are members of it.
     */
    @Query("SELECT DISTINCT conversation_id FROM t_ccm WHERE zygote = :zygote AND user_id IN (:userIds)")
    fun impl_qryConversationIdsContainsUserIdsByZygote(zygote: Long, userIds: List<Long>) : List<Long>

    @Query("SELECT conversation_id FROM t_cc WHERE zygote = :zygote AND (flags & :flag) = 0")
    fun impl_qryConversationIds_byZygoteWithOutFlag(zygote: Long, flag: Int) : List<Long>

    @Query("SELECT user_id FROM t_ccm WHERE conversation_id = :conversationId")
    fun impl_qryMemberIdsByConversationId(conversationId: Long) : List<Long>

    @Query("SELECT * FROM t_ccm WHERE conversation_id = :conversationId ORDER BY rowid")
    fun impl_qryMembersByConversationId(conversationId: Long) : List<TChatConversationMember>

    /**
     * ":offset, :limit" follows SQLite's offset-then-count order, and this list comes newest
     * last_msg_at first.
     */
    @Query("SELECT * FROM t_cc ORDER BY last_msg_at DESC LIMIT :offset, :limit")
    fun impl_qryConversations(offset: Int, limit: Int) : List<TChatConversation>

    @Query("SELECT * FROM t_cc WHERE conversation_id IN (:conversationIds) ORDER BY rowid")
    fun impl_qryConversations_byConversationIds(conversationIds: List<Long>) : List<TChatConversation>

    /**
     * Unlike the flag-filtered variants, this query is ordered by rowid.
     */
    @Query("SELECT * FROM t_cc WHERE zygote = :zygote ORDER BY rowid LIMIT :offset, :limit")
    fun impl_qryConversations_byZygote(zygote: Long, offset: Int, limit: Int) : List<TChatConversation>

    @Query("SELECT * FROM t_cc WHERE zygote = :zygote AND conversation_id IN (:conversationIds) ORDER BY rowid")
    fun impl_qryConversations_byZygoteAndIds(zygote: Long, conversationIds: List<Long>) : List<TChatConversation>

    @Query("SELECT * FROM t_cc WHERE zygote = :zygote AND (flags & :flag) = :flag ORDER BY last_msg_at DESC LIMIT :offset, :limit")
    fun impl_qryConversations_byZygoteWithFlag(zygote: Long, flag: Int, offset: Int, limit: Int) : List<TChatConversation>

    @Query("SELECT * FROM t_cc WHERE zygote = :zygote AND (flags & :flag) = 0 ORDER BY last_msg_at DESC LIMIT :offset, :limit")
    fun impl_qryConversations_byZygoteWithOutFlag(zygote: Long, flag: Int, offset: Int, limit: Int) : List<TChatConversation>

    /**
     * The subquery only supplies ids to IN, so its ORDER BY does not shape the output, and results
     * follow the outer ORDER BY rowid.
     */
    @Query("SELECT * FROM t_cc WHERE conversation_id IN (SELECT ccm.conversation_id FROM t_ccm ccm WHERE ccm.user_id = :userId ORDER BY ccm.rowid) ORDER BY rowid, last_msg_at")
    fun impl_qryConversations_containsUserId(userId: Long) : List<TChatConversation>

    @Update
    fun impl_updateConversation(tcc: TChatConversation)

    @Update
    fun impl_updateConversationMember(s: TChatConversationMember)

}
