package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.tz.android.businessline.widget.SettingItemView4;
import me.easyline.call.text.R;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 41: voicemail switched on from the call settings hub is stored at the server (voicemail
// settings) and shows on when the hub opens again.
@RunWith(RobolectricTestRunner.class)
public class VoiceMailSwitchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void voicemailIsSwitchedOnAtTheServer() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        CallSettingActivity hub = tab.callSettings();
        SettingItemView4 voicemail = hub.findViewById(R.id.voice_mail_switcher);
        boolean before = voicemail.getValue();
        voicemail.performClick();
        SignedInUser.pumpUntil(() -> voicemail.getValue() != before);
        SettingsTab.leave(hub);
        SignedInUser.pumpUntil(() -> !tab.requests("/bussiness/vm/setVm").isEmpty());

        CallSettingActivity again = tab.callSettings();
        assertEquals(!before, ((SettingItemView4) again.findViewById(R.id.voice_mail_switcher)).getValue());
    }

    // (Runs first: JUnit orders by name hash.) The voicemail settings screen, opened from the prompt
    // of a menu key sent to voicemail, sends its settings on closing; the hub then opens with
    // voicemail on.
    @Test
    public void voicemailFromTheMenusPromptIsKept() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        CallSettingActivity hub = tab.tap(R.id.call_setting, CallSettingActivity.class);
        SignedInUser.pumpUntil(() -> "Off".equals(hub.getAutoAttendant().getValue()));
        AutoAttendantSettingActivity attendant = SettingsTab.tap(hub.getAutoAttendant(), AutoAttendantSettingActivity.class);
        CallMenuSettingActivity menus = SettingsTab.tap(attendant.findViewById(R.id.manageAttendant), CallMenuSettingActivity.class);
        CallMenuEditActivity edit = SettingsTab.tap(menus.findViewById(R.id.createNewItem), CallMenuEditActivity.class);
        android.widget.LinearLayout options = edit.findViewById(R.id.llOptions);
        SignedInUser.pumpUntil(() -> options.getChildCount() == 1);
        options.getChildAt(0).findViewById(R.id.tvOption3Value).performClick();
        AutoAttendantSettingActivityTest.pick("Voicemail");
        VoiceMailSettingActivity settings = SettingsTab.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tzui_dialog_tv_positive), VoiceMailSettingActivity.class);
        SettingItemView4 voicemail = settings.findViewById(R.id.voice_mail_switcher);
        SignedInUser.pumpUntil(() -> voicemail.hasOnClickListeners() && !voicemail.getValue());
        voicemail.performClick();
        SignedInUser.pumpUntil(voicemail::getValue);
        settings.finish();   // where Back ends on a device; Robolectric's Back finishes without the screen's own finish
        SignedInUser.pumpUntil(settings::isFinishing);
        SignedInUser.pumpUntil(() -> !tab.requests("/number/user/phone/update").isEmpty());

        CallSettingActivity again = tab.callSettings();
        assertTrue(((SettingItemView4) again.findViewById(R.id.voice_mail_switcher)).getValue());
    }
}
