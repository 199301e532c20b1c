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

import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 32: a call another user gave up while it rang is kept in the call history (the server's call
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
        SecondPhone other = SecondPhone.create(me.server);
        CallActivity ringing = other.ring(me);
        other.signal(6, other.callSession);   // the caller gives up
        SignedInUser.pumpUntil(ringing::isFinishing);

        String shown = phone.PhoneNumbersKt.formatPhoneNumberExt(other.businessNumber, false);
        LocalCallHistoryActivity history = Robolectric.buildActivity(LocalCallHistoryActivity.class).setup().get();
        RecyclerView all = history.findViewById(R.id.my_recycler_view);
        SignedInUser.pumpUntil(() -> all.getAdapter() != null && all.getAdapter().getItemCount() > 0);
        all.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        all.layout(0, 0, 1080, 1920);
        View row = all.getChildAt(0);
        assertEquals(shown, ((TextView) row.findViewById(R.id.tv_number)).getText().toString());

        ((androidx.viewpager.widget.ViewPager) history.findViewById(R.id.pager)).setCurrentItem(1);
        SignedInUser.pumpUntil(() -> {
            RecyclerView missed = history.findViewById(R.id.my_missed_call_recycler_view);
            return missed != null && missed.getAdapter() != null && missed.getAdapter().getItemCount() == 1;
        });

        row.performClick();
        Intent details = shadowOf(history).getNextStartedActivity();
        assertEquals(LocalCallHistoryInfoActivity.class.getName(), details.getComponent().getClassName());
        LocalCallHistoryInfoActivity info = Robolectric.buildActivity(LocalCallHistoryInfoActivity.class, details).setup().get();
        assertEquals(shown, ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(info.getString(R.string.libcall_InComingCall), ((TextView) info.findViewById(R.id.tv_call_status)).getText().toString());

        // the details' "add to contacts" sheet opens on the call's record, with its note area
        SignedInUser.pumpUntil(() -> info.findViewById(R.id.view_add_to_contacts).getVisibility() == View.VISIBLE);
        info.findViewById(R.id.view_add_to_contacts).performClick();
        CallEditDialog sheet = (CallEditDialog) ShadowDialog.getLatestDialog();
        SignedInUser.pumpUntil(() -> sheet.findViewById(R.id.call_record_note_area).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, sheet.findViewById(R.id.add_contact_area).getVisibility());
        assertNotNull(sheet.getCallRecordIdProvider().getValue());   // the note is sent on the call's record

        // a note typed and saved closes the sheet and goes out as a message to the user's group chat
        ((android.widget.EditText) sheet.findViewById(R.id.call_record_note_area_note_edit_text)).setText("call back Monday");
        sheet.findViewById(R.id.tv_save).performClick();
        SignedInUser.pumpUntil(() -> !sheet.isShowing());
        SignedInUser.pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.contains("DTEnterpriseCallNoteMsg") && l.contains("\"note\":\"call back Monday\"")));

        // a contact saved with the caller's number as a user types it names the caller in the list
        ContactFragmentTest.saveBusinessContact("Gina", "Gray", shown);
        RecyclerView again = Robolectric.buildActivity(LocalCallHistoryActivity.class).setup().get().findViewById(R.id.my_recycler_view);
        SignedInUser.pumpUntil(() -> {
            again.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            again.layout(0, 0, 1080, 1920);
            return again.getChildCount() > 0 && "Call from Gina Gray".equals(((TextView) again.getChildAt(0).findViewById(R.id.call_from)).getText().toString());
        });
    }
}
