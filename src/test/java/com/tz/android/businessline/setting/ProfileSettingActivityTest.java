package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.tz.android.businessline.core.ELWebViewActivity;
import app.hub.AccountHolder;
import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The first name and the company name set on the profile screen (settings tab -> account info) is stored at the
// server and shown on the profile when it opens again.
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theFirstNameIsSavedAndShown() throws Exception {
        SettingsTab tab = SettingsTab.open(true);
        ProfileSettingActivity profile = tab.tap(R.id.account_info, ProfileSettingActivity.class);
        NameSettingActivity name = SettingsTab.tap(profile.findViewById(R.id.profile_first_name_setting), NameSettingActivity.class);
        Screen.type(name, R.id.value, "Ann");
        Screen.tap(name, R.id.btn_save);
        SignedInUser.pumpUntil(name::isFinishing);
        assertTrue(tab.requests("/bussiness/user/setting/setFistName").get(0).contains("fistName=Ann"));
        SettingsTab.back(profile);

        ProfileSettingActivity again = tab.tap(R.id.account_info, ProfileSettingActivity.class);
        com.tz.android.businessline.widget.SettingItemView2 first = again.findViewById(R.id.profile_first_name_setting);
        SignedInUser.pumpUntil(() -> "Ann".equals(first.getValue()));
        assertEquals("Ann", Screen.text(Screen.scrolledTo(first).getTv_val()));

        // the company name outlives the next fetch of the user's info
        CompanySettingActivity company = SettingsTab.tap(again.findViewById(R.id.profile_easyline_team_name_setting), CompanySettingActivity.class);
        Screen.type(company, R.id.value, "Acme");
        Screen.tap(company, R.id.btn_save);
        SignedInUser.pumpUntil(company::isFinishing);
        SettingsTab.back(again);
        AccountHolder.currentUser = null;
        app.account.AccountService.INSTANCE.fetchUserInfoIfLoggedIn();
        SignedInUser.pumpUntil(() -> AccountHolder.currentUser != null);
        ProfileSettingActivity third = tab.tap(R.id.account_info, ProfileSettingActivity.class);
        com.tz.android.businessline.widget.SettingItemView2 team = third.findViewById(R.id.profile_easyline_team_name_setting);
        assertEquals("Acme", Screen.text(Screen.scrolledTo(team).getTv_val()));
    }

    // A profile photo picked whose cropped copy cannot be read (the crop screen answers without
    // having written it) is reported as missing, and the loading dialog shown for it is closed.
    @Test
    public void aPhotoThatCannotBeReadIsReportedAndTheScreenLeftUsable() throws Exception {
        SettingsTab tab = SettingsTab.open(true);
        ProfileSettingActivity profile = tab.tap(R.id.account_info, ProfileSettingActivity.class);
        SignedInUser.pumpUntil(SettingsRows::noDialog);
        SettingsRows.pickPhoto(profile, Screen.scrolledTo(profile.getProfilePhotoSetting()), false);
        SignedInUser.pumpUntil(() -> RuntimeEnvironment.getApplication().getString(R.string.file_not_exist).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("the loading dialog is closed", SettingsRows.noDialog());
    }
}
