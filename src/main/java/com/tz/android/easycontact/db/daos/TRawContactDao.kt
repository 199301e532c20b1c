/*
 * Declares Room queries for t_raw_contact, which links raw contacts to contacts by either a PC
 * contact id or an ec contact id. None of its queries filter by local account, unlike those of
 * TContactDao.
 */
package com.tz.android.easycontact.db.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.tz.android.easycontact.db.TRawContact

@Dao
interface TRawContactDao {
    /**
     * No conflict strategy is given, so Room aborts and throws on a key clash; the result holds
     * one row id per raw contact.
     */
    @Insert
    fun insertAll(vararg rawContacts: TRawContact): List<Long>

    @Update
    fun updateRawContact(vararg rawContacts: TRawContact?)

    @Delete
    fun delete(vararg rawContacts: TRawContact?)

    @Query("DELETE FROM t_raw_contact where pc_raw_contact_id = :pcRawContactId")
    fun deleteRawContactByPcRawContactId(pcRawContactId: Int)

    @Query("DELETE FROM t_raw_contact where rowid = :ecRawContactId")
    fun deleteRawContactByEcRawContactId(ecRawContactId: Long)

    @Query("DELETE FROM t_raw_contact where pc_contact_id = :pcContactId")
    fun deleteRawContactByPcContactId(pcContactId: Int)

    @Query("DELETE FROM t_raw_contact where ec_contact_id = :ecContactId")
    fun deleteRawContactByEcContactId(ecContactId: Long)

    @Query("SELECT * FROM t_raw_contact WHERE pc_contact_id = :pcContactId")
    fun qryRawContactListByPcContactId(pcContactId: Int): List<TRawContact>

    @Query("SELECT * FROM t_raw_contact WHERE ec_contact_id = :ecContactId")
    fun qryRawContactListByEcContactId(ecContactId: Long): List<TRawContact>

    /**
     * Returns null when no row matches; if several rows share the PC id, Room returns the first
     * row the cursor yields.
     */
    @Query("SELECT * FROM t_raw_contact WHERE pc_raw_contact_id = :pcRawContactId")
    fun qryRawContactByPcRawContactId(pcRawContactId: Int): TRawContact?

    @Query("SELECT * FROM t_raw_contact WHERE rowid = :ecRawContactId")
    fun qryRawContactByEcRawContactId(ecRawContactId: Long): TRawContact?
}
