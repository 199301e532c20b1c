/*
 * Drives the settings tab to the signature screen, switches the signature on, types one and saves,
 * then opens the screen again from the same text settings screen to check that both the switch and
 * the text were kept.
 */
package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.tz.android.businessline.core.ELWebViewActivity;
import app.hub.AccountHolder;
import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// A text signature switched on and written on the signature screen (settings tab -> text
// settings -> signature) is kept and shown when the screen opens again.
@RunWith(RobolectricTestRunner.class)
public class TextSigSettingActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aSignatureIsSavedAndShownAgain() throws Exception {
        SettingsTab tab = SettingsTab.open(true);
        TextSettingActivity text = SettingsRows.open(tab, R.id.text_setting, TextSettingActivity.class);
        // The row is checked by its description label before it is tapped, so a renamed row fails
        // here rather than later.
        assertEquals("Signature", Screen.text(text.findViewById(R.id.signature_setting).findViewById(R.id.tv_val_desc)));
        Screen.tap(text, R.id.signature_setting);
        TextSigSettingActivity sig = SettingsTab.next(TextSigSettingActivity.class);
        assertEquals("Use signature", Screen.text(sig.getUseSignatureItem().findViewById(R.id.tv_val_desc)));
        // The reopened screen expects the switch on, so this single tap assumes it starts off.
        Screen.tap(sig.getUseSignatureItem());
        Screen.type(sig.getSigContentEdit(), "-- Ann, Bay Plumbing");
        Screen.tap(sig.getSaveButton());
        assertTrue(sig.isFinishing());
        // Destroying the saved screen makes the second tap build a new one, whose state can only
        // come from what the save stored.
        SettingsTab.destroy(sig);

        Screen.tap(text, R.id.signature_setting);
        TextSigSettingActivity again = SettingsTab.next(TextSigSettingActivity.class);
        assertTrue(again.getUseSignatureItem().getValue());
        assertEquals("-- Ann, Bay Plumbing", Screen.text(again.getSigContentEdit()));
    }
}
