package com.tz.android.businessline.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.chat.ui.DateTimePickerDialog;

import me.easyline.call.text.R;

import app.chat.LocalChatDataSource;
import com.tz.android.easychat.db.ChatMessageFlag;
import com.tz.android.easychat.module.ChatConversation;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 26: a text scheduled from the conversation screen's schedule button is saved on the server
// for its time, and the scheduled-texts screen lists it.
@RunWith(RobolectricTestRunner.class)
public class ScheduleTextTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aScheduledTextIsSavedAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser me = SignedInUser.create(true);
        SecondPhone other = SecondPhone.create(me.server);
        ChatActivity chat = ChatSendTextTest.openChat(other.businessNumber);

        chat.binding.inputLayout.getEdit_text().setText("Happy new year!");
        chat.findViewById(R.id.schedule).performClick();
        DateTimePickerDialog picker = (DateTimePickerDialog) ShadowDialog.getLatestDialog();
        long at = System.currentTimeMillis() + 3 * 3600_000L;
        assertTrue(picker.getDateValidator().invoke(picker, at));
        picker.getOnTimeSelected().invoke(picker, at);   // the wheels' pick, confirmed with "save"

        pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.startsWith("POST /bussiness/sms/delay/save")
                && l.contains("Happy new year!")));
        // the chat's message takes the saved schedule and counts as sent
        AtomicReference<ChatConversation> c = new AtomicReference<>();
        pumpUntil(() -> {
            LocalChatDataSource.queryConversationList(1, 20, (r, e) -> c.set(((List<ChatConversation>) r).get(0)));
            return c.get() != null && c.get().getLastMessages().get(0).getTChatMessage().hasFlag(ChatMessageFlag.G2MsgTransported);
        });

        // a second scheduled text: the screen lists both
        chat.binding.inputLayout.getEdit_text().setText("See you in spring");
        chat.findViewById(R.id.schedule).performClick();
        DateTimePickerDialog picker2 = (DateTimePickerDialog) ShadowDialog.getLatestDialog();
        picker2.getOnTimeSelected().invoke(picker2, at + 3600_000L);
        pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.startsWith("POST /bussiness/sms/delay/save")
                && l.contains("See you in spring")));

        Intent manage = new Intent(app, ScheduleSMSManageActivity.class);
        ScheduleSMSManageActivity screen = Robolectric.buildActivity(ScheduleSMSManageActivity.class, manage).setup().get();
        pumpUntil(() -> findText(screen.getWindow().getDecorView(), "Happy new year!") && findText(screen.getWindow().getDecorView(), "See you in spring"));
    }

    static boolean findText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (findText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
