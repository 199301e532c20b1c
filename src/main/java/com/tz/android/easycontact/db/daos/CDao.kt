/*
 * Wraps TContactDao so callers pass ContactItem wrappers, and each method unwraps item.tContact
 * before forwarding the call. insert copies Room's new row id back into the entity, which is what
 * lets getContactByObj find a contact by its local row id when it has no PC contact id.
 */
package com.tz.android.easycontact.db.daos

import com.tz.android.easycontact.db.TContact
import com.tz.android.easycontact.module.ContactItem

class CDao(private val baseDao: TContactDao) {

    fun insert(item: ContactItem): TContact {
        val tContact = item.tContact!!
        val ids = baseDao.insertAll(tContact)
        // Only one entity is inserted, so ids[0] is its row id; if Room returns no ids, rowid
        // keeps its earlier value.
        if (!ids.isNullOrEmpty()) {
            tContact.rowid = ids[0]
        }
        return tContact
    }

    fun update(item: ContactItem) = baseDao.updateContact(item.tContact)

    fun delete(item: ContactItem) = baseDao.delete(item.tContact)

    fun deleteContactByEcContactId(localAccount: Long, ecContactId: Long) =
        baseDao.deleteContactByEcContactId(localAccount, ecContactId)

    fun deleteContactByPcContactId(localAccount: Long, pcContactId: Int) =
        baseDao.deleteContactByPcContactId(localAccount, pcContactId)

    // Looks the contact up by its PC id when set, otherwise by its local row id
    fun getContactByObj(item: ContactItem?): TContact? {
        if (item?.tContact?.pc_contact_id == 0) {
            // A zero PC id together with a zero rowid means there is no key to search by, so null
            // is returned without touching the database.
            return if (item!!.tContact!!.rowid != 0L) {
                baseDao.qryContactByEcContactId(item.tContact!!.local_account, item.tContact!!.rowid)
            } else null
        }
        // This line is reached when pc_contact_id is nonzero, and also when item or tContact is
        // null; in that case the assertions throw, so callers must pass both.
        return baseDao.qryContactByPcContactId(item!!.tContact!!.local_account, item.tContact!!.pc_contact_id)
    }

    fun qryAllContact(localAccount: Long) = baseDao.qryAllContact(localAccount)

    fun qryContactListByPcContactIds(localAccount: Long, contactIds: List<Int>) =
        baseDao.qryContactListByPcContactIds(localAccount, contactIds)

    fun qryContactListByEcContactIds(localAccount: Long, ecContactIds: List<Long>) =
        baseDao.qryContactListByEcContactIds(localAccount, ecContactIds)
}
