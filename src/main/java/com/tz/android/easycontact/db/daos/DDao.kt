/*
 * Wraps TDataDao so callers pass DataItem and RawContactItem wrappers instead of TData rows, and
 * most methods forward unchanged. Unlike the contact lookups, none of the id-based methods here
 * filter by local account. insert copies Room's new row id into the TData, and the rowid branches
 * of getDataByObj and getDataListByObj rely on that for rows with no PC id.
 */
package com.tz.android.easycontact.db.daos

import com.tz.android.easycontact.db.TData
import com.tz.android.easycontact.module.DataItem
import com.tz.android.easycontact.module.RawContactItem

class DDao(private val baseDao: TDataDao) {

    fun insert(item: DataItem): TData {
        val tData = item.tData!!
        val ids = baseDao.insertAll(tData)
        // A single row is inserted, so ids[0] is its row id; an empty result leaves rowid
        // untouched.
        if (!ids.isNullOrEmpty()) {
            tData.rowid = ids[0]
        }
        return tData
    }

    fun update(item: DataItem) = baseDao.updateData(item.tData)

    fun delete(item: DataItem) = baseDao.delete(item.tData)

    fun deleteDataByPcDataId(id: Int) = baseDao.deleteDataByPcDataId(id)

    fun deleteDataByEcDataId(id: Long) = baseDao.deleteDataByEcDataId(id)

    fun deleteDataByPcContactId(id: Int) = baseDao.deleteDataByPcContactId(id)

    fun deleteDataByEcContactId(id: Long) = baseDao.deleteDataByEcContactId(id)

    fun deleteDataByPcRawContactId(id: Int) = baseDao.deleteDataByPcRawContactId(id)

    fun deleteDataByEcRawContactId(id: Long) = baseDao.deleteDataByEcRawContactId(id)

    fun qryDataListByEcRawContactId(id: Long) = baseDao.qryDataListByEcRawContactId(id)

    // Looks the data up by the raw contact's PC id when set, otherwise by its local row id
    fun getDataListByObj(item: RawContactItem?): List<TData>? {
        if (item?.tRawContact?.pc_raw_contact_id == 0) {
            return if (item!!.tRawContact!!.rowid != 0L) {
                baseDao.qryDataListByEcRawContactId(item.tRawContact!!.rowid)
            } else null
        }
        // This line is reached when pc_raw_contact_id is nonzero, or when item or tRawContact is
        // null; in that case the assertions throw.
        return baseDao.qryDataListByPcRawContactId(item!!.tRawContact!!.pc_raw_contact_id)
    }

    /**
     * Prefers the PC data id, then the local row id. For example, pc_data_id 0 with rowid 5 looks
     * up row 5, while both zero returns null without a query. A non-null item whose tData is null
     * throws.
     */
    fun getDataByObj(item: DataItem?): TData? {
        return if (item == null) {
            null
        } else if (item.tData!!.pc_data_id != 0) {
            baseDao.qryDataByPcDataId(item.tData!!.pc_data_id)
        } else if (item.tData!!.rowid != 0L) {
            baseDao.qryDataByEcDataId(item.tData!!.rowid)
        } else {
            null
        }
    }

    fun qryDataByTxtLike(txt: String, localAccount: Long) =
        baseDao.qryDataByTxtLike(txt, localAccount)

    fun qryDataByNameEqual(name: String, localAccount: Long) =
        baseDao.qryDataByNameEqual(name, localAccount)

    fun qryDataByNameLike(name: String, localAccount: Long) =
        baseDao.qryDataByNameLike(name, localAccount)

    fun qryDataByNumberEqual(number: String, localAccount: Long) =
        baseDao.qryDataByNumberEqual(number, localAccount)

    fun qryDataByNumberLike(number: String, localAccount: Long) =
        baseDao.qryDataByNumberLike(number, localAccount)
}
