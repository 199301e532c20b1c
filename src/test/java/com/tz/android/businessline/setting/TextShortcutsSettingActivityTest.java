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
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        File logo = new File(app.getCacheDir(), "logo.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(logo)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        for (boolean cropWritten : new boolean[] {false, true}) {
            Screen.tap(edit.getImgView());
            com.tz.android.businessline.contact.ContactImportTest.clickSheetItem(1);   // "photo library"
            android.content.Intent pick = com.tz.android.businessline.chat.ChatSendPhotoTest.nextStartedForResult(edit, android.content.Intent.ACTION_PICK).intent;
            org.robolectric.Shadows.shadowOf(edit).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(logo)));
            android.content.Intent crop = com.tz.android.businessline.chat.ChatSendPhotoTest.nextStartedForResult(edit, "com.yalantis.ucrop.UCropActivity").intent;
            android.net.Uri cropped = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (cropWritten) java.nio.file.Files.copy(logo.toPath(), new File(cropped.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            org.robolectric.Shadows.shadowOf(edit).receiveResult(crop, android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("com.yalantis.ucrop.OutputUri", cropped));
        }
        SignedInUser.pumpUntil(() -> edit.getImgClearView().getVisibility() == View.VISIBLE);
        assertFalse(edit.isFinishing());
    }
}
