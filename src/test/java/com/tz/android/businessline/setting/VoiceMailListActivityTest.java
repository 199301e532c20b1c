package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.tz.android.businessline.widget.SettingItemView4;
import me.easyline.call.text.R;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 42: the voicemail greetings list (call settings hub -> voicemail) opens with the hub's
// greeting and opens the editor for a new one.
@RunWith(RobolectricTestRunner.class)
public class VoiceMailListActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theGreetingListOpensTheEditor() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        CallSettingActivity hub = tab.tap(R.id.call_setting, CallSettingActivity.class);
        SignedInUser.pumpUntil(() -> hub.getVoipCalling().getValue() != null);
        VoiceMailListActivity list = SettingsTab.tap(hub.findViewById(R.id.voice_mail_enter), VoiceMailListActivity.class);
        SettingsTab.tap(list.findViewById(R.id.create_new_area), VoiceMailEditActivity.class);
    }
}
