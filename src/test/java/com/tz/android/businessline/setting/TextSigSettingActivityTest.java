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
import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 51: a text signature switched on and written on the signature screen (settings tab -> text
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
        TextSettingActivity text = tab.tap(R.id.text_setting, TextSettingActivity.class);
        TextSigSettingActivity sig = SettingsTab.tap(text.findViewById(R.id.signature_setting), TextSigSettingActivity.class);
        sig.getUseSignatureItem().performClick();
        sig.getSigContentEdit().setText("-- Ann, Bay Plumbing");
        assertTrue(sig.getSaveButton().isEnabled());
        sig.getSaveButton().performClick();
        assertTrue(sig.isFinishing());

        TextSigSettingActivity again = SettingsTab.tap(text.findViewById(R.id.signature_setting), TextSigSettingActivity.class);
        assertTrue(again.getUseSignatureItem().getValue());
        assertEquals("-- Ann, Bay Plumbing", again.getSigContentEdit().getText().toString());
    }
}
