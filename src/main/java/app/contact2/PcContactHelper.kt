/*
 * Loads the device contacts provider into ContactItem trees of contact, raw contacts and data
 * rows, and writes contact photos back through batched provider operations.
 * queryAggregatedContacts is the synchronous core: it lists contacts, attaches each one's raw
 * contacts, then each raw contact's data rows, then passes every contact to
 * ContactHeadHelper.cacheContactPhoto. The asynchronous entry points run on AsyncRunnableTask
 * background threads. queryContactsAsync keeps the first full result in cachedResult and parks
 * callers in pendingCallbacks until it exists, while the name and number searches first collect
 * matching contact ids and then hand them to queryAggregatedContacts. Results travel as
 * QueryResult or QueryCallback arguments, with failures carried in the error field.
 */
package app.contact2

import android.app.Application
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.database.Cursor
import android.provider.ContactsContract
import app.billing.ActionRunnable
import app.contact.ContactHeadHelper
import com.tz.android.easycontact.db.TContact
import com.tz.android.easycontact.db.TData
import com.tz.android.easycontact.db.TRawContact
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easycontact.module.DataItem
import com.tz.android.easycontact.module.RawContactItem

class PcContactHelper(@JvmField val application: Application) {
    /**
     * Base log sub-tag; methods log under a local copy with a suffix added, such as
     * ".qryContactListFromPC".
     */
    private val tag = "PCOperateHelper"
    /**
     * Callbacks waiting on queryContactsAsync. Every access is inside
     * synchronized(pendingCallbacks), and the delivery task drains the whole list at once, so each
     * registered callback is called exactly once.
     */
    val pendingCallbacks = ArrayList<QueryCallback>()
    /**
     * First full result of queryAggregatedContacts(null), assigned on a background thread and
     * reused by every later queryContactsAsync call. Nothing in this class resets it, so later
     * calls get the same snapshot, including a stored error.
     */
    var cachedResult: QueryResult? = null


    /**
     * Completion step shared by the name and number callbacks. It does nothing until both keys are
     * in results, then merges the two lists by pc_contact_id, with number-side items replacing
     * name-side items for the same id. Example: name side has ids 3 and 5, number side has 5 and
     * 8; the callback gets three items, 3, 5 (the number-side one) and 8.
     */
    private class MergeResultsAction(private val results: HashMap<String, List<ContactItem>?>, private val callback: QueryCallback?) : () -> Unit {
        override fun invoke() {
            // The size reaches 2 only after both callbacks have stored their key. A null list
            // still counts because the key is stored with a null value, so the first callback to
            // finish delivers nothing.
            if (results.size == 2) {
                //results contains 'qryByNameImpl' and 'qryByNumberImpl'
                val mergedMap = HashMap<Int, ContactItem>()
                results["qryByNameImpl"]?.forEach() {
                    // `!!` requires every returned ContactItem to carry a tContact; a missing one
                    // throws inside this callback.
                    mergedMap[it.tContact!!.pc_contact_id] = it
                }
                results["qryByNumberImpl"]?.forEach() {
                    mergedMap[it.tContact!!.pc_contact_id] = it
                }
                // The error argument is always null here. The merged order follows HashMap
                // iteration, not the order of either input list.
                callback?.onResult(null, mergedMap.values.toList())
            }
        }
    }

    /**
     * Records the name-side list, null included, then runs the merge check; the error argument is
     * not kept.
     */
    private class NameQueryCallback(private val results: HashMap<String, List<ContactItem>?>, private val  onDone: () -> Unit): QueryCallback {
        override fun onResult(error: Throwable?, contacts: List<ContactItem>?) {
            results["qryByNameImpl"] = contacts
            onDone()
        }
    }

    /**
     * Records its list under "qryByNumberImpl"; together with the name key, this lets results
     * reach size 2.
     */
    private class NumberQueryCallback(private val results: HashMap<String, List<ContactItem>?>, private val  onDone: () -> Unit): QueryCallback {
        override fun onResult(error: Throwable?, contacts: List<ContactItem>?) {
            results["qryByNumberImpl"] = contacts
            onDone()
        }
    }

    /**
     * Sets the photo blob on one existing Data row. The Int is matched against Data._ID, the id of
     * the data row itself, and the row's MIMETYPE is overwritten with the photo type as well.
     * Returns true once applyBatch completes and false on any Throwable, which is discarded
     * without logging.
     */
    inner class PhotoUpdater() : (Int,ByteArray) -> Boolean {
        override fun invoke(rawContactId: Int, headImg: ByteArray): Boolean {
            try {
                val operations = ArrayList<ContentProviderOperation>()
                val whereStr = ContactsContract.Data._ID + "=?"

                operations.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                    .withSelection(whereStr, arrayOf(rawContactId.toString()))
                    .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, headImg)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                    .build());
                val resolver: ContentResolver = application.contentResolver
                resolver.applyBatch(ContactsContract.AUTHORITY, operations)
                return true;
            } catch (e: Throwable) {
                return false;
            }
        }
    }

    /**
     * Inserts a new photo Data row whose RAW_CONTACT_ID is the given id. The row is added whether
     * or not one already exists; on failure it prints the stack trace and returns false.
     */
    inner class PhotoInserter() : (Int,ByteArray) -> Boolean {
        override fun invoke(rawContactId: Int, headImg: ByteArray): Boolean {
            try {
                val operations = ArrayList<ContentProviderOperation>()

                operations.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                    .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, headImg)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                    .build());
                val resolver: ContentResolver = application.contentResolver
                resolver.applyBatch(ContactsContract.AUTHORITY, operations)
                return true;
            } catch (e: Throwable) {
                e.printStackTrace()
                return false;
            }
        }
    }
    /**
     * Single shared instances exposed as (Int, ByteArray) -> Boolean functions. As inner classes,
     * they reach this helper's application for its ContentResolver.
     */
    val updatePhotoAction = PhotoUpdater()
    val insertPhotoAction = PhotoInserter()

    @Synchronized
    fun queryAggregatedContacts(bookedIdList : ArrayList<Int>?) : QueryResult {
        // The local tag shadows the field, so the suffix ".qryAggregatedContactInfoFromPC" applies
        // only to these two log lines.
        var tag = tag + ".qryAggregatedContactInfoFromPC"
        EasyContact.getInstance().logger?.logInfo(tag, "bgn")
        val qryResult = QueryResult()
        try {
            val contactList = ArrayList<ContactItem>()

            // queryContactList rethrows provider failures, and the catch below turns them into a
            // QueryResult with error set.
            val tmpContactList = queryContactList(bookedIdList)
            contactList.addAll(tmpContactList)

            // The next pass walks each rawContactItemList, so every contact's raw contacts must be
            // attached here first.
            contactList.forEach { contactItem ->
                val tmpRawContactList = queryRawContacts(contactItem)
                contactItem.rawContactItemList.addAll(tmpRawContactList)
            }

            contactList.forEach { contactItem ->
                contactItem.rawContactItemList.forEach { rawContactItem ->
                    rawContactItem.dataItemList.addAll(queryDataItems(rawContactItem))
                }
            }

            // Runs only after data rows are attached. A Throwable from it discards the whole list,
            // which then lands in error.
            for (contactItem in contactList) {
                ContactHeadHelper.cacheContactPhoto(contactItem)
            }

            qryResult.contacts = contactList
        } catch (e: Throwable) {
            e.printStackTrace()
            qryResult.error = e
        }
        EasyContact.getInstance().logger?.logInfo(tag, "end")
        return qryResult
    }

    /**
     * Delivers the cached full contact list to callback on the main thread, first querying it in
     * the background if no cache exists. The callback is queued before anything else, so whichever
     * delivery task runs next, from this call or another, picks it up. Each callback gets its own
     * copy of the list via toList, but the ContactItem objects inside are shared with the cache.
     */
    fun queryContactsAsync(callback: QueryCallback) {
        synchronized(pendingCallbacks) {
            pendingCallbacks.add(callback)
        }
        // Takes every callback waiting when this runs, clearing the list, then delivers to them.
        val deliverCallbacksTask = {
            val waiting = synchronized(pendingCallbacks) { pendingCallbacks.toList().also { pendingCallbacks.clear() } }
            waiting.forEach { cb ->
                cb.onResult(cachedResult!!.error, cachedResult!!.contacts?.toList())
            }
        }
        // A delivery task only runs after cachedResult has been assigned, which is what lets it
        // use `!!`. Until the first query stores its result, each call starts its own background
        // query, and whichever delivery runs first serves every callback pending at that moment.
        if (cachedResult != null) {
            EasyContact.getInstance().mainHandler.post(deliverCallbacksTask)
        } else {
            val task = {
                cachedResult = queryAggregatedContacts(null)
                EasyContact.getInstance().mainHandler.post(deliverCallbacksTask)
            }

            // configHolder is a non-null property, so this block always runs and the query always
            // starts.
            EasyContact.getInstance().configHolder?.also {
                AsyncRunnableTask(Runnable { task() }).execute(null)
            }
        }
    }

    /**
     * Searches display names for name as a substring, then builds full trees for the matches. The
     * callback runs on the background thread, not the main thread. A null name becomes the pattern
     * "%%", which matches every contact with a display name. Example: "an" becomes "%an%" and
     * matches both "Anna" and "Dan" under SQLite's ASCII case-insensitive LIKE. A '%' or '_' in
     * name acts as a wildcard.
     */
    fun queryByNameAsync(name: String?, callback: QueryCallback) {
        val task = {
            var result: QueryResult? = null

            try {
                // Contacts whose display name contains the text; their trees are then built by
                // queryAggregatedContacts. SQL values go in as parameters.
                val ids = ArrayList<Int>()
                // Column 0 of each row is the contact _ID, read below with getInt(0).
                val cursor = application.contentResolver.query(
                    ContactsContract.Contacts.CONTENT_URI,
                    arrayOf(ContactsContract.Contacts._ID),
                    ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?",
                    arrayOf("%" + (name ?: "") + "%"),
                    null
                )
                cursor?.use {
                    while (it.moveToNext()) {
                        ids.add(it.getInt(0))
                    }
                }
                // The empty check is needed because queryAggregatedContacts treats an empty id
                // list as no filter and would return every contact. If that query fails, its
                // contacts is null, so an empty list is reported and its error is not passed on.
                val contacts = if (ids.isEmpty()) ArrayList<ContactItem>() else queryAggregatedContacts(ids).contacts ?: ArrayList()
                EasyContact.getInstance().logger?.logInfo("PCOperateHelper", "contact size:" + contacts.size);
                result = QueryResult()
                result!!.contacts = contacts
            } catch (e: Throwable) {
                // On the failure path, the callback gets the error with null contacts.
                result = QueryResult()
                result.error = e
                e.printStackTrace()
            }

            callback.onResult(result!!.error, result.contacts)
        }

        EasyContact.getInstance().configHolder?.also {
            AsyncRunnableTask(task).execute(null)
        }
    }

    /**
     * Finds the phone contacts holding the given number on a background thread and calls back on
     * that thread. On failure, error is set and contacts is null.
     */
    fun queryByNumber(number: String, callback: QueryCallback) {
        // The lookup URI lets the contacts provider do the phone-number matching. Uri.encode keeps
        // the whole number in one path segment, so "+1 555" is sent as "%2B1%20555".
        // PhoneLookup._ID holds contact ids, so the ids feed straight into
        // queryAggregatedContacts.
        val task = {
            var result = QueryResult()
            try {
                val ids = ArrayList<Int>()
                val uri = android.net.Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, android.net.Uri.encode(number))
                application.contentResolver.query(uri, arrayOf(ContactsContract.PhoneLookup._ID), null, null, null)?.use {
                    while (it.moveToNext()) {
                        ids.add(it.getInt(0))
                    }
                }
                // As in queryByNameAsync, no ids yields an empty list rather than an unfiltered
                // query. Otherwise the aggregated result is passed on unchanged, error included.
                result = if (ids.isEmpty()) QueryResult().also { it.contacts = ArrayList() } else queryAggregatedContacts(ids)
            } catch (e: Throwable) {
                result.error = e
                e.printStackTrace()
            }
            callback.onResult(result.error, result.contacts)
        }
        EasyContact.getInstance().configHolder?.also {
            AsyncRunnableTask(task).execute(null)
        }
    }

    /**
     * Starts two background jobs that share results and report through MergeResultsAction, so
     * callback fires only after both have stored a list. It runs on the thread of whichever job
     * finishes second. The first job is an ActionRunnable built from this helper, name, the
     * name-side callback and 14. The second is queryByNameAsync with the same name, feeding the
     * "qryByNumberImpl" key. A fresh results map per call keeps concurrent calls apart.
     */
    fun queryByNameAndNumber(name: String?,
                             callback: QueryCallback) {

        val results = HashMap<String, List<ContactItem>?>()
        val onDone = MergeResultsAction(results, callback)
        val nameCallback = NameQueryCallback(results, onDone)
        val qryByName = ActionRunnable(this, name, nameCallback, 14)
        EasyContact.getInstance().configHolder?.also {
            AsyncRunnableTask(qryByName).execute(null)
        }
        queryByNameAsync(name, NumberQueryCallback(results, onDone))
    }

    /**
     * Lists contacts ordered by _ID, limited to bookedIdList when that list is non-empty. A
     * failure is printed and then rethrown to the caller.
     */
    fun queryContactList(bookedIdList : ArrayList<Int>?): ArrayList<ContactItem> {
        // Rows come back in _ID order. Each becomes a fresh ContactItem holding only pc_contact_id
        // and, in extProperties, the contact's photoId.
        var tag = tag + ".qryContactListFromPC"
        var contactList = ArrayList<ContactItem>()
        var cursor : Cursor? = null
        try {

            cursor = application.contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
                arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.PHOTO_ID, ContactsContract.Contacts.HAS_PHONE_NUMBER),
                    ( if (bookedIdList != null && bookedIdList.size > 0) {
                    // Ids are joined as plain integers, so no quoting is needed: [4, 9, 12] gives
                    // "_id in (4,9,12)" and [7] gives "_id in (7)".
                    val sb = StringBuilder("_id in (")
                    var i = 0
                    while (i < bookedIdList.size) {
                        sb.append(bookedIdList[i].toString() + "")
                        if (i != bookedIdList.size - 1) {
                            sb.append(",")
                        }
                        i++
                    }
                    sb.append(")")
                    sb.toString()
                } else null).also {
                        // Logs the where clause; it reads "whereStr:null" when every contact is
                        // wanted.
                        val msg = "whereStr:" + it
                        EasyContact.getInstance().logger?.logInfo(tag, msg)

                    },
                null,
                ContactsContract.Contacts._ID)

            while (cursor!!.moveToNext()) {
                val contactId = cursor.getInt(0)
                val photoId = cursor.getInt(1)
                val hasPhoneNumber = cursor.getInt(2)

                // The `!!` below requires ContactItem(null) to create its own tContact.
                val item = ContactItem(null)
                item.tContact!!.pc_contact_id = contactId;
                item.extProperties.put("photoId", photoId)
                contactList.add(item)
            }
            cursor?.close()

        } catch (e: Exception) {
            e.printStackTrace();
            throw e
        }


        return contactList;
    }

    /**
     * Fetches the raw contacts belonging to one contact. The projection uses Contacts._ID, which
     * names the same _id column, so column 0 is the raw contact id. Each TRawContact links that id
     * with the parent's rowid and pc_contact_id. A provider error is printed and the rows read so
     * far are returned, so callers get a shorter list rather than an exception.
     */
    fun queryRawContacts(contactItem: ContactItem): ArrayList<RawContactItem> {
        val rawContactList = ArrayList<RawContactItem>()
        try {

            val cursor = application.contentResolver.query(ContactsContract.RawContacts.CONTENT_URI,
                arrayOf(ContactsContract.Contacts._ID),
                ContactsContract.RawContacts.CONTACT_ID +"=?" ,
                arrayOf(contactItem.tContact!!.pc_contact_id.toString() + ""),
                null)
            while (cursor!!.moveToNext()) {
                val rawContactId = cursor.getInt(0)

                val rawContact = TRawContact(0, contactItem.tContact!!.rowid, rawContactId, contactItem.tContact!!.pc_contact_id)
                val item = RawContactItem(contactItem, rawContact);

                rawContactList.add(item)
            }
            cursor?.close()

        } catch (e: Exception) {
            e.printStackTrace();
        }


        return rawContactList;
    }

    /**
     * Reads one raw contact's data rows of five MIME types: structured name, phone, email,
     * organization and postal address. The type list is written into the SQL as literals; only the
     * raw contact id is bound as a parameter. For each row it builds a TData linked to its raw
     * contact and contact, copies every column into extProperties, sets the primary flags and MIME
     * type, builds a typed structuredData and calls sync. On any Throwable it prints it and
     * returns the list as it stands, which can include the row being processed.
     */
    fun queryDataItems(rawContactItem: RawContactItem): ArrayList<DataItem> {

        val dataItemList = ArrayList<DataItem>()

        var cursor : Cursor? = null
        try {
            // A null projection returns every Data column, which the per-column copy and the
            // by-name lookups below depend on.
            cursor = application.contentResolver.query(ContactsContract.Data.CONTENT_URI,
                null,
                ContactsContract.Data.RAW_CONTACT_ID + "=? and mimetype in ('" + ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE +
                        "','" + ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE +
                        "','" + ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE +
                        "','" + ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE +
                        "','" + ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE + "')",
                arrayOf(rawContactItem.tRawContact!!.pc_raw_contact_id.toString()),
                null)
            val columnCount = cursor!!.columnNames.size
            while (cursor.moveToNext()) {
                // A missing _ID column gives pc_data_id 0.
                val colIdx = cursor.getColumnIndex(ContactsContract.Data._ID)
                val pc_data_id = if (colIdx >= 0) cursor.getInt(colIdx) else 0
                val data = TData(0,
                                    rawContactItem.parent.tContact!!.local_account,
                            rawContactItem.tRawContact!!.rowid,
                                    rawContactItem.parent.tContact!!.rowid,
                                    pc_data_id,
                        rawContactItem.tRawContact!!.pc_raw_contact_id,
                                    rawContactItem.parent.tContact!!.pc_contact_id,
                                null, 0, 0, null, null, null)
                val dataItem = DataItem(rawContactItem, data)

                dataItemList.add(dataItem)
                // Copies each column according to its stored type. Blob and null values are stored
                // as the strings "BLOB" and "NULL", so a null column reads back as that text
                // rather than as null.
                for (j in 0 until columnCount) {
                    val colName: String
                    val colType: Int
                    colName = cursor.getColumnName(j)
                    colType = cursor.getType(j)

                    when (colType) {
                        Cursor.FIELD_TYPE_FLOAT -> {
                            val valueFloat = cursor.getFloat(j)
                            dataItem.extProperties.put(colName, valueFloat)
                        }
                        Cursor.FIELD_TYPE_INTEGER -> {
                            val valueInt = cursor.getInt(j)
                            dataItem.extProperties.put(colName, valueInt)
                        }
                        Cursor.FIELD_TYPE_STRING -> {
                            val valueString = cursor.getString(j)
                            dataItem.extProperties.put(colName, valueString)
                        }
                        Cursor.FIELD_TYPE_BLOB -> {
                            dataItem.extProperties.put(colName, "BLOB")
                        }
                        Cursor.FIELD_TYPE_NULL -> {
                            dataItem.extProperties.put(colName, "NULL")
                        }
                    }
                }
                // getColumnIndex returns -1 for an absent column, hence the >= 0 guards.
                val columnMimetypeNo = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE)
                val columnIsPrimary = cursor.getColumnIndex(ContactsContract.Data.IS_PRIMARY)
                val columnIsSuperPrimary = cursor.getColumnIndex(ContactsContract.Data.IS_SUPER_PRIMARY)
                if (columnIsPrimary >= 0) {
                    dataItem.tData!!.pc_is_primary = cursor.getInt(columnIsPrimary)
                }
                if (columnIsSuperPrimary >= 0) {
                    dataItem.tData!!.pc_is_super_primary = cursor.getInt(columnIsSuperPrimary)
                }

                // The MIME type selects which typed value is built. Inside each branch, columns
                // are read by name from this same row.
                if (columnMimetypeNo >= 0) {
                    dataItem.tData!!.pc_mime_type = cursor.getString(columnMimetypeNo)

                    //解析各种类型内容
                    if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE == dataItem.tData!!.pc_mime_type) {
                        // 处理电话号码

                        val phoneNum = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        val phoneType = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))

                        dataItem.structuredData = DataItem.Phone(phoneNum, phoneType)


                    } else if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE == dataItem.tData!!.pc_mime_type) {
                        // 处理邮箱
                        val emailAdr = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS));
                        val emailType = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));

                        dataItem.structuredData = DataItem.Email(emailAdr, emailType)


                    } else if (ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE == dataItem.tData!!.pc_mime_type) {
                        // 处理姓名
                        val displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
                        // firstName holds FAMILY_NAME and lastName holds GIVEN_NAME. They are
                        // passed to StructuredName in that order, after displayName.
                        val firstName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                        val lastName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));

                        dataItem.structuredData = DataItem.StructuredName(displayName, firstName, lastName)
                    } else if (ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE == dataItem.tData!!.pc_mime_type) {
                        // 处理公司
                        val company = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY));
                        val organizationType = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TYPE));
                        val title = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE));
                        val department = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT));
                        val jobDescription = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.JOB_DESCRIPTION));
                        val officeLocation = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.OFFICE_LOCATION));
                        // Arguments go in a different order from the reads: title is second and
                        // the organization type is last.
                        dataItem.structuredData = DataItem.Organization(company, title, department, jobDescription, officeLocation, organizationType)

                    } else if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE == dataItem.tData!!.pc_mime_type) {
                        // 处理地址
                        val fullAddress = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS));
                        val addressType = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.TYPE));

                        val mailboxs = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POBOX));
                        val neighborhood = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD));
                        val street = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET));
                        val city = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY));
                        val region = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.REGION));
                        val areaCode = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE));
                        val country = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY));

                        // Postal fields are passed as full address, street, PO box, neighborhood,
                        // city, region, postcode and country, then the type.
                        dataItem.structuredData = DataItem.StructuredPostal(fullAddress, street, mailboxs, neighborhood, city, region, areaCode, country, addressType)
                    } else if (ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE == dataItem.tData!!.pc_mime_type) {
                        // 处理备注
                        val note = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Note.NOTE));

                        dataItem.structuredData = DataItem.Note(note, "")
                    }
                }
                // Called once per row, after tData and structuredData are filled.
                dataItem.sync()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // Closes the cursor on both the normal and the error path.
            cursor?.close()
        }
        return dataItemList
    }
}
