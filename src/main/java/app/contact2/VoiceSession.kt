package app.contact2

import android.content.ContentProviderOperation
import android.content.ContentUris
import android.provider.ContactsContract
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easycontact.module.DataItem
import com.tz.android.easycontact.module.DataItemMimeType

/**
 * Creates a new contact holding a name and a phone number, then hands it to the callback as a
 * one-item list, or the error, on the main thread. The form taking a ContactOperateHelper saves it
 * in the app's contact store; the form taking a PcContactHelper writes it to the phone's address
 * book. Meant to run on a background thread.
 */
class VoiceSession private constructor(
    private val name: String,
    private val number: String,
    private val nickname: String?,
    private val ecHelper: ContactOperateHelper?,
    private val pcHelper: PcContactHelper?,
    private val callback: QueryCallback?,
) : Runnable {

    constructor(helper: ContactOperateHelper, name: String, nickname: String?, number: String, callback: QueryCallback?) :
        this(name, number, nickname, helper, null, callback)

    constructor(name: String, number: String, nickname: String?, helper: PcContactHelper, callback: QueryCallback?) :
        this(name, number, nickname, null, helper, callback)

    override fun run() {
        var error: Throwable? = null
        var contacts: List<ContactItem>? = null
        try {
            contacts = if (ecHelper != null) saveInApp(ecHelper) else saveOnPhone(pcHelper!!)
        } catch (e: Throwable) {
            e.printStackTrace()
            error = e
        }
        EasyContact.getInstance().mainHandler.post { callback?.onResult(error, contacts) }
    }

    private fun saveInApp(helper: ContactOperateHelper): List<ContactItem> {
        val item = ContactItem(null)
        val raw = item.mainRawContactItem
        (raw.appendNewDataItem(DataItemMimeType.StructuredName).structuredData as DataItem.StructuredName).givenName = name
        (raw.appendNewDataItem(DataItemMimeType.Phone).structuredData as DataItem.Phone).number = number
        // The app's contact store has no nickname kind, so a nickname is kept on the phone only.
        helper.saveContact(item)
        return listOf(item)
    }

    private fun saveOnPhone(helper: PcContactHelper): List<ContactItem> {
        val ops = ArrayList<ContentProviderOperation>()
        ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
            .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
            .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
            .build())
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
            .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name)
            .build())
        ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, number)
            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
            .build())
        if (nickname != null) {
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE)
                .withValue(ContactsContract.CommonDataKinds.Nickname.NAME, nickname)
                .build())
        }
        val resolver = helper.application.contentResolver
        val results = resolver.applyBatch(ContactsContract.AUTHORITY, ops)
        val rawId = ContentUris.parseId(results[0].uri!!)
        var contactId = 0
        resolver.query(ContactsContract.RawContacts.CONTENT_URI, arrayOf(ContactsContract.RawContacts.CONTACT_ID),
            ContactsContract.RawContacts._ID + "=?", arrayOf(rawId.toString()), null)?.use {
            if (it.moveToFirst()) contactId = it.getInt(0)
        }
        val result = helper.queryAggregatedContacts(arrayListOf(contactId))
        result.error?.let { throw it }
        return result.contacts ?: emptyList()
    }
}
