package com.tz.android.businessline.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.hub.SubscriptionHelper;
import com.tz.android.businessline.core.model.response.PhoneNumber;
import com.tz.android.businessline.widget.ELFormInputItem;
import java.util.List;
import me.easyline.call.text.R;
import subscribe.SearchLocalFragment;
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

// Job 9: the Vanity tab of the number search screen finds numbers that spell a word in an area code.
@RunWith(RobolectricTestRunner.class)
public class SearchVanityNumberTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    static <T extends Fragment> T openTab(Class<T> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SearchNumberActivity> home = Robolectric.buildActivity(SearchNumberActivity.class);
        // the app's starter: SubscribeService.showRefresh
        SubscriptionHelper.navigationHandler.showRefresh(home.get());
        SearchNumberActivity screen = Robolectric.buildActivity(SearchNumberActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        for (int i = 0; i < screen.binding.tabLayout.getTabCount(); i++) {
            Screen.tap(screen.binding.tabLayout.getTabAt(i).view);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isResumed() && f.getView() != null) return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void job9_aVanitySearchFindsNumbersSpellingTheWord() throws Exception {
        SignedInUser.create(false);
        Application app = RuntimeEnvironment.getApplication();
        VanitySearchFragment vanity = openTab(VanitySearchFragment.class);
        Screen.type(vanity.getBinding().firstInput.getEditText(), "646");
        Screen.type(vanity.getBinding().secondInput.getEditText(), "CAKE");
        Screen.tap(vanity.getBinding().labelText);
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null
                && SearchNumberVanityResultActivity.class.getName().equals(shadowOf(app).peekNextStartedActivity().getComponent().getClassName()));
        Intent results = shadowOf(app).getNextStartedActivity();
        SearchNumberVanityResultActivity list = Robolectric.buildActivity(SearchNumberVanityResultActivity.class, results).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        pumpUntil(() -> rows.getAdapter().getItemCount() > 0);
        PhoneNumberCheck.allSpell(((app.subscribe.phonenumber.PhoneNumberAdapter) rows.getAdapter()).getPhoneNumbers(), "646", "2253");
        Screen.shown(rows);
        assertTrue(Screen.text(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tv_phone_number)).startsWith("(646) "));
    }

    static class PhoneNumberCheck {
        static void allSpell(List<PhoneNumber> numbers, String area, String digits) {
            for (PhoneNumber n : numbers) {
                assertTrue(n.getPhoneNumber(), n.getPhoneNumber().startsWith("1" + area) && n.getPhoneNumber().contains(digits));
            }
        }
    }
}
