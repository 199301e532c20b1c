/*
 * Exercises the contact editor in two ways. The first test enters it from the add sheet's first
 * item and fills rows found by position. It adds and removes a phone row, picks a label in
 * ContactEditLabelActivity and taps done, then checks the stored contact. The second test hands a
 * ready ContactItem to the activity's companion and builds the editor without an intent. Both
 * tests read rows through rows(), which keeps only ContactEditItemView children of
 * items_container, so that other children there do not shift the indexes.
 */
package com.tz.android.businessline.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;


import app.contact2.EasyContact;
import app.contact3.ContactFragment;
import com.tz.android.easycontact.db.TRawContact;
import com.tz.android.easycontact.module.ContactItem;
import com.tz.android.easycontact.module.DataItem;
import com.tz.android.easycontact.module.RawContactItem;

import java.util.ArrayList;
import java.util.List;

import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.host.AddressBook;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// "New contact" from the contacts tab's add sheet; the names, company and phone typed in
// the editor (a phone row added and deleted on the way, the phone's label picked as Work) are saved
// as a business contact that the tab then lists.
@RunWith(RobolectricTestRunner.class)
public class ContactEditTest {

    /**
     * JUnit runs this once, before either test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    /**
     * Returns a fresh snapshot on each call; a list taken earlier still holds the old views, which
     * the size checks below rely on.
     */
    static List<ContactEditItemView> rows(ContactEditActivity editor) {
        LinearLayout container = editor.findViewById(R.id.items_container);
        List<ContactEditItemView> rows = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof ContactEditItemView) rows.add((ContactEditItemView) container.getChildAt(i));
        }
        return rows;
    }

    @Test
    public void aNewContactIsSavedAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AddressBook.install();
        SignedInUser.create(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.POST_NOTIFICATIONS);
        ContactFragment tab = ContactImportTest.contactsTab();
        // Waiting for the empty state first ties the count of one checked later to the contact
        // made here.
        pumpUntil(() -> tab.getContactView().getFirst_no_contacts_status().getVisibility() == View.VISIBLE);

        Screen.tap(tab.getView().findViewById(R.id.btn_add_contact));
        // Sheet item 0 opens the editor for a new contact; item 1 is the import used in
        // ContactImportTest.
        ContactImportTest.clickSheetItem(0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactEditActivity.class.getName(), started.getComponent().getClassName());
        ContactEditActivity editor = Robolectric.buildActivity(ContactEditActivity.class, started).setup().get();

        List<ContactEditItemView> rows = rows(editor);
        // Rows by position: 0 and 1 are the names, 2 the company, 3 the phone, and 4 the add-phone
        // row.
        Screen.type(rows.get(0).getEv_val(), "Hugo");
        Screen.type(rows.get(1).getEv_val(), "Hill");
        Screen.type(rows.get(2).getEv_val(), "Hill Hardware");
        Screen.type(rows.get(3).getEv_val(), "4155550131");
        // "add phone" puts a second phone row above it; that row's delete icon takes it away again
        Screen.tap(rows.get(4).getMask_0());
        // rows still holds the views from before the tap, so its size is the old count; there is
        // one more after adding, and the count is back after deleting the new row at index 4.
        assertEquals(rows.size() + 1, rows(editor).size());
        Screen.tap(rows(editor).get(4).getIv_item_delete_or_add());
        assertEquals(rows.size(), rows(editor).size());
        // the phone's label opens the picker; Work is picked there
        Screen.tap(rows.get(3).getEv_val_desc());
        // The label tap only records a start; the picker is built from that intent through a
        // controller so that it can be taken through pause, stop and destroy later.
        ActivityController<ContactEditLabelActivity> picker = Robolectric.buildActivity(ContactEditLabelActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        LinearLayout labels = picker.get().findViewById(R.id.items_container);
        View work = null;
        List<String> offered = new ArrayList<>();
        // Collects every offered label for the failure message and keeps the row whose text is
        // Work; if no row says Work, work stays null.
        for (int i = 0; i < labels.getChildCount(); i++) {
            View label = labels.getChildAt(i);
            if (label instanceof ContactLabelItemView) offered.add(Screen.text(label.findViewById(R.id.item_desc_txt)));
            if (label instanceof ContactLabelItemView && "Work".equals(Screen.text(label.findViewById(R.id.item_desc_txt)))) work = label;
        }
        assertTrue(offered.toString(), offered.contains("Mobile"));   // the picker offers Mobile as well
        Screen.tap(work);
        // The picker is closed with back and then taken through pause, stop and destroy before the
        // editor's phone row is read, which must then say Work.
        Screen.tap(picker.get(), R.id.btn_nav_back);
        picker.pause().stop().destroy();
        assertEquals("Work", Screen.text(rows.get(3).getEv_val_desc()));
        Screen.tap(editor, R.id.btn_done);

        // Waits for the save to reach the store, then for the editor to finish, before reading the
        // aggregated contacts.
        pumpUntil(() -> EasyContact.Companion.getInstance(null).getEcOperateHelper().loadContacts(null).size() == 1);
        pumpUntil(editor::isFinishing);
        List<ContactItem> stored = EasyContact.Companion.getInstance(null).getEcOperateHelper().queryAggregatedContacts(0, null).contacts;
        ContactItem hugo = stored.get(0);
        assertEquals("Hugo Hill", hugo.getName());
        assertEquals("Hill Hardware", hugo.getCompany());
        // The typed 4155550131 comes back with a leading 1, and 3 is the phone type stored after
        // Work is picked.
        assertEquals("14155550131", hugo.getNumber());
        assertEquals(3, ((DataItem.Phone) hugo.getPhoneList().get(0).getStructuredData()).getType());
    }

    // A contact's work email and work address open in the editor under the label Work.
    @Test
    public void anEmailAndAnAddressKeepTheirLabelsInTheEditor() throws Exception {
        SignedInUser.create(true);
        ContactItem contact = new ContactItem(null);
        RawContactItem raw = new RawContactItem(contact, new TRawContact(0, 0, 0, 0));
        raw.getDataItemList().add(new DataItem(raw, null, new DataItem.Email("yara@dental.example", 2)));
        // Both the email and the address carry type 2, which the editor must show as Work.
        raw.getDataItemList().add(new DataItem(raw, null, new DataItem.StructuredPostal("1 Main St", null, null, null, null, null, null, null, 2)));
        contact.getRawContactItemList().add(raw);
        // The activity is built below without an intent, so its rows can only come from this
        // pending item.
        ContactEditActivity.Companion.setPendingItem(contact);
        ContactEditActivity editor = Robolectric.buildActivity(ContactEditActivity.class).setup().get();
        List<String> labels = new ArrayList<>();
        for (ContactEditItemView row : rows(editor)) {
            String value = row.getEv_val().getText().toString();
            // Only the two rows whose value matches are read, and each label is scrolled into view
            // before its text is taken.
            if (value.equals("yara@dental.example") || value.equals("1 Main St")) labels.add(Screen.text(Screen.scrolledTo(row.getEv_val_desc())));
        }
        // The order follows the rows: the email first, then the address.
        assertEquals(java.util.Arrays.asList("Work", "Work"), labels);
    }
}
