package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import me.easyline.call.text.R;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 42: two voicemail greetings recorded from the list (call settings hub -> voicemail) play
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
        for (String title : new String[]{"After hours", "Lunch break"}) {
            VoiceMailListActivity list = SettingsTab.tap(hub.findViewById(R.id.voice_mail_enter), VoiceMailListActivity.class);
            VoiceMailEditActivity edit = SettingsTab.tap(list.findViewById(R.id.create_new_area), VoiceMailEditActivity.class);
            ((EditText) edit.findViewById(R.id.edit_title)).setText(title);
            GreetingRecordSettingActivityTest.recordAndPlay(edit);
            TextView save = edit.findViewById(R.id.save);
            SignedInUser.pumpUntil(save::isEnabled);
            save.performClick();
            SignedInUser.pumpUntil(edit::isFinishing);
            SettingsTab.back(list);
        }
        VoiceMailListActivity list = SettingsTab.tap(hub.findViewById(R.id.voice_mail_enter), VoiceMailListActivity.class);
        RecyclerView rows = list.findViewById(R.id.voice_mail_list);
        SignedInUser.pumpUntil(() -> shown(rows).contains("After hours;") && shown(rows).contains("Lunch break;"));
        java.util.List<String> uploads = tab.user.server.s3Keys();
        assertEquals(2, uploads.size());
        for (String key : uploads) assertTrue(tab.user.server.s3Object(key).length > 1000);
    }

    private static String shown(RecyclerView rows) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) shown.append(((TextView) rows.getChildAt(i).findViewById(R.id.tv_val_desc)).getText()).append(';');
        return shown.toString();
    }
}
