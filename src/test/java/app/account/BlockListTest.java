/*
 * Drives AccountService against StandInServer to block and unblock numbers, and checks both the
 * answers and the filter/set requests the server logged. The first test calls the service directly
 * and clears NumberHelper's cache between writes and reads. The second goes through the UI: it
 * saves a business contact, opens its detail page from the contacts tab and taps the block row
 * twice. Both tests read the server log through filterSets.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.media2.NumberHelper;
import com.tz.android.businessline.contact.ContactDetailActivity;
import com.tz.android.businessline.contact.ContactImportTest;
import me.easyline.call.text.R;

import kotlin.Pair;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The block list of the business number (its own screen and the contact/chat block switches): a number is
// matched whatever its format, and unblocking takes it out at
// the server.
@RunWith(RobolectricTestRunner.class)
public class BlockListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts StandInServer once, before any test in the class runs, since every call here
        // needs it.
        StandInServer.startFromSetting();
    }

    @Test
    public void aBlockedNumberMatchesInAnyFormatAndIsUnblocked() throws Exception {
        SignedInUser user = SignedInUser.create(true);
        // SignedInUser.await turns the callback into a result; the Pair holds success first and
        // the server's message second, and that message becomes the assertion text if the call
        // fails.
        Pair<Boolean, String> first = SignedInUser.await(c -> AccountService.INSTANCE.updatePhone("4155550188", true, c));
        assertTrue(first.getSecond(), first.getFirst());
        // Exactly one filter/set request for this user's business number has been logged so far:
        // the block.
        assertEquals(1, filterSets(user).size());
        NumberHelper.numberCache.clear();   // read back from the server
        // The parenthesised, spaced form must match the bare ten digits that were blocked, while
        // 4155550189, differing only in its last digit, must not.
        assertTrue(SignedInUser.<Boolean>await(c -> AccountService.INSTANCE.isNumberBlocked("(415) 555-0188", c)));
        assertFalse(SignedInUser.<Boolean>await(c -> AccountService.INSTANCE.isNumberBlocked("4155550189", c)));

        // Unblocking with a leading 1 (eleven digits) shows that format matching also holds when
        // the number is removed.
        Pair<Boolean, String> unblock = SignedInUser.await(c -> AccountService.INSTANCE.updatePhone("14155550188", false, c));
        assertTrue(unblock.getFirst());
        // Index 1 is the second logged request, the unblock, and it must send an empty block list.
        assertTrue(filterSets(user).get(1).contains("\"blockNumberList\":[]"));
        NumberHelper.numberCache.clear();
        assertFalse(SignedInUser.<Boolean>await(c -> AccountService.INSTANCE.isNumberBlocked("4155550188", c)));
    }

    // Blocking from a contact's detail page (contacts tab): "block" puts the contact's number in the block
    // list at the server, "unblock" takes it out; the button shows what a tap does next.
    @Test
    public void aContactIsBlockedAndUnblockedFromItsDetail() throws Exception {
        android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
        standin.host.AddressBook.install();
        SignedInUser user = SignedInUser.create(true);
        // The contacts tab reads and writes the address book, so the permissions are granted
        // before the contact is saved and the list is built.
        org.robolectric.Shadows.shadowOf(application).grantPermissions(android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.WRITE_CONTACTS, android.Manifest.permission.POST_NOTIFICATIONS);
        app.contact3.ContactFragmentTest.saveBusinessContact("Gina", "Gray", "4155550121");
        android.widget.ListView list = ContactImportTest.contactsTab().getContactView().getContact_list_view();
        // The list only gets child views after layout, so each poll lays out the window before
        // counting rows.
        SignedInUser.pumpUntil(() -> {
            Screen.layOut(list.getRootView());   // the window at 480x800, as a phone draws it
            return list.getChildCount() == 1;
        });
        Screen.tap(list.getChildAt(0));
        // The tap only queues an intent; the detail activity is built from that intent so the test
        // can reach its views.
        ContactDetailActivity detail = org.robolectric.Robolectric.buildActivity(ContactDetailActivity.class,
                org.robolectric.Shadows.shadowOf(application).getNextStartedActivity()).setup().get();
        android.view.View block = detail.findViewById(R.id.block_contact_view);
        android.widget.TextView label = block.findViewById(R.id.txt);
        // The label first has to read "block" before the tap, which shows that the detail page has
        // loaded the contact's state.
        SignedInUser.pumpUntil(() -> detail.getString(R.string.block_contact).equals(Screen.text(label)));
        Screen.tap(block);
        SignedInUser.pumpUntil(() -> detail.getString(R.string.un_block_contact).equals(Screen.text(label)));
        // After the first tap, index 0, the block request, must carry a non-empty block list.
        assertFalse(filterSets(user).get(0).contains("\"blockNumberList\":[]"));
        Screen.tap(block);
        SignedInUser.pumpUntil(() -> detail.getString(R.string.block_contact).equals(Screen.text(label)));
        assertTrue(filterSets(user).get(1).contains("\"blockNumberList\":[]"));
    }

    /**
     * Keeps, in log order, only the filter/set lines for this user's business number, so index 0
     * is the user's first such request and other users' requests are left out.
     */
    private static List<String> filterSets(SignedInUser user) {
        List<String> out = new java.util.ArrayList<>();
        for (String line : user.server.logLines()) {
            if (line.contains(" /bussiness/filter/set ") && line.contains("phoneNum=" + user.businessNumber)) out.add(line);
        }
        return out;
    }
}
