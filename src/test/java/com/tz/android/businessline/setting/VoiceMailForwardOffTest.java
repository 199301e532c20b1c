package com.tz.android.businessline.setting;

import static org.junit.Assert.assertFalse;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.tz.android.businessline.widget.SettingItemView4;
import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// In a process of its own (the server's voicemail state starts fresh): forwarding to
// voicemail is switched off again after the hub was left and come back to.
@RunWith(RobolectricTestRunner.class)
public class VoiceMailForwardOffTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    // Forwarding to voicemail switched on, the hub left and come back to, then switched off: the
    // server has it off when the hub opens again.
    @Test
    public void forwardingToVoicemailIsSwitchedOffAgain() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        CallSettingActivity hub = VoiceMailSwitchTest.callSettings(tab);
        SettingItemView4 voicemail = hub.findViewById(R.id.voice_mail_switcher);
        SettingItemView4 forward = hub.findViewById(R.id.forward_to_voice_mail_switcher);
        if (!voicemail.getValue()) Screen.tap(voicemail);
        SignedInUser.pumpUntil(() -> voicemail.getValue() && SettingsRows.noDialog());
        Screen.tap(forward);
        SignedInUser.pumpUntil(forward::getValue);
        SettingsTab.leave(hub);
        SignedInUser.pumpUntil(() -> tab.requests("/bussiness/vm/setVm").size() == 1 && SettingsRows.noDialog());

        SettingsTab.comeBack(hub);
        Screen.tap(forward);
        SignedInUser.pumpUntil(() -> !forward.getValue());
        SettingsTab.destroy(hub);
        SignedInUser.pumpUntil(() -> tab.requests("/bussiness/vm/setVm").size() == 2);

        CallSettingActivity again = VoiceMailSwitchTest.callSettings(tab);
        assertFalse(((SettingItemView4) Screen.shown(again, R.id.forward_to_voice_mail_switcher)).getValue());
    }
}
