package com.tz.android.businessline.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.pstn.SecondPhone;
import com.tz.android.businessline.chat.ChatActivity;
import com.tz.android.businessline.core.module_defs.ModuleChat;
import com.tz.android.businessline.widget.FeedbackNowDialog;
import com.tz.android.businessline.widget.RatingDialog;

import com.tz.android.businessline.core.ELWebViewActivity;
import app.hub.AccountHolder;
import me.easyline.call.text.R;
import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// The support center, from the settings tab, opens the FAQ page and the feedback form,
// which sends the typed feedback by email; the rating the app asks for leads to the same form.
@RunWith(RobolectricTestRunner.class)
public class SupportCenterActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void theSupportCenterOpensFaqAndFeedback() throws Exception {
        SettingsTab tab = SettingsTab.open(true);
        SupportCenterActivity support = tab.tap(R.id.support_setting, SupportCenterActivity.class);
        // Each row's tv_val_desc child must hold non-empty text, and each row is scrolled to
        // before it is read.
        for (int row : new int[] {R.id.FAQ_setting, R.id.email_feedback_setting, R.id.live_chat_setting}) {
            assertTrue(Screen.text(Screen.scrolledTo(support.findViewById(row)).findViewById(R.id.tv_val_desc)).length() > 0);
        }
        // The web view is opened and backed out of at once. back waits until it is finishing
        // before the support screen is tapped again.
        SettingsTab.back(SettingsTab.tap(support.findViewById(R.id.FAQ_setting), ELWebViewActivity.class));
        FeedbackActivity feedback = SettingsTab.tap(support.findViewById(R.id.email_feedback_setting), FeedbackActivity.class);
        assertFalse(feedback.isFinishing());

        // the typed feedback goes out as an email, through the chooser
        Screen.type(feedback, R.id.et_feedback_input, "Calls drop");
        // The send-data box starts unchecked, so the body is not expected to carry extra device
        // data beyond the app line checked below.
        assertFalse(Screen.<android.widget.CheckBox>shown(feedback, R.id.cb_send_data).isChecked());
        Screen.tap(feedback, R.id.tzui_fl_toolbar_right_menu);
        // The test waits until the form reports that it is sending. Only then is the next started
        // activity read as the chooser.
        SignedInUser.pumpUntil(feedback::isSendingEmail);
        android.content.Intent chooser = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A chooser wraps the real intent in EXTRA_INTENT, so the mail body is read from that
        // inner intent.
        android.content.Intent mail = chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        String body = mail.getStringExtra(android.content.Intent.EXTRA_TEXT);
        // The body is the failure message, so a mismatch shows the whole text. It must name the
        // app and end with the typed feedback.
        assertTrue(body, body.contains("App: EasyLine") && body.endsWith("Calls drop"));
    }

    // Feedback from the rating: three seconds after the user's first text has gone out the app asks for a
    // rating; three stars, Submit and "Send feedback" open the feedback form, both dialogs closed
    @Test
    public void aLowRatingAfterTheFirstTextOpensTheFeedbackForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The user is created directly and a second phone is made on the same server to be the
        // chat's other party.
        SignedInUser me = SignedInUser.create(true);
        SecondPhone other = SecondPhone.create(me.server);
        ModuleChat.chatService.openChat(app, other.businessNumber);   // as a contact's message button does
        // peekNextStartedActivity only looks without taking the intent. The next line takes it to
        // build the chat screen.
        SignedInUser.pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Screen.type(chat, R.id.edit_text, "Hello from the shop");
        View send = chat.findViewById(R.id.btn_chat_send);
        // The send button is tapped only once it is shown.
        SignedInUser.pumpUntil(send::isShown);
        Screen.tap(send);

        // Pumping lets the delay after the first text run out, until a RatingDialog is the latest
        // dialog and showing.
        SignedInUser.pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof RatingDialog && ShadowDialog.getLatestDialog().isShowing());
        RatingDialog rating = (RatingDialog) ShadowDialog.getLatestDialog();
        // The rating is set on the bar directly; three stars must still leave the button reading
        // "Submit".
        Screen.<RatingBar>shown(rating.findViewById(R.id.rating_bar)).setRating(3);
        assertEquals("Submit", Screen.text(rating.findViewById(R.id.tv_submit)));
        Screen.tap(rating.findViewById(R.id.tv_submit));
        // The cast fails the test if Submit with three stars does not open a FeedbackNowDialog as
        // the latest dialog.
        FeedbackNowDialog now = (FeedbackNowDialog) ShadowDialog.getLatestDialog();
        Screen.shown(now.findViewById(R.id.iv_close));
        assertEquals("Send feedback", Screen.text(now.findViewById(R.id.tv_feedback_now)));
        Screen.tap(now.findViewById(R.id.tv_feedback_now));
        // next passes over any other screens started on the way and builds the feedback form from
        // its own intent.
        FeedbackActivity feedback = SettingsTab.next(FeedbackActivity.class);
        // Both the rating dialog and the feedback-now dialog must be closed once the form is open.
        assertFalse(rating.isShowing() || now.isShowing());
        // Typing into the form shows it is usable, and the test ends there without sending.
        Screen.type(feedback, R.id.et_feedback_input, "Hard to find the keypad");
    }
}
