package com.tz.android.businessline.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Activity;
import android.app.Application;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.hub.SubscriptionHelper;
import app.subscribe.phonenumber.PhoneNumberAdapter;
import com.tz.android.businessline.core.model.response.PhoneNumber;
import com.tz.android.businessline.widget.ELFormInputItem;
import java.util.List;
import me.easyline.call.text.R;
import subscribe.SearchLocalFragment;
import subscribe.TollFreeSearchFragment;
import subscribe.VanitySearchFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The Vanity tab of the number search screen finds numbers that spell a word in an area code.
@RunWith(RobolectricTestRunner.class)
public class SearchVanityNumberTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    static <T extends Fragment> T openTab(Class<T> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This activity is built but never set up: it only gives showRefresh a context to start
        // from, and the screen under test is built from the intent that call queues.
        ActivityController<SearchNumberActivity> home = Robolectric.buildActivity(SearchNumberActivity.class);
        // the app's starter: SubscribeService.showRefresh
        SubscriptionHelper.navigationHandler.showRefresh(home.get());
        SearchNumberActivity screen = Robolectric.buildActivity(SearchNumberActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The tabs are tried in order, with one second of main-looper time after each tap so the
        // tapped tab's fragment can be attached and resumed; the first fragment of the type that
        // is resumed and has a view is returned.
        for (int i = 0; i < screen.binding.tabLayout.getTabCount(); i++) {
            Screen.tap(screen.binding.tabLayout.getTabAt(i).view);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                // The fragment manager may also hold other tabs' fragments; only a resumed
                // fragment with a view can take the typed input and taps the callers make.
                if (type.isInstance(f) && f.isResumed() && f.getView() != null) return type.cast(f);
            }
        }
        // This is reached only if no tab, after its tap, showed a resumed fragment of the type,
        // and the failure names that type.
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void job9_aVanitySearchFindsNumbersSpellingTheWord() throws Exception {
        SignedInUser.create(false);
        // On a phone keypad CAKE is C2 A2 K5 E3, which gives the digits "2253" checked below.
        SearchNumberVanityResultActivity list = vanityResults("646", "CAKE");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        pumpUntil(() -> rows.getAdapter().getItemCount() > 0);
        PhoneNumberCheck.allSpell(((app.subscribe.phonenumber.PhoneNumberAdapter) rows.getAdapter()).getPhoneNumbers(), "646", "2253");
        Screen.shown(rows);
        assertTrue(Screen.text(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv_phone_number)).startsWith("(646) "));
        // the result screen searches again for a second word
        Screen.type(list.binding.vanityInput.getEditText(), "CYCLE");
        Screen.tap(list.binding.searchIcon);
        // CYCLE is C2 Y9 C2 L5 E3, so "29253"; a list still holding CAKE-only numbers fails the
        // match and keeps listsOnly waiting until the new search replaces it.
        listsOnly(list.binding.recyclerView, "646", "29253");
    }

    @Test
    public void job9_cTheTollFreeResultsSearchAgainForASecondPrefix() throws Exception {
        SignedInUser.create(false);
        TollFreeSearchFragment tollFree = openTab(TollFreeSearchFragment.class);
        // The input in binding.container takes the toll-free prefix, and the one in
        // binding.divider takes the word.
        Screen.type(((ELFormInputItem) tollFree.binding.container).getEditText(), "877");
        Screen.type(((ELFormInputItem) tollFree.binding.divider).getEditText(), "CAKE");
        Screen.tap(tollFree.binding.titleText);
        SearchNumberTollFreeResultActivity list = startedScreen(SearchNumberTollFreeResultActivity.class);
        listsOnly(list.binding.recyclerView, "877", "2253");
        Screen.type(list.binding.areaCodeInput.getEditText(), "866");
        Screen.tap(list.binding.searchIcon);
        // Only the prefix changes here; the word stays CAKE, so each round expects "2253" under
        // the new prefix, and rows from the "1877" search fail startsWith("1866").
        listsOnly(list.binding.recyclerView, "866", "2253");
        // the keyboard's search key searches as the Search button does
        Screen.type(list.binding.areaCodeInput.getEditText(), "855");
        // The search key is sent from the word input while the new prefix sits in the prefix
        // input, so a match on "1855" shows the action read both inputs.
        Screen.shown(list.binding.vanityInput.getEditText()).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        listsOnly(list.binding.recyclerView, "855", "2253");
    }

    /** The Vanity tab's search for the word in the area, and the result screen it opens. */
    static SearchNumberVanityResultActivity vanityResults(String area, String word) throws Exception {
        VanitySearchFragment vanity = openTab(VanitySearchFragment.class);
        Screen.type(vanity.getBinding().firstInput.getEditText(), area);
        Screen.type(vanity.getBinding().secondInput.getEditText(), word);
        Screen.tap(vanity.getBinding().labelText);
        return startedScreen(SearchNumberVanityResultActivity.class);
    }

    /** The screen the last tap started, once it is started, as the user sees it next. */
    static <A extends Activity> A startedScreen(Class<A> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The wait looks only at the next queued start: if a start of another class sits ahead of
        // it, the condition stays false.
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null
                && type.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        return Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** Waits until the list holds only numbers of the area that spell the digits, and reads its first row. */
    static void listsOnly(RecyclerView rows, String area, String digits) throws Exception {
        PhoneNumberAdapter adapter = (PhoneNumberAdapter) rows.getAdapter();
        // The wait needs a non-empty list in which every number matches; an empty list during a
        // reload, or any number left from the previous search, keeps the wait going.
        pumpUntil(() -> adapter.getItemCount() > 0 && adapter.getPhoneNumbers().stream()
                .allMatch(n -> n.getPhoneNumber().startsWith("1" + area) && n.getPhoneNumber().contains(digits)));
        Screen.shown(rows);
        // Row 0 is read only after Screen.shown, because findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        assertTrue(Screen.text(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv_phone_number)).startsWith("(" + area + ") "));
    }

    static class PhoneNumberCheck {
        /**
         * An empty list passes; the failure message is the number that does not start with 1 plus
         * the area or does not contain the digits.
         */
        static void allSpell(List<PhoneNumber> numbers, String area, String digits) {
            for (PhoneNumber n : numbers) {
                assertTrue(n.getPhoneNumber(), n.getPhoneNumber().startsWith("1" + area) && n.getPhoneNumber().contains(digits));
            }
        }
    }
}
