/*
 * Declares the Room queries for the t_contact table, and Room generates the implementation. Each
 * SQL query and delete is limited to one local_account, so rows of other accounts that carry the
 * same PC contact id or row id are left alone. The entity-based insert, update and delete use the
 * entity's own key instead.
 */
package com.tz.android.easycontact.db.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.tz.android.easycontact.db.TContact

@Dao
interface TContactDao {
    /**
     * REPLACE deletes any existing row that clashes on a primary or unique key before inserting
     * the new one; the result holds one row id per contact passed.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg contacts: TContact): List<Long>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateContact(vararg contacts: TContact?)

    @Delete
    fun delete(vararg contacts: TContact?)

    @Query("DELETE FROM t_contact where local_account = :localAccount and rowid = :ecContactId")
    fun deleteContactByEcContactId(localAccount: Long, ecContactId: Long)

    @Query("DELETE FROM t_contact where local_account = :localAccount and pc_contact_id = :pcContactId")
    fun deleteContactByPcContactId(localAccount: Long, pcContactId: Int)

    @Query("SELECT * FROM t_contact WHERE local_account = :localAccount and rowid = :ecContactId")
    fun qryContactByEcContactId(localAccount: Long, ecContactId: Long): TContact?

    @Query("SELECT * FROM t_contact WHERE local_account = :localAccount and pc_contact_id = :pcContactId")
    fun qryContactByPcContactId(localAccount: Long, pcContactId: Int): TContact?

    @Query("SELECT * FROM t_contact WHERE local_account = :localAccount")
    fun qryAllContact(localAccount: Long) : List<TContact>

    /**
     * Room expands :contactIds into one bound parameter per list element.
     */
    @Query("SELECT * FROM t_contact WHERE local_account = :localAccount and pc_contact_id in (:contactIds)")
    fun qryContactListByPcContactIds(localAccount: Long, contactIds: List<Int>): List<TContact>

    @Query("SELECT * FROM t_contact WHERE local_account = :localAccount and rowid in (:contactIds)")
    fun qryContactListByEcContactIds(localAccount: Long, contactIds: List<Long>): List<TContact>
}
