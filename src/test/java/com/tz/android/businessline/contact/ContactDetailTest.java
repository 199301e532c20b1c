package com.tz.android.businessline.contact;

import static org.junit.Assert.assertEquals;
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
import app.contact3.ContactFragmentTest;

import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.AddressBook;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 46: a contact of the contacts tab opens its detail page with its name, company, phone and
// email rows and the block button; "edit" opens the editor on that contact.
@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aContactOpensItsDetailAndItsEditor() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AddressBook.install();
        SignedInUser.create(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.POST_NOTIFICATIONS);
        ContactFragmentTest.saveBusinessContact("Gina", "Gray", "4155550121");
        ContactFragment tab = ContactImportTest.contactsTab();
        ListView list = tab.getContactView().getContact_list_view();
        pumpUntil(() -> list.getAdapter().getCount() == 1);

        list.getAdapter().getView(0, null, list).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), started.getComponent().getClassName());
        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, started).setup().get();

        assertEquals("Gina Gray", ((TextView) detail.findViewById(R.id.iv_contact_name)).getText().toString());
        LinearLayout rows = detail.findViewById(R.id.items_container);
        assertEquals(1, rows.getChildCount());
        ContactDetailItemPhone phone = (ContactDetailItemPhone) rows.getChildAt(0);
        assertEquals(detail.getString(R.string.Phone_label_xxx, "Mobile"), phone.getItem_desc_txt().getText().toString());
        pumpUntil(() -> detail.findViewById(R.id.block_contact_view).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.btn_edit).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactEditActivity.class.getName(), edit.getComponent().getClassName());
        ContactEditActivity editor = Robolectric.buildActivity(ContactEditActivity.class, edit).setup().get();
        assertEquals("Gina Gray", editor.getContactItem().getName());
    }
}
