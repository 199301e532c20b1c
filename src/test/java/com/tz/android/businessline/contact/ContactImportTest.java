/*
 * Tests importing from the device address book, and holds helpers that the other contact tests
 * call. contactsTab builds HomeActivity, switches to the contacts tab and waits for its fragment.
 * clickSheetItem taps a row of the latest dialog's bottom-sheet list, and row finds the list row
 * showing a name. The test fills AddressBook with three entries and opens the import picker from
 * the sheet's second item. It checks two entries and taps done, then waits for both the store and
 * the tab's adapter to reach two before comparing names, number and company.
 */
package com.tz.android.businessline.contact;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.contact2.EasyContact;
import app.contact3.ContactFragment;
import com.tz.android.businessline.HomeActivity;
import com.tz.android.easycontact.module.ContactItem;

import java.util.ArrayList;
import java.util.List;

import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.host.AddressBook;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The contacts tab's add sheet, "import", lists the phone's address book; the contacts
// checked there become business contacts and the tab shows them.
@RunWith(RobolectricTestRunner.class)
public class ContactImportTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    /** Opens Home's contacts tab and returns its fragment, shown. */
    public static ContactFragment contactsTab() throws Exception {
        // Home's start also runs other parts' coroutines; one failing there must not end this job.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        // setup() runs create, start and resume, so Home is showing before the tab is tapped.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screen.tap(home, R.id.contact_dest);
        // Read from Home's field right after the tap; the wait below covers a fragment that is not
        // yet resumed or has no view.
        ContactFragment tab = (ContactFragment) home.contactFragment;
        pumpUntil(() -> tab.isResumed() && tab.getView() != null);
        return tab;
    }

    /** Taps the row at index of the bottom sheet the screen shows, as the sheet shows it. */
    public static void clickSheetItem(int index) throws InterruptedException {
        // Looks up the list in the last dialog Robolectric recorded, so the caller must have
        // opened the sheet just before.
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.tzui_rv_bottom_sheet);
        pumpUntil(() -> {
            // A RecyclerView binds view holders only during layout, so each poll lays the window
            // out again before asking for the position.
            Screen.layOut(sheet.getRootView());
            return sheet.findViewHolderForAdapterPosition(index) != null;
        });
        Screen.tap(sheet.findViewHolderForAdapterPosition(index).itemView);
    }

    /** The list's row that shows the name, once the list on the screen shows it. */
    static View row(ListView list, String name) throws InterruptedException {
        // found and the one-slot row array sit outside the lambda so that a match survives the
        // wait; a lambda can capture only effectively final locals.
        ArrayList<View> found = new ArrayList<>();
        View[] row = new View[1];
        pumpUntil(() -> {
            Screen.layOut(list.getRootView());
            for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
                // findViewsWithText appends to found, so the first child whose subtree shows the
                // name becomes row[0] and ends the scan.
                list.getChildAt(i).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) row[0] = list.getChildAt(i);
            }
            return row[0] != null;
        });
        // The matched text view must actually be shown on screen, not just present in the row.
        Screen.shown(found.get(0));
        return row[0];
    }

    static List<String> names(List<ContactItem> items) {
        List<String> names = new ArrayList<>();
        for (ContactItem item : items) names.add(item.getName());
        return names;
    }

    @Test
    public void checkedAddressBookContactsAreImported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AddressBook.install();
        // Three entries; only Dana has an email and a company, and her company is checked below.
        AddressBook.add("Dana", "Diaz", "4155550111", "dana@example.com", "Diaz Design");
        AddressBook.add("Evan", "Evans", "4155550112", null, null);
        AddressBook.add("Fay", "Fox", "4155550113", null, null);
        SignedInUser.create(true);
        SignedInUser.allowedHomePermissions();
        ContactFragment tab = contactsTab();
        // The empty state must show first, so that the two contacts counted later come only from
        // this import.
        pumpUntil(() -> tab.getContactView().getFirst_no_contacts_status().getVisibility() == View.VISIBLE);

        Screen.tap(tab.getView().findViewById(R.id.btn_add_contact));
        // Sheet item 1 opens the import picker.
        clickSheetItem(1);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ContactListActivity.class.getName(), started.getComponent().getClassName());
        ContactListActivity picker = Robolectric.buildActivity(ContactListActivity.class, started).setup().get();
        ListView list = picker.getContactView().getContact_list_view();
        // The picker's adapter must reach all three entries before any row is searched.
        pumpUntil(() -> list.getAdapter().getCount() == 3);
        // Check Dana and Fay, then Done.
        Screen.tap(row(list, "Dana Diaz"));
        Screen.tap(row(list, "Fay Fox"));
        Screen.tap(picker, R.id.btn_done);

        // Two waits: first the store holding both contacts, then the tab's adapter showing them,
        // which may lag behind the save.
        pumpUntil(() -> EasyContact.Companion.getInstance(null).getEcOperateHelper().loadContacts(null).size() == 2);
        pumpUntil(() -> tab.getContactView().getContactAdapter().getCount() == 2);
        List<ContactItem> stored = EasyContact.Companion.getInstance(null).getEcOperateHelper().queryAggregatedContacts(0, null).contacts;
        List<String> names = names(stored);
        // Sorted because the store's order is not asserted; Dana's index is then looked up in a
        // fresh, unsorted list of names.
        java.util.Collections.sort(names);
        assertEquals(List.of("Dana Diaz", "Fay Fox"), names);
        ContactItem dana = stored.get(names(stored).indexOf("Dana Diaz"));
        // Stored numbers carry their country code (the app normalises them when saving).
        assertEquals("14155550111", dana.getNumber());
        assertEquals("Diaz Design", dana.getCompany());
        // A visible result_area shows the tab has left its empty state.
        assertEquals(View.VISIBLE, tab.getContactView().getResult_area().getVisibility());
    }
}
