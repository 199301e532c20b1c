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
    // closing; the hub then opens with both on. Voicemail switched off in the hub, and on and off
    // again on that screen, forwarding is off when the hub opens again.
    @Test
    public void voicemailFromTheMenusPromptIsKept() throws Exception {
        SettingsTab tab = SettingsTab.openPremium();
        java.util.List<android.app.Activity> screens = new java.util.ArrayList<>();
        VoiceMailSettingActivity settings = voicemailSettings(tab, screens);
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
        for (android.app.Activity screen : screens) SettingsTab.destroy(screen);

        CallSettingActivity again = callSettings(tab);
        assertTrue(((SettingItemView4) Screen.shown(again, R.id.voice_mail_switcher)).getValue());
        assertTrue(((SettingItemView4) Screen.shown(again, R.id.forward_to_voice_mail_switcher)).getValue());

        // voicemail switched off in the hub (forwarding stays set), then on and off again on the
        // screen (on turns forwarding off and call announcement on, announcement off turns voicemail off)
        SettingItemView4 voicemailInHub = again.findViewById(R.id.voice_mail_switcher);
        Screen.tap(voicemailInHub);
        SignedInUser.pumpUntil(() -> !voicemailInHub.getValue() && SettingsRows.noDialog());
        SettingsTab.destroy(again);
        SignedInUser.pumpUntil(() -> tab.requests("/bussiness/vm/setVm").size() == 1);
        screens.clear();
        VoiceMailSettingActivity reopened = voicemailSettings(tab, screens);
        SettingItemView4 voicemailAgain = reopened.findViewById(R.id.voice_mail_switcher);
        SignedInUser.pumpUntil(() -> voicemailAgain.hasOnClickListeners() && SettingsRows.noDialog());
        Screen.tap(voicemailAgain);
        SignedInUser.pumpUntil(() -> voicemailAgain.getValue() && SettingsRows.noDialog());
        Screen.tap(reopened, R.id.call_announce_switcher);
        SignedInUser.pumpUntil(() -> !voicemailAgain.getValue() && SettingsRows.noDialog());
        reopened.finish();
        SignedInUser.pumpUntil(() -> tab.requests("/number/user/phone/update").size() == 2);
        for (android.app.Activity screen : screens) SettingsTab.destroy(screen);
        assertFalse(((SettingItemView4) Screen.shown(callSettings(tab), R.id.forward_to_voice_mail_switcher)).getValue());
    }

    /** Opens the voicemail settings screen from the hub's auto attendant: a new menu key sent to voicemail, and its prompt's OK; every screen opened is added to screens. */
    static VoiceMailSettingActivity voicemailSettings(SettingsTab tab, java.util.List<android.app.Activity> screens) throws Exception {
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
        screens.addAll(java.util.Arrays.asList(settings, edit, menus, attendant, hub));
        return settings;
    }

    /** Taps the settings tab's call settings row and opens the hub, once it shows the server's state. */
    static CallSettingActivity callSettings(SettingsTab tab) throws Exception {
        Screen.tap(tab.fragment.requireView().findViewById(R.id.call_setting));
        CallSettingActivity hub = SettingsTab.next(CallSettingActivity.class);
        SignedInUser.pumpUntil(() -> hub.getVoipCalling().getValue() != null);
        return hub;
    }
}
