/*
 * Opens the privacy row's page from the settings tab and checks the address loaded and that the
 * view got a real height. It then uses the page menu to hand the same address to a browser intent,
 * closes the page, and opens the terms row to check its address.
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

// The privacy policy and terms rows of the settings tab open the in-app web page, whose menu
// opens it in the browser.
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void privacyAndTermsOpenTheirPages() throws Exception {
        SettingsTab tab = SettingsTab.open(false);
        ELWebViewActivity privacy = SettingsRows.open(tab, R.id.privacy_setting, ELWebViewActivity.class);
        assertEquals("https://www.app.example/privacy_policy.html",
                org.robolectric.Shadows.shadowOf(privacy.webView).getLastLoadedUrl());
        // A height above 600 shows that the web view was laid out to fill the screen and not left
        // at zero.
        assertTrue(Screen.shown(privacy, R.id.webview_webview).getHeight() > 600);
        // the page's menu: "open in browser"
        Screen.tap(privacy, R.id.fl_more);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView menu = sheet.findViewById(R.id.content_list);
        // The list makes its row views only on layout; without this, getChildAt(0) would return
        // null.
        Screen.layOut(menu.getRootView());
        View row = menu.getChildAt(0);
        assertEquals(privacy.getString(R.string.web_view_android_browser), Screen.text(row.findViewById(R.id.popup_text)));
        Screen.tap(row);
        // No browser runs here; the started intent is read back from the activity, and its data
        // must be the page address.
        android.content.Intent browser = org.robolectric.Shadows.shadowOf(privacy).getNextStartedActivity();
        assertEquals("https://www.app.example/privacy_policy.html", browser.getDataString());
        Screen.tap(privacy, R.id.fl_close);
        assertTrue(privacy.isFinishing());
        // Destroyed so that the terms page opens from the tab on its own.
        SettingsTab.destroy(privacy);
        ELWebViewActivity terms = SettingsRows.open(tab, R.id.terms_of_use, ELWebViewActivity.class);
        assertEquals("https://www.callapp.example/terms.html",
                org.robolectric.Shadows.shadowOf(terms.webView).getLastLoadedUrl());
    }
}
