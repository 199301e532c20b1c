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
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Voicemail switched on from the call settings hub is stored at the server (voicemail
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
        CallSettingActivity hub = callSettings(tab);
        SettingItemView4 voicemail = hub.findViewById(R.id.voice_mail_switcher);
        boolean before = voicemail.getValue();
        Screen.tap(voicemail);
        SignedInUser.pumpUntil(() -> voicemail.getValue() != before);
        SettingsTab.destroy(hub);
        SignedInUser.pumpUntil(() -> !tab.requests("/bussiness/vm/setVm").isEmpty());

        CallSettingActivity again = callSettings(tab);
        assertEquals(!before, ((SettingItemView4) Screen.shown(again, R.id.voice_mail_switcher)).getValue());
    }

    // (Runs first: JUnit orders by name hash.) The voicemail settings screen, opened from the prompt
    // of a menu key sent to voicemail, sends its settings (voicemail on, calls forwarded to it) on
    // closing; the hub then opens with both on.
    @Test
    public void voicemailFromTheMenusPromptIsKept() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        CallSettingActivity hub = callSettings(tab);
        SignedInUser.pumpUntil(() -> "Off".equals(hub.getAutoAttendant().getValue()));
        Screen.tap(hub.getAutoAttendant());
        AutoAttendantSettingActivity attendant = SettingsTab.next(AutoAttendantSettingActivity.class);
        Screen.tap(attendant, R.id.manageAttendant);
        CallMenuSettingActivity menus = SettingsTab.next(CallMenuSettingActivity.class);
        Screen.tap(menus, R.id.createNewItem);
        CallMenuEditActivity edit = SettingsTab.next(CallMenuEditActivity.class);
        android.widget.LinearLayout options = edit.findViewById(R.id.llOptions);
        SignedInUser.pumpUntil(() -> options.getChildCount() == 1);
        Screen.tap(options.getChildAt(0).findViewById(R.id.tvOption3Value));
        Dialog sheet = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView rows = sheet.findViewById(R.id.rv);
        SignedInUser.pumpUntil(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("Voicemail".equals(Screen.text(rows.getChildAt(i).findViewById(R.id.tvValue)))) Screen.tap(rows.getChildAt(i));
        }
        Screen.tap(sheet.findViewById(R.id.tvDone));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();   // the dialog window is laid out
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tzui_dialog_tv_positive));
        VoiceMailSettingActivity settings = SettingsTab.next(VoiceMailSettingActivity.class);
        SettingItemView4 voicemail = settings.findViewById(R.id.voice_mail_switcher);
        SignedInUser.pumpUntil(() -> voicemail.hasOnClickListeners() && !voicemail.getValue());
        Screen.tap(voicemail);
        SignedInUser.pumpUntil(voicemail::getValue);
        SettingItemView4 forward = settings.findViewById(R.id.forward_to_voice_mail_switcher);
        Screen.tap(forward);
        SignedInUser.pumpUntil(forward::getValue);
        settings.finish();   // where Back ends on a device; Robolectric's Back finishes without the screen's own finish
        SignedInUser.pumpUntil(settings::isFinishing);
        SignedInUser.pumpUntil(() -> !tab.requests("/number/user/phone/update").isEmpty());
        for (android.app.Activity screen : new android.app.Activity[]{settings, edit, menus, attendant, hub}) SettingsTab.destroy(screen);

        CallSettingActivity again = callSettings(tab);
        assertTrue(((SettingItemView4) Screen.shown(again, R.id.voice_mail_switcher)).getValue());
        assertTrue(((SettingItemView4) Screen.shown(again, R.id.forward_to_voice_mail_switcher)).getValue());
    }

    /** Taps the settings tab's call settings row and opens the hub, once it shows the server's state. */
    static CallSettingActivity callSettings(SettingsTab tab) throws Exception {
        Screen.tap(tab.fragment.requireView().findViewById(R.id.call_setting));
        CallSettingActivity hub = SettingsTab.next(CallSettingActivity.class);
        SignedInUser.pumpUntil(() -> hub.getVoipCalling().getValue() != null);
        return hub;
    }
}
