/*
 * Saves a contact from a given name, number and organization in one of two ways chosen by the
 * constructor, then reports back to a QueryCallback on EasyContact's mainHandler. Kind 0 works on
 * the library's ContactDB through ContactOperateHelper. It creates a contact when no data row
 * matches the name, or adds an entry to the matching raw contact, and then queries the saved
 * contact again. Kind 1 inserts a raw contact with three data rows into the system contacts
 * provider in one batch, then starts an async lookup. Failures on either path are printed and
 * posted to the callback as an error.
 */
package app.contact2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.chat.ui.CommonUtils;
import app.async.tasks.TaskRunner;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import com.tz.android.easycontact.db.ContactDB;
import com.tz.android.easycontact.db.TContact;
import com.tz.android.easycontact.db.TData;
import com.tz.android.easycontact.db.TRawContact;
import com.tz.android.easycontact.db.daos.DDao;
import com.tz.android.easycontact.module.ContactItem;
import com.tz.android.easycontact.module.DataItem;
import com.tz.android.easycontact.module.RawContactItem;

import java.util.ArrayList;
import java.util.List;

public final class ContactSaveTask implements Runnable {
    public final QueryCallback callback;
    public final String givenName;
    /**
     * Holds a ContactOperateHelper for kind 0 or a PcContactHelper for kind 1; run casts it
     * according to kind.
     */
    public final Object target;
    public final String number;
    public final String organization;
    /**
     * Set only by the constructors: 0 for the ContactOperateHelper form and 1 for the
     * PcContactHelper form, which run handles in its default branch.
     */
    public final int kind;

    @Override
    public final void run() {
        Boolean valueOf;
        switch (this.kind) {
            case 0: {
                ContactOperateHelper operateHelper = (ContactOperateHelper) this.target;
                String $givenName = this.givenName;
                String number = this.number;
                String organization = this.organization;
                QueryCallback callback = this.callback;
                Intrinsics.checkNotNullParameter(operateHelper, "this$0");
                // Kind 0 requires a non-null givenName; number and organization may be null.
                Intrinsics.checkNotNullParameter($givenName, "$givenName");
                ContactItem firstContact;
                RawContactItem rawContactItem;
                try {
                    ContactItem targetAggregatedContact = null;
                    ContactDB contactDB = operateHelper.getDatabase();
                    // A null database fails this check, and the catch below reports it to the
                    // callback as an error.
                    Intrinsics.checkNotNull(contactDB);
                    DDao dDao = contactDB.getDDao();
                    ExpiryProvider expiry = EasyContact.Companion.getInstance(null).getExpiryProvider();
                    // Finds one data row whose name equals givenName; without an expiry provider
                    // the millis argument is 0.
                    TData qryDataByNameEqual = dDao.qryDataByNameEqual($givenName, expiry != null ? expiry.getExpiryMillis() : 0);

                    // No match: build a new contact holding one raw contact whose row ids are all
                    // 0, give it a structured name, and save it.
                    if (qryDataByNameEqual == null) {
                        firstContact = new ContactItem(null);
                        rawContactItem = new RawContactItem(firstContact, new TRawContact(0, 0, 0, 0));
                        // The display name joins givenName and number with a space, e.g. "Ann" and
                        // "555" give "Ann 555", while a null number gives "Ann " with a trailing
                        // space.
                        DataItem.StructuredName structuredName = new DataItem.StructuredName((String) $givenName + " " + (number != null ? number + "" : ""), number, $givenName);

                        DataItem dataItem1 = new DataItem(rawContactItem, null, structuredName);
                        rawContactItem.getDataItemList().add(dataItem1);
                        // The organization argument becomes a Phone data item of type 0 and is
                        // left out when null.
                        if (organization != null) {
                            DataItem.Phone entity3 = new DataItem.Phone(organization, 0);
                            DataItem dataItem2 = new DataItem(rawContactItem, null, entity3);
                            rawContactItem.getDataItemList().add(dataItem2);
                        }

                        firstContact.getRawContactItemList().add(rawContactItem);
                        operateHelper.saveContact(firstContact);
                        targetAggregatedContact = firstContact;
                    } else {
                        // Match found: load the aggregated contacts for the matched data row's
                        // contact id.
                        List<ContactItem> contactList = operateHelper.queryAggregatedContacts(0, CommonUtils.singletonListOf(qryDataByNameEqual.getEc_contact_id())).contacts;
                        Intrinsics.checkNotNull(contactList);
                        // Only the raw contact whose rowid equals the matched row's raw contact id
                        // gets the new item. A contact is saved only if it holds such a raw
                        // contact, and the last one saved becomes the callback target.
                        for (ContactItem contact : contactList) {
                            boolean exists = false;
                            for (RawContactItem rawContactItem2 : contact.getRawContactItemList()) {
                                if (rawContactItem2.getTRawContact().getRowid() == qryDataByNameEqual.getEc_raw_contact_id()) {
                                    if (organization != null) {
                                        DataItem.Phone entity = new DataItem.Phone(organization, 0);
                                        DataItem snewDataItem = new DataItem(rawContactItem2, null, entity);
                                        rawContactItem2.getDataItemList().add(snewDataItem);
                                    }
                                    exists = true;
                                }
                            }
                            if (exists) {
                                operateHelper.saveContact(contact);
                                targetAggregatedContact = contact;
                            }
                        }
                    }
                    // Without a callback, or when no loaded raw contact matched, the task ends
                    // with no report.
                    if (callback != null && targetAggregatedContact != null) {
                        Ref.ObjectRef qryResult = new Ref.ObjectRef();
                        TContact tContact = targetAggregatedContact.getTContact();
                        // The saved contact's TContact supplies the rowid for the re-query; if it
                        // is null this check throws and the catch posts the error.
                        Intrinsics.checkNotNull(tContact);
                        // The saved contact is queried again by its rowid, so the callback gets
                        // the contact as stored. ResultPoster reads it from the holder's element.
                        qryResult.element = operateHelper.queryAggregatedContacts(0, CommonUtils.singletonListOf(tContact.getRowid()));
                        EasyContact.Companion companion = EasyContact.Companion;
                        Runnable eResultRunnable = new ResultPoster(callback, qryResult, 0);
                        valueOf = companion.getInstance(null).mainHandler.post(eResultRunnable);
                        valueOf.booleanValue();
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    if (callback != null) {
                        Runnable runnable = new ErrorPoster(callback, th, 0);
                        valueOf = EasyContact.Companion.getInstance(null).mainHandler.post(runnable);
                        valueOf.booleanValue();
                        return;
                    }
                    return;
                }
            }
            default: {
                // Inserts a raw contact with name, phone and organization through the contacts provider
                String givenName = this.givenName;
                String number = this.number;
                String organization = this.organization;
                PcContactHelper pcHelper = (PcContactHelper) this.target;
                QueryCallback callback = this.callback;
                // Kind 1 requires a non-null number; givenName and organization go into the batch
                // as they are.
                Intrinsics.checkNotNullParameter(number, "$number");
                Intrinsics.checkNotNullParameter(pcHelper, "this$0");
                try {
                    ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                    // The raw contact insert must stay first, because the three data inserts refer
                    // to its new id by back reference to operation index 0.
                    ContentProviderOperation newInsert = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).
                            withValue("account_type", CommonHelper.getAccountType()).
                            withValue("account_name", CommonHelper.getAccountName()).build();
                    ops.add(newInsert);
                    // Each data row takes raw_contact_id from the result of operation 0 and stores
                    // its value in data1 under its own mimetype.
                    ContentProviderOperation name = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/name").
                            withValue("data1", givenName).build();
                    ops.add(name);
                    ContentProviderOperation phone = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/phone_v2").
                            withValue("data1", number).build();
                    ops.add(phone);
                    ContentProviderOperation organization2 = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", 0).withValue("mimetype", "vnd.android.cursor.item/organization").
                            withValue("data1", organization).build();
                    ops.add(organization2);
                    // applyBatch can throw RemoteException or OperationApplicationException; both
                    // reach the catch below.
                    pcHelper.application.getContentResolver().applyBatch("com.android.contacts", ops);
                    if (callback != null) {
                        // On success the callback is not called directly; it is passed to
                        // queryByNameAsync with number as the search text.
                        pcHelper.queryByNameAsync(number, callback);
                        return;
                    }

                } catch (Throwable th2) {
                    th2.printStackTrace();
                    if (callback != null) {
                        // Errors on this path go through a TaskRunner built with code 16 instead
                        // of ErrorPoster.
                        Runnable runnable2 = new TaskRunner(callback, th2, 16);
                        valueOf = EasyContact.Companion.getInstance(null).mainHandler.post(runnable2);
                        valueOf.booleanValue();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }

    /**
     * Kind 0 form, taking a ContactOperateHelper and a FirstContactCallback.
     */
    public ContactSaveTask(ContactOperateHelper contactOperateHelper, String givenName, String number, String organization, FirstContactCallback firstContactCallback) {
        this.kind = 0;
        this.target = contactOperateHelper;
        this.givenName = givenName;
        this.number = number;
        this.organization = organization;
        this.callback = firstContactCallback;
    }

    /**
     * Kind 1 form, with the PcContactHelper placed after the three strings.
     */
    public ContactSaveTask(String givenName, String number, String organization, PcContactHelper pcContactHelper, FirstContactRetryCallback firstContactRetryCallback) {
        this.kind = 1;
        this.givenName = givenName;
        this.number = number;
        this.organization = organization;
        this.target = pcContactHelper;
        this.callback = firstContactRetryCallback;
    }
}
