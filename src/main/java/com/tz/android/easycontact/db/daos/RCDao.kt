/*
 * Adapts TRawContactDao to ContactItem and RawContactItem wrappers. Raw contacts are found either
 * through their parent contact or through their own ids. Both lookups use the PC id when it is
 * nonzero and fall back to the local row id otherwise. insert stores Room's returned id in the
 * entity, so the row-id paths work for rows that have no PC id yet.
 */
package com.tz.android.easycontact.db.daos

import com.tz.android.easycontact.db.TRawContact
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easycontact.module.RawContactItem

class RCDao(private val baseDao: TRawContactDao) {

    fun insert(item: RawContactItem): TRawContact {
        val tRawContact = item.tRawContact!!
        val ids = baseDao.insertAll(tRawContact)
        // ids[0] is the id of the one inserted row; TRawContactDao.insertAll uses Room's default
        // conflict handling, so a key clash throws instead of replacing the row.
        if (!ids.isNullOrEmpty()) {
            tRawContact.rowid = ids[0]
        }
        return tRawContact
    }

    fun update(item: RawContactItem) = baseDao.updateRawContact(item.tRawContact)

    fun delete(item: RawContactItem) = baseDao.delete(item.tRawContact)

    fun deleteRawContactByPcRawContactId(id: Int) = baseDao.deleteRawContactByPcRawContactId(id)

    fun deleteRawContactByEcRawContactId(id: Long) = baseDao.deleteRawContactByEcRawContactId(id)

    fun deleteRawContactByPcContactId(id: Int) = baseDao.deleteRawContactByPcContactId(id)

    fun deleteRawContactByEcContactId(id: Long) = baseDao.deleteRawContactByEcContactId(id)

    fun qryRawContactListByEcContactId(id: Long) = baseDao.qryRawContactListByEcContactId(id)

    // Looks the raw contacts up by the contact's PC id when set, otherwise by its local row id
    fun getRawContactListByObj(item: ContactItem?): List<TRawContact>? {
        if (item?.tContact?.pc_contact_id == 0) {
            return if (item!!.tContact!!.rowid != 0L) {
                baseDao.qryRawContactListByEcContactId(item.tContact!!.rowid)
            } else null
        }
        return baseDao.qryRawContactListByPcContactId(item!!.tContact!!.pc_contact_id)
    }

    fun getRawContactByObj(item: RawContactItem?): TRawContact? {
        // Applies the same PC-id-first rule to the raw contact's own ids: a zero PC id with a zero
        // rowid returns null, and a null item or tRawContact reaches the assertions below and
        // throws.
        if (item?.tRawContact?.pc_raw_contact_id == 0) {
            return if (item!!.tRawContact!!.rowid != 0L) {
                baseDao.qryRawContactByEcRawContactId(item.tRawContact!!.rowid)
            } else null
        }
        return baseDao.qryRawContactByPcRawContactId(item!!.tRawContact!!.pc_raw_contact_id)
    }
}
