/*
 * Declares the Room queries over the message table t_cm that CMDao calls. Count queries and
 * conversation-scoped list queries keep only rows with bit 0 of flags clear and created_at above
 * 0. Lookups by message_id or rowid and the text searches apply neither filter. Flag parameters
 * are one bitmask: (flags & :flags) = :flags needs every bit set, and (flags & :flags) = 0 needs
 * none. Paged lists come in rowid order using SQLite's "LIMIT offset, count" form.
 */
package com.tz.android.easychat.db.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.tz.android.easychat.db.TChatMessage

@Dao
interface TChatMessageDao {

    @Query("SELECT COUNT(*) FROM t_cm WHERE conversation_id = :conversationId AND (flags & 1) = 0 AND created_at > 0 AND type IN (:types)")
    fun impl_countMessages_byConversationIdAndTypes(conversationId: Long, types: List<Int>) : Int

    /**
     * A message counts only when bit 0 is clear and every bit of :flags is set, so flags that
     * include bit 0 count nothing.
     */
    @Query("SELECT COUNT(*) FROM t_cm WHERE conversation_id = :conversationId AND (flags & 1) = 0 AND created_at > 0 AND (flags & :flags) = :flags AND type IN (:types)")
    fun impl_countMessages_byConversationIdAndTypesWithFlags(conversationId: Long, flags: Int, types: List<Int>) : Int

    @Query("SELECT COUNT(*) FROM t_cm WHERE conversation_id = :conversationId AND (flags & 1) = 0 AND created_at > 0 AND (flags & :flags) = 0 AND type IN (:types)")
    fun impl_countMessages_byConversationIdAndTypesWithOutFlags(conversationId: Long, flags: Int, types: List<Int>) : Int

    @Query("SELECT COUNT(*) FROM t_cm WHERE conversation_id = :conversationId AND (flags & 1) = 0 AND created_at > 0")
    fun impl_countMessages_byConversationId(conversationId: Long) : Int

    @Delete
    fun impl_deleteMessage(tcm: TChatMessage)

    /**
     * REPLACE turns a conflicting insert into a replacement of the existing row. The return value
     * is the new row's rowid, which CMDao stores on the message.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun impl_insertMessage(tcm: TChatMessage) : Long

    /**
     * LIMIT 1 returns at most one row, and the result is null when none matches.
     */
    @Query("SELECT * FROM t_cm WHERE message_id = :messageId LIMIT 1")
    fun impl_qryMessageById(messageId: Long): TChatMessage?

    @Query("SELECT * FROM t_cm WHERE rowid = :rowId LIMIT 1")
    fun impl_qryMessageByRowId(rowId : Long): TChatMessage?

    @Query("SELECT * FROM t_cm WHERE message_id IN (:messageIds) ORDER BY rowid")
    fun impl_qryMessagesByMsgIds(messageIds: List<Long>): List<TChatMessage>

    /**
     * Unlike the rowid variants below, these queries match message_id and return rows with no
     * ORDER BY.
     */
    @Query("SELECT * FROM t_cm WHERE message_id IN (:messageIds) AND type IN (:types)")
    fun impl_qryMessagesByMsgIdsAndTypes(messageIds: List<Long>, types: List<Int>): List<TChatMessage>

    @Query("SELECT * FROM t_cm WHERE message_id IN (:messageIds) AND (flags & :flags) = :flags AND type IN (:types)")
    fun impl_qryMessagesByMsgIdsAndTypesWithFlags(messageIds: List<Long>, types: List<Int>, flags: Int): List<TChatMessage>

    @Query("SELECT * FROM t_cm WHERE message_id IN (:messageIds) AND (flags & :flags) = 0 AND type IN (:types)")
    fun impl_qryMessagesByMsgIdsAndTypesWithoutFlags(messageIds: List<Long>, types: List<Int>, flags: Int): List<TChatMessage>

    /**
     * rowIds here are SQLite row ids, the same values that the insert returns.
     */
    @Query("SELECT * FROM t_cm WHERE rowid IN (:rowIds) ORDER BY rowid")
    fun impl_qryMessagesByRowIds(rowIds: List<Long>): List<TChatMessage>

    @Query("SELECT * FROM t_cm WHERE rowid IN (:rowIds) AND (flags & :flags) = :flags AND type IN (:types)")
    fun impl_qryMessagesByRowIdsAndTypesWithFlags(rowIds: List<Long>, types: List<Int>, flags: Int): List<TChatMessage>

    @Query("SELECT * FROM t_cm WHERE rowid IN (:rowIds) AND (flags & :flags) = 0 AND type IN (:types)")
    fun impl_qryMessagesByRowIdsAndTypesWithoutFlags(rowIds: List<Long>, types: List<Int>, flags: Int): List<TChatMessage>

    /**
     * text is the LIKE pattern as given. With no ORDER BY, the limit takes rows in whatever order
     * SQLite produces them.
     */
    @Query("SELECT * FROM t_cm WHERE content LIKE :text LIMIT :limit")
    fun impl_qryMessagesByText(text: String, limit: Int) : List<TChatMessage>

    @Query("SELECT * FROM t_cm WHERE conversation_id IN (:conversationIds) AND content LIKE :text LIMIT :limit")
    fun impl_qryMessagesByTextAndConversationIds(text: String, conversationIds: List<Long>, limit: Int) : List<TChatMessage>

    /**
     * This paged read serves the case with no type filter, and CMDao passes an offset and limit
     * already clamped to 0 or more.
     */
    @Query("SELECT * FROM t_cm WHERE conversation_id = :conversationId AND (flags & 1) = 0 AND created_at > 0 ORDER BY rowid LIMIT :offset, :limit")
    fun impl_qryMessages_byConversationId(conversationId: Long, offset: Int, limit: Int) : List<TChatMessage>

    @Query("SELECT * FROM t_cm WHERE conversation_id = :conversationId AND (flags & 1) = 0 AND created_at > 0 AND type IN (:types) ORDER BY rowid LIMIT :offset, :limit")
    fun impl_qryMessages_byConversationIdAndTypes(conversationId: Long, types: List<Int>, offset: Int, limit: Int) : List<TChatMessage>

    @Query("SELECT * FROM t_cm WHERE conversation_id = :conversationId AND (flags & 1) = 0 AND created_at > 0 AND (flags & :flags) = :flags AND type IN (:types) ORDER BY rowid LIMIT :offset, :limit")
    fun impl_qryMessages_byConversationIdAndTypesWithFlags(conversationId: Long, types: List<Int>, flags: Int, offset: Int, limit: Int) : List<TChatMessage>

    /**
     * Keeps rows that share no bit with :flags, on top of the rule that bit 0 is clear.
     */
    @Query("SELECT * FROM t_cm WHERE conversation_id = :conversationId AND (flags & 1) = 0 AND created_at > 0 AND (flags & :flags) = 0 AND type IN (:types) ORDER BY rowid LIMIT :offset, :limit")
    fun impl_qryMessages_byConversationIdAndTypesWithoutFlags(conversationId: Long, types: List<Int>, flags: Int, offset: Int, limit: Int) : List<TChatMessage>

    @Update
    fun impl_updateMessage(message: TChatMessage)


}
