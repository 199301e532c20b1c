/*
 * Follows a new user from sign-in to the official welcome conversation and its setup links. The
 * test first waits for the chat service, then for the stored conversation list to hold one entry,
 * so Home finds the conversation already there. It then taps the inbox row, builds
 * OfficialMessageActivity from the started intent and checks the survey label. assertOpens checks
 * each setup row's two text fields and which settings screen a tap on it starts.
 */
package com.tz.android.businessline.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;
import static standin.host.SignedInUser.pumpUntilLaidOut;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.LocalChatDataSource;
import com.tz.android.businessline.HomeActivity;
import com.tz.android.businessline.core.module_defs.ModuleChat;
import com.tz.android.businessline.setting.AutoReplaySettingActivity;
import com.tz.android.businessline.setting.BusinessHourSettingActivity;
import com.tz.android.businessline.setting.TextSigSettingActivity;
import com.tz.android.businessline.setting.VoiceMailSettingActivity;

import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// A new user's inbox holds the official "Welcome on board" conversation (made when the
// start screen first loads the chat list); tapping it opens the official message, whose setup rows
// open the auto-reply, signature, voicemail and business-hours settings.
@RunWith(RobolectricTestRunner.class)
public class OfficialMessageTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theWelcomeItemOpensTheOfficialMessageAndItsSetupLinks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser.create(true);
        // as the start screen waits for the chat list before it opens Home
        pumpUntil(() -> ModuleChat.chatService.shouldShow(false));
        // A one-slot array is used because the callback lambda can only write into an effectively
        // final variable.
        int[] stored = {0};
        pumpUntil(() -> {
            // Each round runs a new query for the first page of up to 20. The count is set in the
            // callback, so a result delivered late is seen on a later round.
            LocalChatDataSource.queryConversationList(1, 20, (list, e) -> stored[0] = ((java.util.List<?>) list).size());
            return stored[0] == 1;
        });
        SignedInUser.allowedHomePermissions();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView inbox = home.findViewById(R.id.messages_list);
        // Waits for exactly one row whose subtitle carries the welcome text.
        pumpUntilLaidOut(inbox, () -> inbox.getChildCount() == 1 && ((TextView) inbox.getChildAt(0).findViewById(R.id.tv_sub_txt))
                    .getText().toString().contains("Welcome on board"));
        Screen.tap(inbox.getChildAt(0));
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(OfficialMessageActivity.class.getName(), open.getComponent().getClassName());
        OfficialMessageActivity official = Robolectric.buildActivity(OfficialMessageActivity.class, open).setup().get();

        assertEquals("Take our survey", Screen.text(official, R.id.tvTakeSurvey));
        assertOpens(official, R.id.auto_reply_setting, AutoReplaySettingActivity.class.getName());
        assertOpens(official, R.id.text_sig_setting, TextSigSettingActivity.class.getName());
        assertOpens(official, R.id.voice_mail_greeting_setting, VoiceMailSettingActivity.class.getName());
        assertOpens(official, R.id.business_hours_setting, BusinessHourSettingActivity.class.getName());
    }

    private static void assertOpens(OfficialMessageActivity official, int row, String screen) throws Exception {
        // Both the row's description and its value label must be non-empty before the tap.
        assertFalse(Screen.text(official.findViewById(row).findViewById(R.id.tv_val_desc)).isEmpty());
        assertFalse(Screen.text(official.findViewById(row).findViewById(R.id.tv_val)).isEmpty());
        Screen.tap(official, row);
        // The start is peeked on the activity's own shadow, and the intent is taken off the queue
        // only once it is seen.
        pumpUntil(() -> shadowOf(official).peekNextStartedActivity() != null);
        Intent next = shadowOf(official).getNextStartedActivity();
        // The null component check lets an intent with no explicit target fail this assertion
        // instead of throwing. The message carries the expected class and the intent.
        assertTrue(screen + " != " + next, next.getComponent() != null && screen.equals(next.getComponent().getClassName()));
    }
}
