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

import com.tz.android.businessline.widget.ShortcutItemView;
import me.easyline.call.text.R;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 52: a text shortcut made on the shortcuts screen (settings tab -> text settings -> shortcuts)
// is stored at the server as a personal template, and deleted there when it is deleted.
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
        SignedInUser.pumpUntil(() -> tab.requests("/bussiness/template/personal/add").stream().anyMatch(l -> l.contains("Hours")));
        SignedInUser.pumpUntil(edit::isFinishing);

        // opened again and deleted, it is deleted at the server too
        TextShortcutsSettingActivity again = SettingsTab.tap(text.findViewById(R.id.shortcuts_setting), TextShortcutsSettingActivity.class);
        android.view.ViewGroup rows = again.findViewById(R.id.linear_layout);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof ShortcutItemView && "Hours".contentEquals(((ShortcutItemView) rows.getChildAt(i)).getTitle().getText())) row = rows.getChildAt(i);
        }
        TextShortCutItemEditActivity opened = SettingsTab.tap(row, TextShortCutItemEditActivity.class);
        opened.findViewById(R.id.item_delete).performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        SignedInUser.pumpUntil(() -> tab.requests("/bussiness/template/personal/del").size() == 1 && opened.isFinishing());
    }
}
