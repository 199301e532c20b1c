/*
 * From the hub's auto attendant screen, creates greetings titled "Opening hours" and "Holidays".
 * Each goes through a freshly opened greeting list and its edit screen, where recordAndPlay feeds
 * a tone into the microphone, records about a second, and plays it to the end. The list is opened
 * once more, and both titles must show. The user's stored uploads must number exactly two, each
 * over 1000 bytes. Each list screen is backed out after its save, so every round opens a new one.
 */
package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Two greetings recorded for the auto attendant (call settings hub -> auto attendant ->
// greeting), the first one twice, play back on their screen, are saved with their recordings
// and are listed.
@RunWith(RobolectricTestRunner.class)
public class GreetingRecordSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void twoRecordedGreetingsPlayBackAndAreListed() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        CallSettingActivity hub = tab.tap(R.id.call_setting, CallSettingActivity.class);
        // Auto attendant reading Off shows the hub has loaded before its row is tapped.
        SignedInUser.pumpUntil(() -> "Off".equals(hub.getAutoAttendant().getValue()));
        AutoAttendantSettingActivity attendant = SettingsTab.tap(hub.getAutoAttendant(), AutoAttendantSettingActivity.class);
        for (String title : new String[]{"Opening hours", "Holidays"}) {
            GreetingRecordSettingActivity greetings = SettingsTab.tap(attendant.findViewById(R.id.autoGreeting), GreetingRecordSettingActivity.class);
            GreetingRecordEditActivity edit = SettingsTab.tap(greetings.findViewById(R.id.createNewItem), GreetingRecordEditActivity.class);
            Screen.type(edit, R.id.edit_title, title);
            recordAndPlay(edit);
            // the first greeting is recorded again on the same screen before it is saved
            if (title.equals("Opening hours")) recordAndPlay(edit);
            Screen.tap(edit, R.id.save_record);
            SignedInUser.pumpUntil(edit::isFinishing);
            // Backing out of the list after the edit screen finishes lets the next round open its
            // own list.
            SettingsTab.back(greetings);
        }
        GreetingRecordSettingActivity greetings = SettingsTab.tap(attendant.findViewById(R.id.autoGreeting), GreetingRecordSettingActivity.class);
        RecyclerView list = greetings.findViewById(R.id.rvGreetings);
        SignedInUser.pumpUntilLaidOut(list, () -> list.getChildCount() == 2);
        // The two rows may come in either order; the replace turns the reversed order into the
        // expected string, so both orders pass.
        assertEquals("Opening hours;Holidays;", VoiceMailListActivityTest.shown(list).replace("Holidays;Opening hours;", "Opening hours;Holidays;"));
        java.util.List<String> uploads = tab.user.server.s3Keys();
        // Only two uploads are expected even though "Opening hours" was recorded twice, so the
        // earlier recording is not kept.
        assertEquals(2, uploads.size());
        for (String key : uploads) assertTrue(tab.user.server.s3Object(key).length > 1000);
    }

    /** Records a second of a voice at the microphone on a recorder screen, stops, and plays it back to the end. */
    static void recordAndPlay(Activity edit) throws Exception {
        // Recording needs RECORD_AUDIO granted before the record button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            int n;
            @Override public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                // Fills each read with a 440 Hz sine of amplitude 3000 at 8000 samples a second. n
                // keeps counting across reads, so the wave runs on without a break.
                for (int i = 0; i < size; i++) data[offset + i] = (short) (3000 * Math.sin(n++ * 2 * Math.PI * 440 / 8000));
                // Sleeping size/8 ms keeps reads at real time: 1600 samples take 200 ms, so 8000
                // samples take one second. An interrupt returns 0 samples.
                try { Thread.sleep(size / 8); } catch (InterruptedException e) { return 0; }   // 8000 samples a second
                return size;
            }
        });
        TextView record = edit.findViewById(R.id.btn_record);
        TextView state = edit.findViewById(R.id.recording_state);
        Screen.tap(record);
        SignedInUser.pumpUntil(() -> Screen.text(state).startsWith("Recording"));
        // The recording runs for a second of wall-clock time before the second tap stops it.
        long end = System.currentTimeMillis() + 1000;
        SignedInUser.pumpUntil(() -> System.currentTimeMillis() > end);
        Screen.tap(record);
        // the label is hidden until the recording's file is written, then offers Play
        SignedInUser.pumpUntil(() -> state.isShown() && "Play".equals(Screen.text(state)));
        ProgressBar bar = Screen.shown(edit.findViewById(R.id.progressBar));
        // Resetting to 0 makes the wait below see this playback reach 100, not one left from an
        // earlier recording on the same screen.
        bar.setProgress(0);
        Screen.tap(state);
        SignedInUser.pumpUntil(() -> bar.getProgress() == 100);
    }
}
