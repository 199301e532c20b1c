/*
 * Signs in a user, opens the Local tab through SearchVanityNumberTest.openTab and types an area
 * code into it; a two-digit code must leave the search button disabled, and a three-digit code
 * lets it search. The search's result is read from the started-activity queue: its intent must
 * carry the area code and a non-empty list whose numbers all begin with 1 and the area. A result
 * screen is then built from that same intent, and its first row must show the area in parentheses.
 * PhoneNumberCheck holds a per-number prefix-and-digits check.
 */
package com.tz.android.businessline.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tz.android.businessline.core.model.response.PhoneNumber;
import com.tz.android.businessline.widget.ELFormInputItem;
import java.util.List;
import me.easyline.call.text.R;
import subscribe.SearchLocalFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The number search screen (Local, Vanity, Toll-Free tabs) that the change-number and settings
// paths open; the Local tab searches the stand-in server's numbers of an area code.
@RunWith(RobolectricTestRunner.class)
public class SearchNumberTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void job8_aLocalSearchListsTheAreasFreeNumbers() throws Exception {
        SignedInUser.create(false);
        Application app = RuntimeEnvironment.getApplication();
        SearchLocalFragment local = SearchVanityNumberTest.openTab(SearchLocalFragment.class);
        ELFormInputItem input = (ELFormInputItem) local.getBinding().divider;
        assertTrue(Screen.text(local.requireView().findViewById(R.id.tip_1)).length() > 0);
        Screen.type(input.getEditText(), "41");
        // "41" is one digit short of an area code, so the search button must still be disabled;
        // the next line types the full "415".
        assertTrue(!local.getBinding().detailText.isEnabled());
        Screen.type(input.getEditText(), "415");
        Screen.tap(local.getBinding().detailText);
        // peekNextStartedActivity leaves the intent queued so that getNextStartedActivity below
        // can take it; the wait holds until the queued start is the local result screen.
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null
                && SearchNumberLocalResultActivity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        Intent results = shadowOf(app).getNextStartedActivity();
        assertEquals("415", results.getStringExtra(SearchNumberLocalResultActivity.AREA_CODE));
        @SuppressWarnings("unchecked")
        List<PhoneNumber> numbers = (List<PhoneNumber>) results.getSerializableExtra(SearchNumberLocalResultActivity.NUMBER_LIST);
        assertTrue(numbers.size() > 0);
        // Stored numbers carry a leading 1 before the area, so area 415 gives the prefix "1415",
        // while the row on screen shows it as "(415) ".
        assertTrue(numbers.stream().allMatch(n -> n.getPhoneNumber().startsWith("1415")));
        SearchNumberLocalResultActivity list = org.robolectric.Robolectric.buildActivity(SearchNumberLocalResultActivity.class, results).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        pumpUntil(() -> rows.getAdapter().getItemCount() > 0);
        Screen.shown(rows);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // check needs row 0 bound after Screen.shown.
        assertTrue(Screen.text(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv_phone_number)).startsWith("(415) "));
    }

    static class PhoneNumberCheck {
        /**
         * Each number must start with "1" plus the area and contain the digits anywhere after
         * that; an empty list passes, and a failure names the number that broke the rule.
         */
        static void allSpell(List<PhoneNumber> numbers, String area, String digits) {
            for (PhoneNumber n : numbers) {
                assertTrue(n.getPhoneNumber(), n.getPhoneNumber().startsWith("1" + area) && n.getPhoneNumber().contains(digits));
            }
        }
    }
}
