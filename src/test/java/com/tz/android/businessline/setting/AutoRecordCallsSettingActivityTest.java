package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.call.MessageResultCallback;
import app.calldb.CallRecordQueryTask;
import app.dialog.AlertDialog2;
import app.hub.ChatCallbacks;
import app.pstn.CallState;
import app.pstn.DTCall;
import app.pstn.IncomingCallTest;
import app.pstn.PstnCallManager;
import app.pstn.SecondPhone;
import com.google.gson.JsonObject;
import com.tz.android.businessline.core.push.MyFirebaseMessagingServiceTest;
import com.tz.android.businessline.widget.OneChoosePickerDlg;
import com.tz.android.businessline.widget.SettingItemView2;
import com.tz.android.businessline.widget.SettingItemView4;
import com.tz.android.libcall.record.RecordFilesActivity;
import com.tz.android.libcall.voip.CallActivity;

import java.util.List;
import java.util.Map;

import me.easyline.call.text.R;
import me.syvovik.app.im.util.TZAsyncTaskHelper;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Auto record is switched on from call settings (kept at the server: the hub and the screen
// show it when opened again); answered calls are then recorded, the "recording ready" pushes bring
// them into the recordings list, a row each on the one screen, where one plays, and deleting them there removes them.
// Switched off, calls are not recorded.
// The device keeps one account at the server across sign-ups, so the number settings carry over
// between the tests: the call test (which ends switched off) runs first.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class AutoRecordCallsSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void autoRecordOnRecordsACallThatCanBeDeleted() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        SignedInUser me = tab.user;
        CallSettingActivity hub = SettingsRows.open(tab, R.id.call_setting, CallSettingActivity.class);
        SignedInUser.pumpUntil(() -> "Off".equals(hub.getAutoRecordCalls().getValue()));
        AutoRecordCallsSettingActivity record = open(hub);
        SettingItemView4 switcher = record.findViewById(R.id.auto_record_switcher);
        assertFalse(switcher.getValue());
        Screen.tap(switcher);
        SignedInUser.pumpUntil(switcher::getValue);
        SignedInUser.pumpUntil(() -> "On".equals(hub.getAutoRecordCalls().getValue()));
        SettingsTab.back(record);
        SettingsTab.destroy(record);
        SettingsTab.destroy(hub);

        // opened again, the hub and the screen read the setting from the server
        CallSettingActivity hub2 = SettingsRows.open(tab, R.id.call_setting, CallSettingActivity.class);
        SignedInUser.pumpUntil(() -> "On".equals(hub2.getAutoRecordCalls().getValue()));
        AutoRecordCallsSettingActivity record2 = open(hub2);
        assertTrue(((SettingItemView4) record2.findViewById(R.id.auto_record_switcher)).getValue());
        SettingsTab.leave(record2);

        // two other users call; each call is answered and ended
        SecondPhone other = answeredCall(me);
        SecondPhone another = answeredCall(me);
        assertEquals(2, me.server.recordings(me.userId).size());

        // the push service hands the server's two "recording ready" to the app
        List<Map<String, String>> pushes = me.server.takePushes(me.userId);
        assertEquals(2, pushes.size());
        for (Map<String, String> p : pushes) {
            assertEquals("2111", p.get("msgType"));
            Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "rec-" + System.nanoTime());
            p.forEach(push::putExtra);
            MyFirebaseMessagingServiceTest.deliver(push);
        }
        // each recording's own playlist is fetched
        SignedInUser.pumpUntil(() -> me.server.logLines().stream().filter(l -> l.startsWith("GET /recordings.net/") && l.contains("/index.m3u8 "))
                .map(l -> l.split(" ")[1]).distinct().count() == 2);

        awaitStored(2);
        View files = record2.findViewById(R.id.record_files);
        assertEquals(record2.getString(R.string.call_recordings_i29), Screen.text(files.findViewById(R.id.tv_val_desc)));
        Screen.tap(files);
        RecordFilesActivity shown = SettingsTab.next(RecordFilesActivity.class);
        RecyclerView shownRows = shown.findViewById(R.id.recycler_view);
        SignedInUser.pumpUntil(() -> shown.adapter != null && shown.adapter.getItemCount() == 2);
        SignedInUser.pumpUntilLaidOut(shownRows, () -> shownRows.getChildCount() > 0);
        // both rows on the one screen, each naming its caller
        String names = "";
        for (int i = 0; i < 2; i++) {
            names += Screen.text(Screen.shown(shownRows.getChildAt(i)).findViewById(R.id.tv_name)).replaceAll("[^0-9]", "") + " ";
        }
        assertTrue(names, names.contains(other.businessNumber.substring(1) + " ") && names.contains(another.businessNumber.substring(1) + " "));
        View row = shownRows.getChildAt(0);

        // played from the list: its key and audio segment are fetched from the server, and it plays
        String file = app.call.CallRecordUtils.recordFile(shown.adapter.records.get(0)).getAbsolutePath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Screen.tap(row.findViewById(R.id.iv_play_control));
        SignedInUser.pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.contains("-0.mp3 -> ") && !l.contains(" -> 0 bytes")));
        SignedInUser.pumpUntil(shown.mediaPlayer::isPlaying);

        // select it (long press), then all, and delete them
        Screen.shown(row).performLongClick();
        Screen.tap(shown, R.id.ll_select);
        Screen.tap(shown, R.id.ll_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog2);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();   // the dialog window is laid out
        Screen.tap(dialog.findViewById(R.id.tzui_dialog_tv_positive));
        SignedInUser.pumpUntil(() -> shown.adapter.getItemCount() == 0);
        assertEquals(View.VISIBLE, shown.findViewById(R.id.inc_empty).getVisibility());

        // and it is gone from the store
        awaitStored(0);

        // switched off again (the setting sent is 0), the next call is not recorded
        SettingItemView4 switcher2 = record2.findViewById(R.id.auto_record_switcher);
        SettingsTab.destroy(shown);
        Screen.tap(switcher2);
        SignedInUser.pumpUntil(() -> "Off".equals(hub2.getAutoRecordCalls().getValue()));
        assertFalse(switcher2.getValue());
        answeredCall(me);
        assertEquals(2, me.server.recordings(me.userId).size());
        assertTrue(me.server.takePushes(me.userId).isEmpty());
    }

    // The recording type picked in the screen's picker is kept at the server and shown when
    // the screen is opened again.
    @Test
    public void pickedRecordTypeIsKept() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        CallSettingActivity hub = SettingsRows.open(tab, R.id.call_setting, CallSettingActivity.class);
        SignedInUser.pumpUntil(() -> "Off".equals(hub.getAutoRecordCalls().getValue()));
        AutoRecordCallsSettingActivity record = open(hub);
        SettingItemView4 switcher = record.findViewById(R.id.auto_record_switcher);
        Screen.tap(switcher);
        SignedInUser.pumpUntil(switcher::getValue);
        Screen.tap(record, R.id.auto_record_settings);
        OneChoosePickerDlg picker = (OneChoosePickerDlg) ShadowDialog.getLatestDialog();
        RecyclerView types = picker.getRecycler_view();
        SignedInUser.pumpUntilLaidOut(types, () -> types.getChildCount() > 1);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();   // the dialog window is laid out
        Screen.tap(types.getChildAt(1));
        String incoming = record.getResources().getStringArray(R.array.auto_record_type)[1];
        SignedInUser.pumpUntil(() -> incoming.equals(((SettingItemView2) record.findViewById(R.id.auto_record_settings)).getValue()));
        SignedInUser.pumpUntil(() -> tab.requests("/number/user/phone/update").stream().anyMatch(l -> l.contains("recordType=2")));
        SignedInUser.pumpUntil(() -> Integer.valueOf(2).equals(hub.numberInfo.getRecordType()));
        SettingsTab.back(record);
        SettingsTab.destroy(record);
        SettingsTab.destroy(hub);

        CallSettingActivity hub2 = SettingsRows.open(tab, R.id.call_setting, CallSettingActivity.class);
        SignedInUser.pumpUntil(() -> "On".equals(hub2.getAutoRecordCalls().getValue()));
        AutoRecordCallsSettingActivity record2 = open(hub2);
        assertEquals(incoming, ((SettingItemView2) record2.findViewById(R.id.auto_record_settings)).getValue());
    }

    private static AutoRecordCallsSettingActivity open(CallSettingActivity hub) throws Exception {
        SignedInUser.pumpUntil(hub.getAutoRecordCalls()::hasOnClickListeners);
        Screen.tap(hub.getAutoRecordCalls());
        return SettingsTab.next(AutoRecordCallsSettingActivity.class);
    }

    /**
     * Another user calls this user's business number; the call is answered, then the caller hangs up, and the
     * note sheet that the server's call mark opens on the call is closed, as a user closes it (else it would
     * open over whatever screen comes next).
     */
    private static SecondPhone answeredCall(SignedInUser me) throws Exception {
        SecondPhone other = SecondPhone.create(me.server);
        CallActivity screen = other.ring(me);
        Screen.tap(screen, R.id.key_call_answer);
        JsonObject answered = other.await(514);
        DTCall call = PstnCallManager.Companion.getInstance().getSession().getCall();
        SignedInUser.pumpUntil(() -> call.callState == CallState.CONNECTED);
        other.signal(6, answered.get("sessionId").getAsLong());
        SignedInUser.pumpUntil(screen::isFinishing);
        Dialog sheet = IncomingCallTest.noteSheet();
        Screen.tap(sheet.findViewById(R.id.tv_cancel));
        SignedInUser.pumpUntil(() -> !sheet.isShowing());
        SettingsTab.destroy(screen);
        return other;
    }

    /** Waits until the store the list reads (through its own query task, on the app's task thread) holds n recordings. */
    private static void awaitStored(int n) throws InterruptedException {
        for (int tries = 0; ; tries++) {
            int[] count = {-1};
            TZAsyncTaskHelper.Companion.get().post(new CallRecordQueryTask(ChatCallbacks.messageInfo.getId(),
                    new MessageResultCallback((list, e) -> {
                        count[0] = list == null ? 0 : list.size();
                        return null;
                    })));
            SignedInUser.pumpUntil(() -> count[0] >= 0);
            if (count[0] == n) return;
            assertTrue("stored " + count[0] + ", not " + n, tries < 60);
            Thread.sleep(250);
        }
    }
}
