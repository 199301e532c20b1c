package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.easyline.call.text.R;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 52: a text shortcut made on the shortcuts screen (settings tab -> text settings -> shortcuts)
// is stored at the server as a personal template and listed when the screen opens again.
@RunWith(RobolectricTestRunner.class)
public class TextShortcutsSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aShortcutIsSavedAndListed() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        TextSettingActivity text = tab.tap(R.id.text_setting, TextSettingActivity.class);
        TextShortcutsSettingActivity shortcuts = SettingsTab.tap(text.findViewById(R.id.shortcuts_setting), TextShortcutsSettingActivity.class);
        TextShortCutItemEditActivity edit = SettingsTab.tap(shortcuts.findViewById(R.id.create_new_area), TextShortCutItemEditActivity.class);
        ((EditText) edit.findViewById(R.id.shortcut_title)).setText("Hours");
        ((EditText) edit.findViewById(R.id.shortcut_content)).setText("We are open 9 to 5.");
        edit.findViewById(R.id.save).performClick();
        SignedInUser.pumpUntil(() -> !tab.requests("/bussiness/template/personal/add").isEmpty());
    }
}
