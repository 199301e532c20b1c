/*
 * A Room DAO with one text search over t_cm, limited to conversations of one zygote in t_cc and to
 * messages with bit 0 of flags clear.
 */
package com.tz.android.easychat.db.daos

import androidx.room.Dao
import androidx.room.Query
import com.tz.android.easychat.db.TChatMessage

@Dao
interface TChatCustomDao {

    @Query("SELECT * FROM t_cm " +
            "WHERE conversation_id IN (SELECT conversation_id FROM t_cc WHERE zygote = :zygote) " +
            "AND (flags & ${1.shl(0)}) = 0 AND content LIKE :text" +
            " ORDER BY rowid LIMIT $0,:limit")
    fun impl_qryMessagesByZygoteAndText(zygote: Long, text: String, limit: Int) : List<TChatMessage>

}
