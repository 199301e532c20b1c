package com.tz.android.businessline.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.view.View;

import app.chat.ui.InboxFragment;
import com.tz.android.businessline.HomeActivity;

import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 20: the inbox's "new chat" opens the new-conversation screen; two numbers typed as recipients
// make a group text, and its first message reaches both users holding them.
@RunWith(RobolectricTestRunner.class)
public class CreateChatTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aNewGroupTextReachesEachRecipient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser me = SignedInUser.create(true);
        SecondPhone bob = SecondPhone.create(me.server);
        SecondPhone carol = SecondPhone.create(me.server);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        InboxFragment inbox = (InboxFragment) home.getSupportFragmentManager().findFragmentByTag("messageFragment");
        inbox.binding.btnNewChat.performClick();
        Intent start = shadowOf(app).getNextStartedActivity();
        assertEquals(CreateChatActivity.class.getName(), start.getComponent().getClassName());
        CreateChatActivity create = Robolectric.buildActivity(CreateChatActivity.class, start).setup().get();

        android.widget.EditText to = create.findViewById(R.id.et_input);
        to.setText(bob.businessNumber + "," + carol.businessNumber);
        to.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(View.VISIBLE, create.findViewById(R.id.broadcast_tip).getVisibility());

        InputLayout input = create.findViewById(R.id.input_layout);
        input.getEdit_text().setText("Team meeting moved to 3pm");
        create.findViewById(R.id.btn_chat_send).performClick();

        pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.contains("from user " + me.userId + " to user " + carol.userId)));
        assertEquals("Team meeting moved to 3pm", bob.poll().get(0).getAsJsonObject("message").get("smsContent").getAsString());
        assertEquals("Team meeting moved to 3pm", carol.poll().get(0).getAsJsonObject("message").get("smsContent").getAsString());
    }
}
