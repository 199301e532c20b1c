/*
 * Wraps one raw contact under a parent ContactItem, holding its data rows and a free-form property
 * map. When no TRawContact is passed, init builds one from the parent's rowid and pc_contact_id.
 * That means parent.tContact must be non-null at construction, and again for appendNewDataItem and
 * sync. appendNewDataItem creates a TData that copies ids from both the parent and this raw
 * contact. sync later pulls the parent's current ids onto the raw contact.
 */
package com.tz.android.easycontact.module

import com.tz.android.easycontact.db.TData
import com.tz.android.easycontact.db.TRawContact

class RawContactItem(
        val parent: ContactItem,
        var tRawContact: TRawContact? = null) {
    var dataItemList: MutableList<DataItem> = ArrayList()
    val extProperties: MutableMap<Any, Any> = HashMap()

    init {
        if (this.tRawContact == null) {
            this.tRawContact = TRawContact(
                    0L,
                    parent.tContact!!.rowid,
                    0,
                    parent.tContact!!.pc_contact_id)
        }
    }

    /**
     * Ids are copied when the row is created, and sync updates only tRawContact, so rows appended
     * earlier keep the ids they were given.
     */
    fun appendNewDataItem(dataItemMimeType: DataItemMimeType): DataItem {
        val data = TData(
                0L,
                parent.tContact!!.local_account,
                tRawContact!!.rowid,
                parent.tContact!!.rowid,
                0,
                tRawContact!!.pc_raw_contact_id,
                parent.tContact!!.pc_contact_id,
                dataItemMimeType.type,
                0,
                0,
                null,
                null,
                null)
        val dataItem = DataItem(this, data)
        dataItemList.add(dataItem)
        return dataItem
    }

    /**
     * Kept in extProperties under the key setSaveIgnore, so a missing or non-Boolean entry reads
     * as false.
     */
    var isSaveIgnore: Boolean
        set(value) {
            extProperties["setSaveIgnore"] = value
        }
        get() {
            return extProperties["setSaveIgnore"] as? Boolean ?: false
        }

    /**
     * Does nothing when tRawContact is null.
     */
    fun sync() {
        this.tRawContact?.apply {
            ec_contact_id = parent.tContact!!.rowid
            pc_contact_id = parent.tContact!!.pc_contact_id
        }
    }

    override fun toString(): String {
        return "RawContactItem(tRawContact=$tRawContact, dataItemList=$dataItemList, extProperties=$extProperties)"
    }
}
