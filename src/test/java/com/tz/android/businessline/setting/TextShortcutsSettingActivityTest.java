package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.tz.android.businessline.widget.ShortcutItemView;
import me.easyline.call.text.R;
import app.hub.ModuleSetting;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// A text shortcut made on the shortcuts screen (settings tab -> text settings -> shortcuts)
// is stored at the server as a personal template; after the phone's shortcut files are lost, one
// sync writes every server template back and the list shows them; deleted, it is deleted there too.
@RunWith(RobolectricTestRunner.class)
public class TextShortcutsSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aShortcutIsSavedKeptThroughASyncAndDeleted() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        TextSettingActivity text = SettingsRows.open(tab, R.id.text_setting, TextSettingActivity.class);
        assertEquals("Shortcuts", Screen.text(text.findViewById(R.id.shortcuts_setting).findViewById(R.id.tv_val_desc)));
        Screen.tap(text, R.id.shortcuts_setting);
        TextShortcutsSettingActivity shortcuts = SettingsTab.next(TextShortcutsSettingActivity.class);
        // the built-in shortcuts go to the server as the first templates
        SignedInUser.pumpUntil(() -> tab.requests("/bussiness/template/personal/add").size() == 1);
        Screen.tap(shortcuts, R.id.create_new_area);
        TextShortCutItemEditActivity edit = SettingsTab.next(TextShortCutItemEditActivity.class);
        Screen.type(edit, R.id.shortcut_title, "Hours");
        Screen.type(edit, R.id.shortcut_content, "We are open 9 to 5.");
        Screen.tap(edit, R.id.save);
        SignedInUser.pumpUntil(() -> tab.requests("/bussiness/template/personal/add").stream().anyMatch(l -> l.contains("Hours")));
        SignedInUser.pumpUntil(edit::isFinishing);
        SettingsTab.destroy(edit);
        SettingsTab.destroy(shortcuts);

        // the phone's shortcut files are lost; the list's next opening syncs once with the server
        File store = ModuleSetting.ShortCutManager.INSTANCE.getShortCutStoreDir();
        for (File f : store.listFiles()) f.delete();
        Screen.tap(text, R.id.shortcuts_setting);
        SettingsTab.destroy(SettingsTab.next(TextShortcutsSettingActivity.class));
        SignedInUser.pumpUntil(() -> store.list((d, n) -> n.endsWith(".json")).length == 3);
        Screen.tap(text, R.id.shortcuts_setting);
        TextShortcutsSettingActivity again = SettingsTab.next(TextShortcutsSettingActivity.class);
        ViewGroup rows = again.findViewById(R.id.linear_layout);
        List<String> titles = new ArrayList<>();
        View hours = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (!(rows.getChildAt(i) instanceof ShortcutItemView)) continue;
            ShortcutItemView row = (ShortcutItemView) rows.getChildAt(i);
            titles.add(Screen.text(row.getTitle()));
            if ("Hours".equals(Screen.text(row.getTitle()))) hours = row;
        }
        java.util.Collections.sort(titles);
        assertEquals(Arrays.asList("Hours", "Thanks", "Welcome"), titles);

        // opened and deleted, it is deleted at the server too
        Screen.tap(hours);
        TextShortCutItemEditActivity opened = SettingsTab.next(TextShortCutItemEditActivity.class);
        Screen.tap(opened, R.id.item_delete);
        Screen.tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        SignedInUser.pumpUntil(() -> tab.requests("/bussiness/template/personal/del").size() == 1 && opened.isFinishing());
    }

    // A photo picked for a new shortcut whose cropped copy cannot be read (the crop screen answers
    // without having written it) leaves the screen as it was; the next photo picked is shown on it.
    @Test
    public void aCroppedPhotoThatCannotBeReadIsPassedOverAndTheNextOneShown() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        TextSettingActivity text = SettingsRows.open(tab, R.id.text_setting, TextSettingActivity.class);
        Screen.tap(text, R.id.shortcuts_setting);
        TextShortcutsSettingActivity shortcuts = SettingsTab.next(TextShortcutsSettingActivity.class);
        Screen.tap(shortcuts, R.id.create_new_area);
        TextShortCutItemEditActivity edit = SettingsTab.next(TextShortCutItemEditActivity.class);
        for (boolean cropWritten : new boolean[] {false, true}) {
            SettingsRows.pickPhoto(edit, edit.getImgView(), cropWritten);
        }
        SignedInUser.pumpUntil(() -> edit.getImgClearView().getVisibility() == View.VISIBLE);
        assertFalse(edit.isFinishing());
    }
}
