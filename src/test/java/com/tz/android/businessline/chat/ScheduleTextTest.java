package com.tz.android.businessline.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.account.AccountService;
import app.chat.ui.DateTimePickerDialog;
import app.hub.AccountHolder;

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

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// A text scheduled from the conversation screen's schedule button is saved on the server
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
        // scheduling is a Premium feature: the schedule button shows only on a Premium plan
        me.server.grantSubscription(me.userId, me.businessNumber, "premium_monthly", 30);
        AccountHolder.currentUser = null;
        AccountService.INSTANCE.fetchUserInfoIfLoggedIn();
        pumpUntil(() -> AccountHolder.currentUser != null);
        SecondPhone other = SecondPhone.create(me.server);
        ChatActivity chat = ChatSendTextTest.openChat(other.businessNumber);

        schedule(chat, "Happy new year!");
        pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.startsWith("POST /bussiness/sms/delay/save")
                && l.contains("Happy new year!")));
        // the chat's message takes the saved schedule and counts as sent
        AtomicReference<ChatConversation> c = new AtomicReference<>();
        pumpUntil(() -> {
            LocalChatDataSource.queryConversationList(1, 20, (r, e) -> c.set(((List<ChatConversation>) r).get(0)));
            return c.get() != null && c.get().getLastMessages().get(0).getTChatMessage().hasFlag(ChatMessageFlag.G2MsgTransported);
        });

        // a second scheduled text: the screen lists both, each once
        schedule(chat, "See you in spring");
        pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.startsWith("POST /bussiness/sms/delay/save")
                && l.contains("See you in spring")));

        Intent manage = new Intent(app, ScheduleSMSManageActivity.class);
        ScheduleSMSManageActivity screen = Robolectric.buildActivity(ScheduleSMSManageActivity.class, manage).setup().get();
        ViewGroup groups = screen.findViewById(R.id.msg_list);
        pumpUntil(() -> groups.getChildCount() == 2 && countText(groups, "Happy new year!") == 1 && countText(groups, "See you in spring") == 1);
        Screen.tap(screen, R.id.gb1_close);   // the guide above the list, closed
        assertFalse(screen.findViewById(R.id.guide_layer).isShown());
        Screen.text(groups.getChildAt(0).findViewById(R.id.message_text));

        // the first group's time edited two hours on: it shows once, at its new time
        Screen.tap(groups.getChildAt(0).findViewById(R.id.edit_button));
        DateTimePickerDialog edit = (DateTimePickerDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        String picked = Screen.text(edit.findViewById(R.id.tv_now_picked_date_time));
        drag(edit.findViewById(R.id.date_picker), -100);   // far down past its first day: the wheel shows that day again
        drag(edit.findViewById(R.id.date_picker), 10);     // and picks the next one
        assertNotEquals(picked, Screen.text(edit.findViewById(R.id.tv_now_picked_date_time)));
        drag(edit.findViewById(R.id.hour_picker));
        drag(edit.findViewById(R.id.hour_picker));
        String newTime = Screen.text(edit.findViewById(R.id.tv_now_picked_date_time));
        assertNotEquals(picked, newTime);
        Screen.tap(edit.findViewById(R.id.tv_save));
        pumpUntil(() -> groups.getChildCount() == 2 && countText(groups, newTime) == 1 && countText(groups, "Happy new year!") == 1);

        // a receiver of the second text cancelled: its group, left with none, goes
        View second = groups.getChildAt(countText(groups.getChildAt(0), "See you in spring") == 1 ? 0 : 1);
        ViewGroup receivers = second.findViewById(R.id.receiver_container);
        pumpUntil(() -> receivers.getChildCount() == 1);
        Screen.tap(receivers.getChildAt(0).findViewById(R.id.iv_del_btn));
        pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.contains(" /bussiness/sms/delay/del ")));
        pumpUntil(() -> groups.getChildCount() == 1 && countText(groups, "See you in spring") == 0);
        assertEquals("Happy new year!", Screen.text(groups.getChildAt(0).findViewById(R.id.message_text)));
    }

    /** Types a text in the chat, taps its schedule button and saves the picker's time. */
    static void schedule(ChatActivity chat, String text) throws Exception {
        Screen.type(chat, R.id.edit_text, text);
        pumpUntil(() -> chat.findViewById(R.id.schedule).isShown());
        Screen.tap(chat, R.id.schedule);
        DateTimePickerDialog picker = (DateTimePickerDialog) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();   // the picker's window drawn
        Screen.shown(picker.findViewById(R.id.date_picker));
        Screen.shown(picker.findViewById(R.id.hour_picker));
        Screen.shown(picker.findViewById(R.id.minite_picker));
        Screen.shown(picker.findViewById(R.id.tv_title));
        Screen.shown(picker.findViewById(R.id.tv_cancel));
        String now = Screen.text(picker.findViewById(R.id.tv_now_picked_date_time));
        drag(picker.findViewById(R.id.hour_picker));   // an hour on
        assertNotEquals(now, Screen.text(picker.findViewById(R.id.tv_now_picked_date_time)));
        Screen.tap(picker.findViewById(R.id.tv_save));
    }

    /** Drags a shown wheel up by a little more than one item, as a finger does, drawing it as a phone does, and lets it settle. */
    static void drag(View wheel) throws Exception {
        drag(wheel, 10);
    }

    /** As drag(wheel), by six steps of stepDp each; a negative step drags down. */
    static void drag(View wheel, float stepDp) throws Exception {
        Screen.shown(wheel);
        draw(wheel);   // the wheel lays its items out as it draws
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f;
        float step = wheel.getResources().getDisplayMetrics().density * stepDp;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 6; i++) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y - i * step, 0));
            draw(wheel);
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, x, y - 6 * step, 0));
        for (int i = 0; i < 30; i++) {
            draw(wheel);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    private static void draw(View view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    static int countText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return 1;
        int n = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += countText(((ViewGroup) v).getChildAt(i), text);
        }
        return n;
    }
}
