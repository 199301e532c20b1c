/*
 * Saves three business contacts, opens Home's contacts tab and checks row order, catalog letters
 * and side bar letters. It then searches by name for a match and a miss, and clears the search to
 * bring the full list back. ListView rows exist only after layout, so every wait on row counts
 * goes through drawn, which lays out the window on each poll. saveBusinessContact is public
 * because BlockListTest builds its contact the same way.
 */
package app.contact3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.Manifest;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.contact2.EasyContact;
import com.tz.android.businessline.HomeActivity;
import com.tz.android.businessline.contact.ContactView;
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

// Home's contacts tab lists the business contacts grouped by first letter with the side
// bar's letters, and its search box narrows them by name; a cleared search box shows them all again.
@RunWith(RobolectricTestRunner.class)
public class ContactFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    /** A business contact as the app stores one (ContactSaveTask's shape: one raw contact, a name and a phone). */
    public static void saveBusinessContact(String given, String family, String number) {
        ContactItem contact = new ContactItem(null);
        RawContactItem raw = new RawContactItem(contact, new TRawContact(0, 0, 0, 0));
        // The structured name gets the display name "given family" followed by the family and
        // given parts, so rows read as "Anna Archer".
        raw.getDataItemList().add(new DataItem(raw, null, new DataItem.StructuredName(given + " " + family, family, given)));
        raw.getDataItemList().add(new DataItem(raw, null, new DataItem.Phone(number, 2)));
        contact.getRawContactItemList().add(raw);
        // The contact is written through EasyContact's shared operate helper, the same store the
        // contacts tab lists from.
        EasyContact.Companion.getInstance(null).getEcOperateHelper().saveContact(contact);
    }

    /** Lays the view's window out on the 480x800 screen, as a phone draws it (for a pumpUntil check on a list's rows). */
    public static boolean drawn(View view) {
        // drawn always returns true so it can lead an && chain, laying out before the real
        // condition is read.
        Screen.layOut(view.getRootView());
        return true;
    }

    @Test
    public void theContactsTabListsGroupsAndSearchesBusinessContacts() throws Exception {
        // The address book is installed before contacts are saved, since saving writes into it.
        AddressBook.install();
        SignedInUser.create(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.POST_NOTIFICATIONS);
        // The contacts are saved out of alphabetical order, so the A, B, C order seen below comes
        // from the list's own sorting.
        saveBusinessContact("Carla", "Cole", "4155550103");
        saveBusinessContact("Anna", "Archer", "4155550101");
        saveBusinessContact("Ben", "Baker", "4155550102");

        // Makes any uncaught exception on any thread print its stack trace through this handler.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screen.tap(home, R.id.contact_dest);
        ContactFragment tab = (ContactFragment) home.contactFragment;
        pumpUntil(() -> tab.isResumed() && tab.getView() != null);
        ContactView view = tab.getContactView();
        // The adapter must hold all three contacts before its rows are laid out and counted.
        pumpUntil(() -> view.getContactAdapter().getCount() == 3);

        ListView list = view.getContact_list_view();
        pumpUntil(() -> drawn(list) && list.getChildCount() == 3);
        // The first row carries the "A" group header; row 2 is Carla Cole, last of the three.
        assertEquals("A", Screen.text(list.getChildAt(0).findViewById(R.id.catalog_text)));
        assertEquals("Anna Archer", Screen.text(list.getChildAt(0).findViewById(R.id.main_txt)));
        assertEquals("Carla Cole", Screen.text(list.getChildAt(2).findViewById(R.id.main_txt)));
        assertArrayEquals(new String[] {"A", "B", "C"}, Screen.shown(view.getContact_list_view_sidebar()).catalogs);

        // Lowercase "ben" must find "Ben Baker", so the search ignores case.
        Screen.type(view.getEl_search_bar().getSearch_edit_text(), "ben");
        ListView found = view.getContact_search_list_view();
        // A match shows the separate search list area, with one row in it.
        pumpUntil(() -> drawn(found) && view.getContact_search_list_area().getVisibility() == View.VISIBLE && found.getChildCount() == 1);
        assertEquals("Ben Baker", Screen.text(found.getChildAt(0).findViewById(R.id.main_txt)));

        Screen.type(view.getEl_search_bar().getSearch_edit_text(), "zed");
        // A search with no match shows the no-result view instead of an empty list.
        pumpUntil(() -> view.getContact_search_no_result().getVisibility() == View.VISIBLE);
        Screen.shown(view.getContact_search_no_result_tip_txt_2());

        // clearing the search box brings back the full list with its own side bar letters
        Screen.type(view.getEl_search_bar().getSearch_edit_text(), "");
        // An empty search box swaps the full list area back in.
        pumpUntil(() -> view.getContact_list_area().getVisibility() == View.VISIBLE);
        assertArrayEquals(new String[] {"A", "B", "C"}, Screen.shown(view.getContact_list_view_sidebar()).catalogs);
    }
}
