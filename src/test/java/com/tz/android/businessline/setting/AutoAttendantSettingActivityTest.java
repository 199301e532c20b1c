/*
 * One Robolectric test walks the call settings hub into the auto attendant screen and checks that
 * the hub row and the switch both read off first. It then records and saves a greeting, builds a
 * two-key call menu, and reopens the menu to read back its second key. Last, it picks the greeting
 * and the menu, turns the switch on, and clears the app's cached menu JSON so that reopening has
 * to load the state again. The helpers choose, fill and pick each tap a view and then wait with
 * SignedInUser.pumpUntil before the next step reads the screen.
 */
package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowDialog;

import com.tz.android.businessline.widget.ELFormInputItem;
import com.tz.android.businessline.widget.SettingItemView4;
import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The auto attendant screen (call settings hub) shows the switch as the server's call menu
// holds it (off, no menus yet); a menu of two keys is made in the menu list and opens again as saved.
@RunWith(RobolectricTestRunner.class)
public class AutoAttendantSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theAttendantShowsTheServersMenuStateAndOpensTheMenus() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        CallSettingActivity hub = tab.tap(R.id.call_setting, CallSettingActivity.class);
        // The hub loads its row value later, so opening the attendant before the row reads "Off"
        // could check a stale state.
        SignedInUser.pumpUntil(() -> "Off".equals(hub.getAutoAttendant().getValue()));
        AutoAttendantSettingActivity attendant = SettingsTab.tap(hub.getAutoAttendant(), AutoAttendantSettingActivity.class);
        SettingItemView4 sw = attendant.findViewById(R.id.switchAutoAttendant);
        // The switch fills in apart from the hub row, so it gets its own wait.
        SignedInUser.pumpUntil(() -> !sw.getValue());
        GreetingRecordSettingActivity greetings = SettingsTab.tap(attendant.findViewById(R.id.autoGreeting), GreetingRecordSettingActivity.class);
        GreetingRecordEditActivity greeting = SettingsTab.tap(greetings.findViewById(R.id.createNewItem), GreetingRecordEditActivity.class);
        // The greeting test's helper makes a recording, so Save has something to store.
        GreetingRecordSettingActivityTest.recordAndPlay(greeting);
        Screen.tap(greeting, R.id.save_record);
        // Going back before the editor finishes could leave the greetings list without the new
        // row.
        SignedInUser.pumpUntil(greeting::isFinishing);
        SettingsTab.back(greetings);
        // The list is opened again so it reloads with the one saved greeting, which choose then
        // marks.
        choose(SettingsTab.tap(attendant.findViewById(R.id.autoGreeting), GreetingRecordSettingActivity.class), R.id.rvGreetings);
        CallMenuSettingActivity menus = SettingsTab.tap(attendant.findViewById(R.id.manageAttendant), CallMenuSettingActivity.class);
        CallMenuEditActivity edit = SettingsTab.tap(menus.findViewById(R.id.createNewItem), CallMenuEditActivity.class);
        LinearLayout options = edit.findViewById(R.id.llOptions);
        // A new menu starts with one key row, and fill needs that row to exist.
        SignedInUser.pumpUntil(() -> options.getChildCount() == 1);
        fill(options.getChildAt(0), "1", "Sales", "(415) 555-0131");
        // addDial adds the second key row at index 1.
        Screen.tap(Screen.scrolledTo(edit.findViewById(R.id.addDial)));
        fill(options.getChildAt(1), "3", "Support", "(415) 555-0133");
        SignedInUser.pumpUntil(() -> edit.findViewById(R.id.save).isEnabled());
        Screen.tap(edit, R.id.save);
        // Save counts as done only once the editor is finishing.
        SignedInUser.pumpUntil(edit::isFinishing);
        SettingsTab.back(menus);

        CallMenuSettingActivity again = SettingsTab.tap(attendant.findViewById(R.id.manageAttendant), CallMenuSettingActivity.class);
        RecyclerView list = again.findViewById(R.id.rvGreetings);
        SignedInUser.pumpUntil(() -> list.getChildCount() == 1);
        CallMenuEditActivity saved = SettingsTab.tap(list.getChildAt(0), CallMenuEditActivity.class);
        LinearLayout keys = saved.findViewById(R.id.llOptions);
        // Both saved keys must be rebuilt before the second row is read.
        SignedInUser.pumpUntil(() -> keys.getChildCount() == 2);
        // The second key's values are read back as saved: key "3" and the "Operator" redirect.
        assertEquals("3", Screen.text(Screen.scrolledTo(keys.getChildAt(1).findViewById(R.id.tvOption1Value))));
        assertEquals("Operator", Screen.text(Screen.scrolledTo(keys.getChildAt(1).findViewById(R.id.tvOption3Value))));
        SettingsTab.back(saved);

        // with its greeting and menu chosen, the attendant is switched on and opens on
        choose(again, R.id.rvGreetings);
        Screen.tap(sw);
        SignedInUser.pumpUntil(() -> "On".equals(hub.getAutoAttendant().getValue()));
        SettingsTab.back(attendant);
        callmenu.CallMenuManager.callMenusJson = null;   // as the app starts: the state is the server's
        SettingItemView4 reopened = SettingsTab.tap(hub.getAutoAttendant(), AutoAttendantSettingActivity.class).findViewById(R.id.switchAutoAttendant);
        // The switch is read only after the cache is filled again, so its value comes from the
        // fresh load and not from memory.
        SignedInUser.pumpUntil(() -> callmenu.CallMenuManager.callMenusJson != null);
        assertTrue(Screen.shown(reopened).getValue());
    }

    /** Chooses the only row of a greeting or menu list (its check mark) and goes back. */
    private static void choose(android.app.Activity list, int rows) throws Exception {
        RecyclerView rv = list.findViewById(rows);
        // Rows exist only after layout, so the wait lays the list out as well as counting rows.
        SignedInUser.pumpUntilLaidOut(rv, () -> rv.getChildCount() == 1);
        Screen.tap(rv.getChildAt(0).findViewById(R.id.iv_item_icon));
        // The row is cast to its item view type because only that type exposes the check state.
        SignedInUser.pumpUntil(((app.setting.tasks.VoiceMailItemView) rv.getChildAt(0))::getChecked);
        SettingsTab.back(list);
    }

    /** Sets one key of the menu as a user does: the key and the redirect from their sheets, the prompt and the number typed. */
    private static void fill(View option, String key, String prompt, String number) throws Exception {
        // Key and redirect are chosen from bottom sheets that pick handles, while the prompt and
        // the number are typed.
        Screen.tap(Screen.scrolledTo(option.findViewById(R.id.tvOption1Value)));
        pick(key);
        Screen.type(Screen.scrolledTo(option.findViewById(R.id.tvOption2Value)), prompt);
        Screen.tap(Screen.scrolledTo(option.findViewById(R.id.tvOption3Value)));
        pick("Operator");
        // The number field is an ELFormInputItem, so the text goes into the EditText it wraps.
        Screen.type(Screen.scrolledTo(((ELFormInputItem) option.findViewById(R.id.tvOption4Value)).getEditText()), number);
    }

    static void pick(String value) throws Exception {
        // The sheet opened by the tap just before is the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView rows = sheet.findViewById(R.id.rv);
        SignedInUser.pumpUntilLaidOut(rows, () -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Every row whose value equals the text is tapped. For example, pick("Operator") taps
            // the "Operator" row. If nothing matches, Done is still tapped with no new choice.
            if (value.equals(Screen.text(row.findViewById(R.id.tvValue)))) Screen.tap(row);
        }
        Screen.tap(sheet.findViewById(R.id.tvDone));
    }
}
