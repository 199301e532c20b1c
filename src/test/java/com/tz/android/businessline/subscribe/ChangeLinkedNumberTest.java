package com.tz.android.businessline.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.await;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import app.account.AccountService;
import app.api.ApiService2;
import app.hub.AccountHolder;
import app.util4.AppUtils;
import com.tz.android.businessline.setting.ProfileSettingActivity;
import com.tz.android.businessline.setting.SettingsTab;
import com.tz.android.businessline.core.model.response.PhoneNumber;
import java.util.List;
import me.easyline.call.text.R;
import me.syvovik.im.core.edgehttp.DtBaseModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// A subscribed user with the free change left swaps the business number for one just confirmed, starting
// from Profile's number row and the linked-number screen; after that change no chance is left for 90 days.
@RunWith(RobolectricTestRunner.class)
public class ChangeLinkedNumberTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    // The app's process outlives a test, and with it the device's sign-in: signed out, the device's next sign-up
    // makes an account of its own, with its free change.
    @Before
    public void signOut() {
        if (AccountHolder.api != null) AccountHolder.api.logout();
    }

    @Test
    public void theFreeChangeMovesTheLineToTheNewNumber() throws Exception {
        SettingsTab tab = SettingsTab.open(true);
        LinkedNumberActivity linked = linkedNumberScreen(tab);
        ChangeLinkedNumberAdviceActivity advice = SettingsTab.tap(linked.findViewById(R.id.tv_action_btn), ChangeLinkedNumberAdviceActivity.class);
        assertFalse(Screen.text(advice, R.id.tip_1).isEmpty());
        Screen.tap(advice, R.id.tv_action_btn);
        assertEquals(SearchNumberActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        PhoneNumber next = change(tab.user);
        assertEquals(next.getPhoneNumber(), AccountHolder.currentUser.getTeamInfo().getTeamPhoneNum());
    }

    @Test
    public void withNoChanceLeftTheRowIsDisabledAndTheHintShows() throws Exception {
        SignedInUser user = SignedInUser.create(true);
        // the free change used up before Home opens: the server's last change time is within 90 days
        change(user);
        LinkedNumberActivity linked = linkedNumberScreen(SettingsTab.open(user));
        View row = linked.findViewById(R.id.tv_action_btn);
        pumpUntil(() -> !row.isEnabled() || row.hasOnClickListeners()); // the screen has its chance answer
        assertFalse(Screen.shown(row).isEnabled());
        assertFalse(Screen.text(linked, R.id.tip_2).isEmpty());
    }

    // Settings -> account info (Profile) -> its number row
    private static LinkedNumberActivity linkedNumberScreen(SettingsTab tab) throws Exception {
        ProfileSettingActivity profile = tab.tap(R.id.account_info, ProfileSettingActivity.class);
        return SettingsTab.tap(profile.findViewById(R.id.profile_easyline_number_setting), LinkedNumberActivity.class);
    }

    // The change screen for a free number, as the change-number path hands it on once the number is confirmed
    // (ChangeNumberNavigator.onNumberConfirmed); its confirm changes the line, and the user info is fetched again.
    private static PhoneNumber change(SignedInUser user) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DtBaseModel<List<PhoneNumber>> free = await(c -> ApiService2.INSTANCE.queryNumberList("US", "303", c));
        PhoneNumber next = free.getData().get(0);
        Intent start = new Intent(app, ChangeLinkedNumberActivity.class).putExtra("phoneNumber", next);
        ChangeLinkedNumberActivity screen = Robolectric.buildActivity(ChangeLinkedNumberActivity.class, start).setup().get();
        pumpUntil(() -> "$0".contentEquals(screen.binding.changeNumberChancePrice.getText()));
        assertEquals("$0", Screen.text(screen.binding.changeNumberChancePrice));
        assertEquals(AppUtils.INSTANCE.formatPhoneNumber(user.businessNumber, false), Screen.text(screen.binding.fromNum));
        assertEquals(AppUtils.INSTANCE.formatPhoneNumber(next.getPhoneNumber(), false), Screen.text(screen.binding.toNum));
        Screen.tap(screen.binding.tvActionBtn);
        pumpUntil(() -> user.server.logLines().stream().anyMatch(l -> l.contains("/bussiness/number/change") && l.contains("\"Result\":1")));

        AccountHolder.currentUser = null;
        AccountService.INSTANCE.fetchUserInfoIfLoggedIn();
        pumpUntil(() -> AccountHolder.currentUser != null);
        return next;
    }
}
