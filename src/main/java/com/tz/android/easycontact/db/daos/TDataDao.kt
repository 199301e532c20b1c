/*
 * Declares Room queries for the t_data table, whose rows carry both PC and ec ids for the data,
 * its raw contact and its contact. Deletes and lookups by id ignore local_account. The text, name
 * and number searches filter by local_account and keep only rows linked to a contact.
 */
package com.tz.android.easycontact.db.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.tz.android.easycontact.db.TData

@Dao
interface TDataDao {
    /**
     * REPLACE swaps out any row that clashes on a key, and the result holds one row id per TData
     * passed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg data: TData): MutableList<Long>

    @Delete
    fun delete(vararg datas: TData?)

    @Query("DELETE FROM t_data where pc_data_id = :id")
    fun deleteDataByPcDataId(id: Int)

    @Query("DELETE FROM t_data where rowid = :id")
    fun deleteDataByEcDataId(id: Long)

    @Query("DELETE FROM t_data where pc_contact_id = :id")
    fun deleteDataByPcContactId(id: Int)

    @Query("DELETE FROM t_data where ec_contact_id = :id")
    fun deleteDataByEcContactId(id: Long)

    @Query("DELETE FROM t_data where pc_raw_contact_id = :id")
    fun deleteDataByPcRawContactId(id: Int)

    @Query("DELETE FROM t_data where ec_raw_contact_id = :id")
    fun deleteDataByEcRawContactId(id: Long)

    @Query("SELECT * FROM t_data where pc_raw_contact_id = :id")
    fun qryDataListByPcRawContactId(id: Int): List<TData>

    @Query("SELECT * FROM t_data where ec_raw_contact_id = :id")
    fun qryDataListByEcRawContactId(id: Long): List<TData>

    @Query("SELECT * FROM t_data where pc_data_id = :id")
    fun qryDataByPcDataId(id: Int): TData?

    @Query("SELECT * FROM t_data where rowid = :id")
    fun qryDataByEcDataId(id: Long): TData?

    @Update
    fun updateData(vararg data: TData?)

    /**
     * The substring match uses SQLite LIKE, so % or _ inside txt act as wildcards and ASCII
     * letters match regardless of case. The contact test drops rows whose ec and PC contact ids
     * are both zero or below.
     */
    @Query("SELECT * FROM t_data WHERE local_account = :localAccount AND (ec_contact_id > 0 OR pc_contact_id > 0) AND txt LIKE '%' || :txt || '%'")
    fun qryDataByTxtLike(txt: String, localAccount: Long): List<TData>

    /**
     * Of the rows with exactly this name, only the one with the highest rowid is returned, or null
     * if there is none.
     */
    @Query("SELECT * FROM t_data WHERE local_account = :localAccount AND name = :name AND (ec_contact_id > 0 OR pc_contact_id > 0) ORDER BY rowid DESC LIMIT 1")
    fun qryDataByNameEqual(name: String, localAccount: Long): TData?

    @Query("SELECT * FROM t_data WHERE local_account = :localAccount AND name LIKE '%' || :name || '%' AND (ec_contact_id > 0 OR pc_contact_id > 0)")
    fun qryDataByNameLike(name: String, localAccount: Long): List<TData>

    /**
     * Matches num exactly against txt or either pinyin column and returns at most one row, the
     * highest rowid first. The Like variant below matches txt and txt_pinyin as substrings but
     * txt_initial_pinyin only exactly.
     */
    @Query("SELECT * FROM t_data WHERE local_account = :localAccount AND (txt_pinyin = :num OR txt_initial_pinyin = :num OR txt = :num) AND (ec_contact_id > 0 OR pc_contact_id > 0) ORDER BY rowid DESC LIMIT 1")
    fun qryDataByNumberEqual(num: String, localAccount: Long): TData?

    @Query("SELECT * FROM t_data WHERE local_account = :localAccount AND (txt_pinyin LIKE '%' || :num || '%' OR txt_initial_pinyin = :num OR txt LIKE '%' || :num || '%') AND (ec_contact_id > 0 OR pc_contact_id > 0)")
    fun qryDataByNumberLike(num: String, localAccount: Long): List<TData>
}
