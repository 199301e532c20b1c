package com.tz.android.libcall.localcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calllog.ui.CallEditDialog;
import app.contact3.ContactFragmentTest;
import app.pstn.SecondPhone;
import com.tz.android.libcall.voip.CallActivity;
import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// A call another user gave up while it rang is kept in the call history (the server's call
// record): listed under all calls and missed calls, and its details open from the list, with the note
// sheet on that record, where a note saved closes the sheet and is sent.
@RunWith(RobolectricTestRunner.class)
public class LocalCallHistoryActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aMissedCallIsListedAndItsDetailsOpen() throws Exception {
        SignedInUser me = SignedInUser.create(true);
        SecondPhone first = SecondPhone.create(me.server);
        CallActivity ringing = first.ring(me);
        first.signal(6, first.callSession);   // the caller gives up
        SignedInUser.pumpUntil(ringing::isFinishing);
        SecondPhone other = SecondPhone.create(me.server);
        CallActivity ringingAgain = other.ring(me);
        other.signal(6, other.callSession);
        SignedInUser.pumpUntil(ringingAgain::isFinishing);

        String shown = phone.PhoneNumbersKt.formatPhoneNumberExt(other.businessNumber, false);
        LocalCallHistoryActivity history = Robolectric.buildActivity(LocalCallHistoryActivity.class).setup().get();
        RecyclerView all = history.findViewById(R.id.my_recycler_view);
        SignedInUser.pumpUntilLaidOut(all, () -> all.getChildCount() == 2);
        View row = all.getChildAt(0);   // the latest call first, each call a row of its own
        assertEquals(shown, Screen.text(row.findViewById(R.id.tv_number)));
        assertEquals(phone.PhoneNumbersKt.formatPhoneNumberExt(first.businessNumber, false), Screen.text(all.getChildAt(1).findViewById(R.id.tv_number)));

        ((androidx.viewpager.widget.ViewPager) history.findViewById(R.id.pager)).setCurrentItem(1);
        SignedInUser.pumpUntil(() -> {
            RecyclerView missed = history.findViewById(R.id.my_missed_call_recycler_view);
            return missed != null && missed.getAdapter() != null && missed.getAdapter().getItemCount() == 2;
        });

        ((androidx.viewpager.widget.ViewPager) history.findViewById(R.id.pager)).setCurrentItem(0);
        Screen.tap(row);
        Intent details = shadowOf(history).getNextStartedActivity();
        assertEquals(LocalCallHistoryInfoActivity.class.getName(), details.getComponent().getClassName());
        LocalCallHistoryInfoActivity info = Robolectric.buildActivity(LocalCallHistoryInfoActivity.class, details).setup().get();
        assertEquals(shown, Screen.text(info, R.id.tv_name));
        assertEquals(info.getString(R.string.libcall_InComingCall), Screen.text(info, R.id.tv_call_status));

        // the details' "add to contacts" sheet opens on the call's record, with its note area
        SignedInUser.pumpUntil(() -> info.findViewById(R.id.view_add_to_contacts).getVisibility() == View.VISIBLE);
        Screen.tap(info, R.id.view_add_to_contacts);
        CallEditDialog sheet = (CallEditDialog) ShadowDialog.getLatestDialog();
        SignedInUser.pumpUntil(() -> sheet.findViewById(R.id.call_record_note_area).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sheet.findViewById(R.id.add_contact_area).getVisibility());
        assertNotNull(sheet.getCallRecordIdProvider().getValue());   // the note is sent on the call's record

        // a note of the full 144 characters leaves the field open to correct
        Screen.type(sheet.findViewById(R.id.call_record_note_area_note_edit_text), "x".repeat(144));
        Screen.tap(sheet.findViewById(R.id.call_record_note_area_note_edit_text));

        // a note typed and saved closes the sheet and goes out as a message to the user's group chat
        Screen.type(sheet.findViewById(R.id.call_record_note_area_note_edit_text), "call back Monday");
        Screen.tap(sheet.findViewById(R.id.tv_save));
        SignedInUser.pumpUntil(() -> !sheet.isShowing());
        SignedInUser.pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.contains("DTEnterpriseCallNoteMsg") && l.contains("\"note\":\"call back Monday\"")));

        // a contact saved with the caller's number as a user types it names the caller in the list
        ContactFragmentTest.saveBusinessContact("Gina", "Gray", shown);
        RecyclerView again = Robolectric.buildActivity(LocalCallHistoryActivity.class).setup().get().findViewById(R.id.my_recycler_view);
        SignedInUser.pumpUntilLaidOut(again, () -> again.getChildCount() > 0
                && "Call from Gina Gray".equals(((TextView) again.getChildAt(0).findViewById(R.id.call_from)).getText().toString()));
        assertEquals("Call from Gina Gray", Screen.text(again.getChildAt(0).findViewById(R.id.call_from)));
    }
}
