/*
 * Records two greetings through the voicemail list and its edit screen, closing each before
 * leaving the list. It then opens the list once more and checks the listed titles and the objects
 * the server received. shown joins the row labels for those checks.
 */
package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Two voicemail greetings recorded from the list (call settings hub -> voicemail) play
// back, are uploaded when saved and are listed beside the default one.
@RunWith(RobolectricTestRunner.class)
public class VoiceMailListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void twoRecordedGreetingsPlayBackAndAreListed() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        CallSettingActivity hub = tab.callSettings();
        // Each pass enters the list again from the hub, so both greetings are made the same way on
        // a fresh list screen.
        for (String title : new String[]{"After hours", "Lunch break"}) {
            VoiceMailListActivity list = SettingsTab.tap(hub.findViewById(R.id.voice_mail_enter), VoiceMailListActivity.class);
            VoiceMailEditActivity edit = SettingsTab.tap(list.findViewById(R.id.create_new_area), VoiceMailEditActivity.class);
            Screen.type(edit, R.id.edit_title, title);
            GreetingRecordSettingActivityTest.recordAndPlay(edit);
            TextView save = edit.findViewById(R.id.save);
            // Save is tapped only once it is enabled, which waits out the recording and its
            // playback.
            SignedInUser.pumpUntil(save::isEnabled);
            Screen.tap(save);
            SignedInUser.pumpUntil(edit::isFinishing);
            SettingsTab.back(list);
        }
        VoiceMailListActivity list = SettingsTab.tap(hub.findViewById(R.id.voice_mail_enter), VoiceMailListActivity.class);
        RecyclerView rows = list.findViewById(R.id.voice_mail_list);
        // Three rows are expected: the two recorded greetings and the default one.
        SignedInUser.pumpUntilLaidOut(rows, () -> rows.getChildCount() == 3);
        // Each title is matched with its trailing ';', so a label that only begins with the title
        // does not pass; on failure the message shows every label.
        assertTrue(shown(rows), shown(rows).contains("After hours;") && shown(rows).contains("Lunch break;"));
        java.util.List<String> uploads = tab.user.server.s3Keys();
        assertEquals(2, uploads.size());
        // More than 1000 bytes per object rules out empty or near-empty uploads.
        for (String key : uploads) assertTrue(tab.user.server.s3Object(key).length > 1000);
    }

    /** The titles a user reads on the list's rows. */
    static String shown(RecyclerView rows) {
        StringBuilder shown = new StringBuilder();
        // Labels are appended in child order, each followed by ';'. For example, rows "A" and "B"
        // give "A;B;".
        for (int i = 0; i < rows.getChildCount(); i++) shown.append(Screen.text(rows.getChildAt(i).findViewById(R.id.tv_val_desc))).append(';');
        return shown.toString();
    }
}
