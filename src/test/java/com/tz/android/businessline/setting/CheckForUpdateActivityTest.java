package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.tz.android.businessline.HomeActivity;
import event.ConfigUpdateEvent;
import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The server config offers a newer version. Home shows the optional upgrade dialog once it
// has the config; the settings tab's "check for update" shows the installed version and the newer
// one, and its Update button opens the app's page in the Play Store.
@RunWith(RobolectricTestRunner.class)
public class CheckForUpdateActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aNewerVersionIsOfferedAndUpdateOpensTheStore() throws Exception {
        Map<String, Object> upgrade = new LinkedHashMap<>();
        upgrade.put("force", 0);
        upgrade.put("version", "99.1.0");
        upgrade.put("desc", "Faster calls");
        StandInServer.startFromSetting().putClientConfig("upgrade", upgrade);

        ConfigAnswers answers = new ConfigAnswers();
        EventBus.getDefault().register(answers);
        SignedInUser user = SignedInUser.create(true);
        HomeActivity home = SettingsTab.home();
        // the config comes four times: after each of the sign-up's two user-info fetches, then at Home's start (its
        // own fetch and the one after it signs in); Home, there for two or three of them, offers the update once,
        // and the optional offer can be put off, and then the settings tab tapped
        SignedInUser.pumpUntil(() -> answers.count >= 4);
        EventBus.getDefault().unregister(answers);
        assertEquals("offers showing", 1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d.findViewById(R.id.tzui_dialog_tv_content) != null && "Faster calls".contentEquals(((TextView) d.findViewById(R.id.tzui_dialog_tv_content)).getText())).count());
        Dialog offer = shown("Faster calls");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.new_update_available),
                Screen.text(offer.findViewById(R.id.tzui_dialog_tv_title)));
        Screen.tap(offer.findViewById(R.id.tzui_dialog_tv_negative));
        assertTrue(!offer.isShowing());
        SettingsTab tab = SettingsTab.open(user, home);

        // a version published since Home read the config shows once the screen's own fetch answers
        upgrade.put("version", "99.2.0");
        StandInServer.startFromSetting().putClientConfig("upgrade", upgrade);
        CheckForUpdateActivity check = tab.tap(R.id.check_for_update, CheckForUpdateActivity.class);
        TextView version = check.findViewById(R.id.tv_version_name);
        SignedInUser.pumpUntil(() -> ((TextView) check.findViewById(R.id.tip_1)).getText().toString().contains("99.2.0"));
        assertTrue(version.getText().toString().contains("1.0.0"));
        View update = check.findViewById(R.id.tv_update);
        assertEquals(View.VISIBLE, update.getVisibility());

        // Home, under this screen, offers the update again at this screen's fetch: that dialog stays with Home, under it
        Screen.tap(update);
        Application app = RuntimeEnvironment.getApplication();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
    }

    /** Hears each config answer after Home has (its priority is below Home's). */
    public static class ConfigAnswers {
        volatile int count;

        @Subscribe(threadMode = ThreadMode.MAIN, priority = -1)
        public void onConfig(ConfigUpdateEvent event) {
            count++;
        }
    }

    /** The topmost dialog showing now with this message, or null. */
    static Dialog shown(String message) {
        Dialog top = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.isShowing() ? d.findViewById(R.id.tzui_dialog_tv_content) : null;
            if (content != null && message.contentEquals(content.getText())) top = d;
        }
        return top;
    }
}
