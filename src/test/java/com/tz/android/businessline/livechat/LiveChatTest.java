package com.tz.android.businessline.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.livechatinc.inappchat.ChatWindowView;
import com.tz.android.businessline.HomeActivity;
import com.tz.android.businessline.setting.SupportCenterActivity;

import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The support center's "live chat" opens the chat window with the user's profile; closing
// the window (back) leaves the screen. Home's live-chat button (a user without a plan) keeps clear of the settings tab.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // words measured as on a phone: they give Home's live-chat button its width
public class LiveChatTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void liveChatOpensFromTheSupportCenterAndClosesOnBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser me = SignedInUser.create(false);
        SupportCenterActivity support = Robolectric.buildActivity(SupportCenterActivity.class).setup().get();
        Screen.tap(support, R.id.live_chat_setting);
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveChatActivity.class.getName(), open.getComponent().getClassName());

        LiveChatActivity chat = Robolectric.buildActivity(LiveChatActivity.class, open).setup().get();
        ChatWindowView window = chat.findViewById(R.id.embedded_chat_window);
        assertTrue(window.isInitialized());
        assertEquals("SupportCenter", window.configuration.customParams.get("from"));
        assertEquals(String.valueOf(me.userId), window.configuration.customParams.get("UserId"));
        pumpUntil(() -> window.getVisibility() == View.VISIBLE);
        Screen.shown(window);

        chat.onBackPressed();
        pumpUntil(chat::isFinishing);
        assertEquals(View.GONE, window.getVisibility());
    }

    // A file the picker hands back while the chat window waits for none is let go; the screen stays.
    @Test
    public void aPickedFileWithNoPendingRequestLeavesTheChatOpen() throws Exception {
        SignedInUser.create(false);
        LiveChatActivity chat = Robolectric.buildActivity(LiveChatActivity.class).setup().get();
        chat.onActivityResult(21354, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ChatWindowView window = chat.findViewById(R.id.embedded_chat_window);
        pumpUntil(() -> window.getVisibility() == View.VISIBLE);
        Screen.shown(window);
    }

    // On Home, a user without a plan taps the settings tab, not the live-chat button beside it, which
    // stays shown and opens live chat.
    @Test
    public void homesLiveChatButtonKeepsClearOfTheSettingsTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser.create(false);
        SignedInUser.allowedHomePermissions();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
        View button = home.findViewById(R.id.live_chat_float);
        pumpUntil(button::isShown);
        Screen.tap(home, R.id.setting_dest);
        pumpUntil(() -> home.settingFragment.isVisible());
        Screen.shown(Screen.scrolledTo(home.settingFragment.requireView().findViewById(R.id.support_setting)));

        Screen.tap(button);
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(LiveChatActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
