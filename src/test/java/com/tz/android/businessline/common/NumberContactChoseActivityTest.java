/*
 * Exercises the number/contact picker, with a phone address book holding two contacts and a
 * signed-in user. In the first flow, a new chat has a typed number, one saved business contact and
 * one address-book contact as recipients, and the chat then holds three numbers. In the second
 * flow, the keypad opens the picker in single-pick mode, where one tap closes it and fills the
 * keypad. Each test must call signedInHome first, because saveBusinessContact pauses and resumes
 * Home through the controller that method stores. tab switches the pager and waits until it
 * settles and its list has items; row then finds a laid-out row by its text.
 */
package com.tz.android.businessline.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.call.CallService;
import app.chat.ui.InboxFragment;
import app.contact2.EasyContact;
import app.contact3.ContactFragment;
import app.contactsearch.ContactSearchFragment;
import com.google.android.material.tabs.TabLayout;
import com.tz.android.businessline.HomeActivity;
import com.tz.android.businessline.chat.CreateChatActivity;
import com.tz.android.businessline.contact.ContactEditActivity;
import com.tz.android.businessline.contact.ContactImportTest;
import com.tz.android.businessline.setting.SettingsTab;
import com.tz.android.businessline.contact.ContactEditItemView;
import com.tz.android.businessline.widget.KeypadNumberView;
import com.tz.android.businessline.widget.ListItemAView;
import com.tz.android.businessline.widget.SearchAndListLayout;
import com.tz.android.libcall.keypad.KeypadActivity;
import com.tz.android.libcall.keypad.KeypadActivityTest;

import java.util.ArrayList;
import java.util.List;

import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.host.AddressBook;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The number/contact picker, with its two tabs (the app's business contacts and the
// phone's address book): several picked for a new chat's recipients, or one for the keypad.
@RunWith(RobolectricTestRunner.class)
public class NumberContactChoseActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aBusinessContactAndAPhoneContactBecomeChatRecipients() throws Exception {
        // Saved before the chat opens, so the app's tab of the picker already lists this contact.
        HomeActivity home = signedInHome();
        saveBusinessContact(home, "Hugo", "Hill", "4155550131");

        InboxFragment inbox = (InboxFragment) home.getSupportFragmentManager().findFragmentByTag("messageFragment");
        Screen.tap(inbox.binding.btnNewChat);
        CreateChatActivity create = SettingsTab.next(CreateChatActivity.class);
        EditText to = create.findViewById(R.id.et_input);
        Screen.type(to, "4155550112");   // Evan's, typed
        // The done action turns the typed text into a recipient, and the picker later shows that
        // recipient as already marked.
        to.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screen.tap(create, R.id.btn_broadcast);
        NumberContactChoseActivity picker = SettingsTab.next(NumberContactChoseActivity.class);
        TextView done = picker.findViewById(R.id.btn_done);
        assertEquals(View.VISIBLE, done.getVisibility());
        // In multi-pick mode, done shows at once but stays disabled, even though the typed
        // recipient is already marked.
        assertFalse(done.isEnabled());

        // the typed recipient comes marked in the phone's tab
        assertTrue(((ListItemAView) row(tab(picker, 2), "Evan Evans")).isChecked());
        Screen.tap(row(tab(picker, 1), "Hugo Hill"));
        Screen.tap(row(tab(picker, 2), "Dana Diaz"));
        assertTrue(done.isEnabled());
        // The label counts three: the typed recipient plus the two tapped rows.
        assertEquals(picker.getString(R.string.done_with_num, "3"), Screen.text(done));
        Screen.tap(done);
        assertTrue(picker.isFinishing());

        // The chat stores numbers with country code 1 in front, so "4155550131" comes back as
        // "14155550131".
        List<String> numbers = create.getContactSelector().getPhoneNumbers();
        assertEquals(3, numbers.size());
        assertTrue(numbers.contains("14155550131"));
        assertTrue(numbers.contains("14155550111"));
        pumpUntil(() -> create.findViewById(R.id.broadcast_tip).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theKeypadTakesTheOnePhoneContactPicked() throws Exception {
        // Only the setup matters here (address book, user and permissions), so the returned Home
        // is not kept.
        signedInHome();
        Application app = RuntimeEnvironment.getApplication();
        KeypadActivityTest.phoneEnvironment(app);
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare activity serves as the context, and the keypad is taken as the next activity
        // started after this call.
        CallService.INSTANCE.showNotification(chat, null, "message");
        KeypadActivity keypad = SettingsTab.next(KeypadActivity.class);

        Screen.tap(keypad, R.id.keypad_first_select_contact);
        NumberContactChoseActivity picker = SettingsTab.next(NumberContactChoseActivity.class);
        // In single-pick mode, done is hidden, so a tap on a row is the choice.
        assertEquals(View.GONE, picker.findViewById(R.id.btn_done).getVisibility());
        Screen.tap(row(tab(picker, 2), "Dana Diaz"));
        // one pick is the answer: the picker closes and the keypad shows the number
        assertTrue(picker.isFinishing());
        KeypadNumberView number = keypad.findViewById(R.id.keypad_number_edit);
        // Formatting is stripped so that only the digits are compared.
        assertEquals("4155550111", number.getPhoneNumber().replaceAll("[^0-9]", ""));
    }

    /** A subscribed user on this device, the phone's address book holding Dana and Evan; Home open. */
    private static ActivityController<HomeActivity> homeController;

    private static HomeActivity signedInHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The address book is filled before sign-in, so the phone tab has exactly these two
        // contacts to list.
        AddressBook.install();
        AddressBook.add("Dana", "Diaz", "4155550111", null, null);
        AddressBook.add("Evan", "Evans", "4155550112", null, null);
        SignedInUser.create(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.POST_NOTIFICATIONS);
        // Home's start also runs other parts' coroutines; one failing there must not end this job.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        // Kept in the static field so that saveBusinessContact can stop Home while the editor is
        // open and resume it afterwards; each call replaces it with the current test's Home.
        homeController = Robolectric.buildActivity(HomeActivity.class).setup();
        return homeController.get();
    }

    /** The contacts tab's "new contact", filled in and saved. */
    private static void saveBusinessContact(HomeActivity home, String given, String family, String phone) throws Exception {
        Screen.tap(home, R.id.contact_dest);
        ContactFragment contacts = (ContactFragment) home.contactFragment;
        // Waits until the contacts tab is resumed and its view shows, because its add button
        // exists only then.
        pumpUntil(() -> contacts.isResumed() && contacts.getView() != null && contacts.getView().isShown());
        Screen.tap(contacts.getView().findViewById(R.id.btn_add_contact));
        ContactImportTest.clickSheetItem(0);
        ContactEditActivity editor = SettingsTab.next(ContactEditActivity.class);
        homeController.pause().stop();   // the editor covers Home
        LinearLayout container = editor.findViewById(R.id.items_container);
        List<ContactEditItemView> rows = new ArrayList<>();
        // Only ContactEditItemView children are collected, so the indexes below count field rows
        // alone: 0 takes the given name, 1 the family name, 3 the phone, and 2 is left empty.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof ContactEditItemView) rows.add((ContactEditItemView) container.getChildAt(i));
        }
        Screen.type(rows.get(0).getEv_val(), given);
        Screen.type(rows.get(1).getEv_val(), family);
        Screen.type(rows.get(3).getEv_val(), phone);
        Screen.tap(editor, R.id.btn_done);
        // Waits until the store holds exactly one contact, so a contact left from earlier would
        // stall this wait.
        pumpUntil(() -> EasyContact.Companion.getInstance(null).getEcOperateHelper().loadContacts(null).size() == 1);
        pumpUntil(editor::isFinishing);
        homeController.restart().resume();   // back on Home: its contacts tab reads them again
        // The adapter refills after the resume, so its count reaching one shows that the new
        // contact is listed.
        pumpUntil(() -> contacts.getContactView().getContactAdapter().getCount() == 1);
        Screen.tap(home, R.id.message_dest);
        // The test goes on from the inbox, so Home is back on its messages tab before returning.
        pumpUntil(() -> home.messageFragment.getView().isShown());
    }

    /** The picker's tab of the given mode (1 = the app's contacts, 2 = the phone's), tapped, once it shows and lists its contacts. */
    private static RecyclerView tab(NumberContactChoseActivity picker, int mode) throws InterruptedException {
        // Tab indexes start at zero, so mode 1 taps tab 0 and mode 2 taps tab 1.
        Screen.tap(((TabLayout) picker.findViewById(R.id.tab_layout)).getTabAt(mode - 1).view);
        ViewPager pager = picker.findViewById(R.id.pager);
        // One full-screen bitmap is reused for every frame drawn during the wait.
        Bitmap frame = Bitmap.createBitmap(Screen.WIDTH, Screen.HEIGHT, Bitmap.Config.ARGB_8888);
        RecyclerView[] list = new RecyclerView[1];
        pumpUntil(() -> {
            Screen.layOut(pager.getRootView());
            pager.getRootView().draw(new Canvas(frame));   // frames drawn, as a phone draws them, move the pager to the tab
            // The pager has settled when scrollX equals width times (mode − 1): on a 720-wide
            // pager, mode 2 needs 720 and mode 1 needs 0.
            if (pager.getScrollX() != pager.getWidth() * (mode - 1)) return false;
            for (Fragment f : picker.getSupportFragmentManager().getFragments()) {
                // Several search fragments can be attached; only the one whose mode matches and
                // whose view exists is used.
                if (f instanceof ContactSearchFragment && ((ContactSearchFragment) f).getMode() == mode && f.getView() != null) {
                    RecyclerView rv = ((SearchAndListLayout) f.getView()).getDataListRecyclerView();
                    // An empty adapter keeps the wait going, so contacts that load later are still
                    // picked up.
                    if (rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0) list[0] = rv;
                }
            }
            return list[0] != null;
        });
        return list[0];
    }

    /** The row of a tab that shows the given name (the screen laid out). */
    private static View row(RecyclerView list, String name) {
        // Lays out first so that the children show current data. Only attached children are
        // searched, so a row scrolled out of view is not found.
        Screen.layOut(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(name)) return list.getChildAt(i);
        }
        // The error lists every text shown, so a failure makes clear which rows were there
        // instead.
        throw new AssertionError("no row " + name + " in " + texts(list));
    }

    private static List<String> texts(View view) {
        // Depth first: a view's own text comes before its children's, and each TextView adds its
        // text once.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }
}
