/*
 * Reads and writes contacts in ContactDB as a tree: a ContactItem holds RawContactItems, and each
 * of those holds DataItems. queryAggregatedContacts builds the tree level by level and returns it
 * in a QueryResult with any caught error. saveContact writes the tree back the same way and
 * deletes stored raw contacts and data rows the tree no longer holds. The async entry points hand
 * runnables to AsyncRunnableTask only when configHolder is set, or post them to EasyContact's main
 * handler.
 */
package app.contact2

import android.app.Application
import com.tz.android.easycontact.db.ContactDB
import com.tz.android.easycontact.db.TContact
import com.tz.android.easycontact.db.TData
import com.tz.android.easycontact.db.TRawContact
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easycontact.module.DataItem
import com.tz.android.easycontact.module.RawContactItem
import account.signin.tasks.TaskRunnable
import app.account2.ActionRunnable as TaskRunnable1
import app.async.tasks.ActionRunnable as TaskActionRunnable
import app.billing.ActionRunnable
import app.billing.CallbackRunnable
import app.contact.ContactHeadHelper

class ContactOperateHelper(application: Application?) {

    /**
     * Consulted by addListener; nothing in this class assigns it.
     */
    @JvmField var lastResult: QueryResult? = null
    var database: ContactDB? = null
    /**
     * addListener appends under synchronized(pendingCallbacks), so other access should lock the
     * same list. Entries may be null.
     */
    @JvmField val pendingCallbacks: MutableList<QueryCallback?> = ArrayList()

    /**
     * [idType] 0 looks the ids up as EC contact ids, any other value as PC contact ids.
     */
    @Synchronized
    fun queryAggregatedContacts(idType: Int, ids: List<Long>?): QueryResult {
        // @Synchronized makes concurrent queries on one helper run one at a time. The map's keys
        // drop duplicates: [5, 5, 7] becomes {5, 7}, in HashMap order rather than input order.
        val idsFinal = HashMap<Long, Long>()
        if (ids != null) {
            for (id in ids) {
                idsFinal[id] = id
            }
        }
        // A null or empty ids list leaves this null, and the load below then fetches every contact
        // instead of none.
        val idsFinalList: List<Long>?
        if (!idsFinal.isEmpty()) {
            idsFinalList = idsFinal.keys.toList()
        } else {
            idsFinalList = null
        }
        val idsStr = "bgn " + idsFinalList?.toTypedArray()?.contentToString()
        EasyContact.getInstance().logger.logInfo("ECOperateHelper.qryAggregatedContactInfo", idsStr)

        val result = QueryResult()
        try {
            val contactItemList: MutableList<ContactItem> = java.util.ArrayList<ContactItem>()
            if (idsFinalList == null) {
                contactItemList.addAll(loadContacts(null))
            } else if (idType == 0) {
                contactItemList.addAll(loadContacts(idsFinalList))
            } else {
                contactItemList.addAll(loadContactsByPcIds(idsFinalList))
            }
            EasyContact.getInstance().logger.logInfo(
                "ECOperateHelper.qryAggregatedContactInfo",
                " step1 result count = " + contactItemList.size
            )


            // Raw contacts must be attached before the next pass, because data rows are loaded per
            // RawContactItem.
            for (contactItem in contactItemList) {
                contactItem.rawContactItemList.addAll(loadRawContacts(contactItem))
            }

            for (contactItem in contactItemList) {
                for (rawContactItem in contactItem.rawContactItemList) {
                    rawContactItem.dataItemList.addAll(loadDataItems(rawContactItem))
                }
            }

            // tContact is asserted non-null here. ContactHeadHelper caches a photo for each
            // contact that has no ec_photo_uri before the list is returned.
            for (contactItem in contactItemList) {
                if (contactItem.tContact!!.ec_photo_uri == null) {
                    ContactHeadHelper.cacheContactPhoto(contactItem)
                }
            }

            result.contacts = contactItemList
        } catch (e: Throwable) {
            e.printStackTrace()
            result.error = e
        }
        EasyContact.getInstance().logger.logInfo("ECOperateHelper.qryAggregatedContactInfo", "end")
        return result
    }

    fun addListener(callback: QueryCallback?, force: Boolean) {
        // The callback is listed before either runnable is scheduled.
        synchronized(pendingCallbacks) {
            pendingCallbacks.add(callback)
        }

        // The same TaskRunnable is posted directly on one path and wrapped by TaskActionRunnable
        // on the other.
        val mainRunnable = TaskRunnable(this, 14)
        // A cached lastResult with force set posts straight to the main handler; otherwise the
        // work goes through AsyncRunnableTask.
        if (lastResult != null && force) {
            val mainHandler = EasyContact.getInstance().mainHandler
            mainHandler?.post(mainRunnable)!!
        } else {
            val runnable = TaskActionRunnable(this, mainRunnable, 17)
            // When configHolder is null nothing is scheduled, but the callback stays in
            // pendingCallbacks.
            if (EasyContact.getInstance().configHolder != null) {
                AsyncRunnableTask(runnable).execute(null)
            }
        }
    }

    fun queryByName(txt: String, callback: QueryCallback?) {
        // Non-empty text runs an ActionRunnable in the background. Empty text skips the query and
        // posts a TaskRunnable1 for the callback to the main handler.
        if (txt.isNotEmpty()) {
            val runnable = ActionRunnable(this, txt, callback, 13)
            if (EasyContact.getInstance().configHolder != null) {
                AsyncRunnableTask(runnable).execute(null)
            }
        } else {
            val runnable = TaskRunnable1(callback, 14)
            val mainHandler = EasyContact.getInstance().mainHandler
            mainHandler?.post(runnable)!!
        }
    }

    /**
     * A null id list loads all contacts. Errors are printed and then rethrown to the caller.
     */
    fun loadContacts(ecContactIds: List<Long>?): ArrayList<ContactItem> {
        val contactItemList = ArrayList<ContactItem>()
        try {
            // Both branches filter by the expiry provider's millis. A null or empty DAO result
            // gives an empty list, not an error.
            if (ecContactIds == null) {
                val contactList: List<TContact>? =
                    database!!.cDao.qryAllContact(EasyContact.getInstance().expiryProvider.getExpiryMillis())
                if (contactList != null && !contactList.isEmpty()) {
                    for (tContact in contactList) {
                        val contact = ContactItem(tContact)
                        contactItemList.add(contact)
                    }

                }
            } else {
                val contactList: List<TContact>? =
                    database!!.cDao.qryContactListByEcContactIds(EasyContact.getInstance().expiryProvider.getExpiryMillis(), ecContactIds)
                if (contactList != null && !contactList.isEmpty()) {
                    for (tContact in contactList) {
                        val contact = ContactItem(tContact)
                        contactItemList.add(contact)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
        return contactItemList
    }

    fun loadContactsByPcIds(pcContactIds: List<Long>): ArrayList<ContactItem> {
        val list = ArrayList<ContactItem>()
        try {
            val contactList: List<TContact>? =
                database!!.cDao.qryContactListByPcContactIds(EasyContact.getInstance().expiryProvider.getExpiryMillis(), pcContactIds.map { it.toInt() })
            if (contactList != null && contactList.isNotEmpty()) {
                for (t in contactList) {
                    val item = ContactItem(t)
                    list.add(item)
                }
            }
        } catch (e: Exception) {
            // Unlike loadContacts, errors are printed and swallowed, so the caller gets whatever
            // was collected, possibly an empty list.
            e.printStackTrace()
        }
        return list
    }

    fun loadDataItems(rawContactItem: RawContactItem): ArrayList<DataItem> {
        val list = ArrayList<DataItem>()
        try {
            val dataList: List<TData>? = database!!.dDao.getDataListByObj(rawContactItem)
            // A null dataList fails the !! inside the try. It is caught, the method returns an
            // empty list, and the log still reports count 0.
            for (t in dataList!!) {
                val dataItem = DataItem(rawContactItem, t!!)
                list.add(dataItem)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        EasyContact.getInstance().logger.logInfo("ECOperateHelper.qryRawContactDataList", "result count " + list.size)
        return list
    }

    fun loadRawContacts(contactItem: ContactItem): ArrayList<RawContactItem> {
        val list = ArrayList<RawContactItem>()
        try {
            val rawContactList: List<TRawContact>? = database!!.rcDao.getRawContactListByObj(contactItem)
            // Handled the same way as loadDataItems: a null list or a failing row ends the loop,
            // and the rows added so far are returned.
            for (t in rawContactList!!) {
                val rawContactItem = RawContactItem(contactItem, t!!)
                list.add(rawContactItem)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        EasyContact.getInstance().logger.logInfo("ECOperateHelper.qryRawContactList", "result count " + list.size)
        return list
    }

    fun saveContact(contactItem: ContactItem) {
        // The listener sees the item before anything is written. Each raw contact and data item is
        // likewise announced before its own write.
        EasyContact.getInstance().contactItemListener?.onContactItem(contactItem)
        // An existing row is found by object. On update, its rowid is copied onto the item so the
        // steps below use the stored id.
        val tContact = database!!.cDao.getContactByObj(contactItem)
        if (tContact == null) {
            database!!.cDao.insert(contactItem)
        } else {
            database!!.cDao.update(contactItem)
            contactItem.tContact!!.rowid = tContact.rowid
        }
        val cT = contactItem.tContact
        // A rowid of 0 after the write counts as a failed save and stops the whole save.
        if (cT!!.rowid == 0L) {
            throw RuntimeException("save ContactItem failed")
        }

        // Stored raw contacts whose rowid matches none in the item are deleted along with their
        // data rows. For example, stored {3, 4} against an item holding 3 deletes 4. This runs
        // before the item's own raw contacts are written.
        val localRawContactList: List<TRawContact>? =
            database!!.rcDao.qryRawContactListByEcContactId(contactItem.tContact!!.rowid)
        if (localRawContactList != null) {
            for (rawContactItem in localRawContactList) {
                var found = false
                for (localRawContactItem in contactItem.rawContactItemList) {
                    if (localRawContactItem.tRawContact!!.rowid == rawContactItem!!.rowid) {
                        found = true
                        break
                    }
                }

                if (!found) {
                    database!!.rcDao.deleteRawContactByEcRawContactId(rawContactItem!!.rowid)
                    database!!.dDao.deleteDataByEcRawContactId(rawContactItem.rowid)
                }
            }
        }

        // Each raw contact is synced, inserted or updated, and checked. Its stale data rows are
        // then removed, and only after that are its data items saved.
        for (rawContactItem in contactItem.rawContactItemList) {
            EasyContact.getInstance().contactItemListener?.onRawContactItem(rawContactItem)
            rawContactItem.sync()
            val rawContactDB = database!!.rcDao.getRawContactByObj(rawContactItem)
            if (rawContactDB == null) {
                database!!.rcDao.insert(rawContactItem)
            } else {
                database!!.rcDao.update(rawContactItem)
                rawContactItem.tRawContact!!.rowid = rawContactDB.rowid
            }
            if (rawContactItem.tRawContact!!.rowid == 0L) {
                throw RuntimeException("save RawContactItem failed")
            }

            val systemDataList = database!!.dDao.qryDataListByEcRawContactId(rawContactItem.tRawContact!!.rowid)
            if (systemDataList != null) {
                // The same rule applies one level down: stored data rows of this raw contact whose
                // rowid is not in dataItemList are deleted before the remaining items are saved.
                for (systemData in systemDataList) {
                    var found = false
                    for (localDataItem in rawContactItem.dataItemList) {
                        if (systemData!!.rowid == localDataItem.tData!!.rowid) {
                            found = true
                        }
                    }
                    if (!found) {
                        database!!.dDao.deleteDataByEcDataId(systemData!!.rowid)
                    }
                }
            }

            for (dataItem in rawContactItem.dataItemList) {
                saveDataItem(dataItem)
            }
        }
    }

    fun queryContactsAsync(items: List<ContactItem>, callback: QueryCallback?) {
        // When configHolder is null, the runnable never runs and callback is never called.
        val runnable = CallbackRunnable(this, items, callback, 12)
        if (EasyContact.getInstance().configHolder != null) {
            AsyncRunnableTask(runnable).execute(null)
        }
    }

    fun saveDataItem(dataItem: DataItem) {
        // saveContact calls this for each data item. sync runs before the lookup, and a rowid
        // still 0 after the write throws.
        EasyContact.getInstance().contactItemListener?.onDataItem(dataItem)
        dataItem.sync()
        val dataDB = database!!.dDao.getDataByObj(dataItem)
        if (dataDB == null) {
            database!!.dDao.insert(dataItem)
        } else {
            database!!.dDao.update(dataItem)
            dataItem.tData!!.rowid = dataDB.rowid
        }
        if (dataItem.tData!!.rowid == 0L) {
            throw RuntimeException("DataItem failed")
        }
    }

    /**
     * application must be non-null; ContactDB opens the database on it.
     */
    init {
        database = ContactDB(application!!)
    }
}
