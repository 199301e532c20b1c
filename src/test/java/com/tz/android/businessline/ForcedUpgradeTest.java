/*
 * Signs in a user and has the server's client config offer version 2.0.0 with force set to 1 and
 * an empty description, then starts Home with contact and notification permissions granted. Among
 * all shown dialogs it finds the one whose content is the bundled forced-upgrade text. It checks
 * that this dialog can't be cancelled and has no visible negative button. Tapping Update must
 * start a store link for this package while the dialog stays up.
 */
package com.tz.android.businessline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The forced upgrade: when the server config marks the newer version as forced, Home's
// upgrade dialog has no way out but Update, which opens the store and leaves the dialog up.
@RunWith(RobolectricTestRunner.class)
public class ForcedUpgradeTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aForcedUpgradeCanOnlyBeTakenUp() throws Exception {
        SignedInUser.create(false);
        Map<String, Object> upgrade = new LinkedHashMap<>();
        // force set to 1 marks the upgrade as forced.
        upgrade.put("force", 1);
        upgrade.put("version", "2.0.0");
        // An empty desc makes the bundled text show, which the dialog search below matches on.
        upgrade.put("desc", "");
        // Puts the upgrade entry into the server's client config before Home is started.
        StandInServer.startFromSetting().putClientConfig("upgrade", upgrade);
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before Home starts; the dialog search below ignores any
        // dialog whose content is not the upgrade text.
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS",
                "android.permission.POST_NOTIFICATIONS");
        Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();

        // no description from the server: the bundled text shows
        String text = app.getString(R.string.force_upgrade_desc);
        Dialog[] found = new Dialog[1];
        // Looks through every shown dialog, not only the latest, since another dialog may come
        // after it; a later match replaces an earlier one.
        SignedInUser.pumpUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView content = d.isShowing() ? d.findViewById(R.id.tzui_dialog_tv_content) : null;
                if (content != null && text.contentEquals(content.getText())) found[0] = d;
            }
            return found[0] != null;
        });
        Dialog forced = found[0];
        // Not cancellable means back or a tap outside can't dismiss it.
        assertFalse(shadowOf(forced).isCancelable());
        // With the negative button hidden, Update is the only button left.
        assertTrue(forced.findViewById(R.id.tzui_dialog_tv_negative).getVisibility() != View.VISIBLE);

        assertEquals(text, Screen.text(forced.findViewById(R.id.tzui_dialog_tv_content)));
        Screen.tap(forced.findViewById(R.id.tzui_dialog_tv_positive));
        // Skips started activities until the first ACTION_VIEW intent, which is the store link.
        Intent store = shadowOf(app).getNextStartedActivity();
        while (store != null && !Intent.ACTION_VIEW.equals(store.getAction())) store = shadowOf(app).getNextStartedActivity();
        // The link must be the market details URI for this app's package, sent to the store's
        // package.
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        // The dialog stays showing after Update, so returning to the app lands on it again.
        assertTrue(forced.isShowing());
    }
}
