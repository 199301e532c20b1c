/*
 * Drives one contact from the contacts tab through its detail screen under Robolectric. The
 * contact is saved straight into the EasyContact store. The tab from ContactImportTest.contactsTab
 * then lists it, and tapping its row records an Intent that the test uses to build
 * ContactDetailActivity itself. Every later tap is checked the same way, by taking the next
 * started intent off the application's shadow. The order of taps therefore matters: an intent left
 * unread would be picked up by the next assertion instead.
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
import android.widget.ListView;
import android.widget.TextView;

import app.contact3.ContactFragment;
import app.contact2.EasyContact;
import app.contact3.ContactFragmentTest;
import com.tz.android.libcall.keypad.KeypadActivity;
import com.tz.android.easycontact.db.TRawContact;
import com.tz.android.easycontact.module.ContactItem;
import com.tz.android.easycontact.module.DataItem;
import com.tz.android.easycontact.module.RawContactItem;

import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.AddressBook;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// A contact of the contacts tab opens its detail page with its name and company, phone and
// email rows; the phone row's Call opens the keypad on its number and Message its chat; "edit" opens
// the editor on that contact.
@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest {

    /**
     * JUnit runs this once for the class, before the test method creates its signed-in user.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aContactOpensItsDetailCallTextAndEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The address book, the signed-in user and the granted permissions are all set up before
        // the tab is opened.
        AddressBook.install();
        SignedInUser.create(true);
        // Granted up front so the screens below run without asking; POST_NOTIFICATIONS is granted
        // together with the two contacts permissions.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.POST_NOTIFICATIONS);
        // Builds one contact with one raw contact holding four data rows: a structured name, a
        // phone of type 2, an email and an organization.
        ContactItem contact = new ContactItem(null);
        RawContactItem raw = new RawContactItem(contact, new TRawContact(0, 0, 0, 0));
        raw.getDataItemList().add(new DataItem(raw, null, new DataItem.StructuredName("Yara Castellanos", "Castellanos", "Yara")));
        raw.getDataItemList().add(new DataItem(raw, null, new DataItem.Phone("4155550121", 2)));
        raw.getDataItemList().add(new DataItem(raw, null, new DataItem.Email("yara@dental.example", 2)));
        raw.getDataItemList().add(new DataItem(raw, null, new DataItem.Organization("Castellanos Dental", null, null, null, null, 1)));
        contact.getRawContactItemList().add(raw);
        // Saved through the helper rather than the UI, so the tab's list should hold this one row
        // and nothing else.
        EasyContact.Companion.getInstance(null).getEcOperateHelper().saveContact(contact);
        ContactFragment tab = ContactImportTest.contactsTab();
        ListView list = tab.getContactView().getContact_list_view();
        // The wait only ends once the list is drawn with exactly one child; a missing or extra
        // contact keeps it polling.
        pumpUntil(() -> ContactFragmentTest.drawn(list) && list.getChildCount() == 1);

        // The tap only records the start, so the activity is built from that same Intent to get
        // whatever extras the row put in it.
        Screen.tap(list.getChildAt(0));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), started.getComponent().getClassName());
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, started).setup().get();

        assertEquals("Yara Castellanos", Screen.text(detail, R.id.iv_contact_name));
        assertEquals("Castellanos Dental", Screen.text(detail, R.id.iv_contact_company));
        Screen.shown(detail, R.id.iv_contact_head);
        Screen.shown(detail, R.id.btn_nav_back);
        LinearLayout rows = detail.findViewById(R.id.items_container);
        // Rows are read by position: index 0 is the phone row and index 2 the email row, so adding
        // or reordering detail rows breaks these casts.
        ContactDetailItemPhone phone = (ContactDetailItemPhone) rows.getChildAt(0);
        // Phone_label_xxx is a format string; the phone's type 2 is expected to show as Mobile.
        assertEquals(detail.getString(R.string.Phone_label_xxx, "Mobile"), Screen.text(phone.getItem_desc_txt()));
        Screen.shown(((ContactDetailItemEmail) rows.getChildAt(2)).getBtn_email());
        // The phone's buttons are tapped only after block_contact_view has turned visible.
        pumpUntil(() -> detail.findViewById(R.id.block_contact_view).getVisibility() == View.VISIBLE);

        Screen.tap(phone.getBtn_call_phone());
        assertEquals(KeypadActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The keypad reads its number from the static KeypadActivity.phoneNumber; endsWith allows
        // a prefix, such as a country code, in front of 4155550121.
        assertTrue(KeypadActivity.phoneNumber.endsWith("4155550121"));
        Screen.tap(phone.getBtn_msg_list());
        // The chat may start only after some asynchronous work, so the wait peeks without
        // consuming, and only a ChatActivity intent ends it.
        pumpUntil(() -> {
            Intent chat = shadowOf(app).peekNextStartedActivity();
            return chat != null && chat.getComponent().getClassName().endsWith("ChatActivity");
        });
        // Consumes the chat intent so that the edit tap below reads its own intent.
        shadowOf(app).getNextStartedActivity();

        Screen.tap(detail, R.id.btn_edit);
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactEditActivity.class.getName(), edit.getComponent().getClassName());
        // The editor built from the edit intent must hold the same contact, checked here by its
        // name.
        ContactEditActivity editor = Robolectric.buildActivity(ContactEditActivity.class, edit).setup().get();
        assertEquals("Yara Castellanos", editor.getContactItem().getName());
    }
}
