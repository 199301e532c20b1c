package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        java.io.File logo = new java.io.File(app.getCacheDir(), "logo.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(logo)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        Screen.tap(Screen.scrolledTo(profile.getProfilePhotoSetting()));
        com.tz.android.businessline.contact.ContactImportTest.clickSheetItem(1);   // "photo library"
        android.content.Intent pick = com.tz.android.businessline.chat.ChatSendPhotoTest.nextStartedForResult(profile, android.content.Intent.ACTION_PICK).intent;
        org.robolectric.Shadows.shadowOf(profile).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(logo)));
        android.content.Intent crop = com.tz.android.businessline.chat.ChatSendPhotoTest.nextStartedForResult(profile, "com.yalantis.ucrop.UCropActivity").intent;
        android.net.Uri cropped = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        org.robolectric.Shadows.shadowOf(profile).receiveResult(crop, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("com.yalantis.ucrop.OutputUri", cropped));
        SignedInUser.pumpUntil(() -> app.getString(R.string.file_not_exist).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue("the loading dialog is closed", SettingsRows.noDialog());
    }
}
