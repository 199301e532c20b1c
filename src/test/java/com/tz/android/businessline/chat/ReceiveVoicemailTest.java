package com.tz.android.businessline.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;
import static standin.host.SignedInUser.pumpUntilLaidOut;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import androidx.recyclerview.widget.RecyclerView;

import com.tz.android.businessline.HomeActivity;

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

// A caller leaves a voicemail on the business number; the voicemail notice comes in through
// the IM core, the recording is fetched (HLS playlist and key), and the voicemail shows in the
// conversation with the caller; tapping "translate" shows the transcript the server holds for it.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // the transcript is cut after its fourth line as drawn: text measured as on a phone
public class ReceiveVoicemailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aVoicemailShowsInItsConversationAndItsTranscriptOnTranslate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser me = SignedInUser.create(true);
        SignedInUser.allowedHomePermissions();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        byte[] audio = new byte[8000];
        for (int i = 0; i < audio.length; i++) audio[i] = (byte) (i * 7);
        String longTranscript = "Hi, this is Dana, please call me back about the order."
                + " It is the one for the spring fair, with the blue boxes and the two banners we talked about last week."
                + " The printer asked whether the banners should be matte or glossy, and I said I would check with you first."
                + " Also the delivery van can only come on Tuesday morning or Thursday after lunch, so tell me which suits you."
                + " Thanks a lot, talk soon, bye.";
        me.server.leaveVoicemail(me.businessNumber, "2125550199", audio, longTranscript);
        // a second one right after: each shows its own recording, length and transcript
        me.server.leaveVoicemail(me.businessNumber, "2125550199", new byte[4000], "Dana again, the order is ready.");

        RecyclerView inbox = home.findViewById(R.id.messages_list);
        pumpUntilLaidOut(inbox, () -> inbox.getChildCount() == 1 && ((TextView) inbox.getChildAt(0).findViewById(R.id.tv_main_txt))
                    .getText().toString().replaceAll("\\D", "").endsWith("2125550199"));
        Screen.tap(inbox.getChildAt(0));
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();

        RecyclerView list = chat.findViewById(R.id.messages_list);
        pumpUntil(() -> {
            Screen.layOut(list.getRootView());
            return list.getChildCount() == 2 && time(list, 1).contains("00:04") && time(list, 0).contains("00:02")
                    && ChatSendTextTest.row(list, 1).getMBEA_FA_translate().getVisibility() == View.VISIBLE
                    && ChatSendTextTest.row(list, 0).getMBEA_FA_translate().getVisibility() == View.VISIBLE;
        });
        // the recording was fetched from its playlist and decrypted with its key: the caller's audio
        pumpUntil(() -> voicemailFile(app.getFilesDir()) != null);
        byte[] saved = Files.readAllBytes(voicemailFile(app.getFilesDir()).toPath());
        assertArrayEquals(audio, saved);

        // each voicemail's translate, worded, shows its own transcript in its bubble
        assertEquals("Transcript", Screen.text(ChatSendTextTest.row(list, 0).findViewById(R.id.MBEA_FA_translate_word)));
        Screen.tap(ChatSendTextTest.row(list, 0).getMBEA_FA_translate());
        pumpUntil(() -> transcript(list, 0).contains("Dana again"));
        assertTrue(Screen.text(ChatSendTextTest.row(list, 0).getMTRA_tv()).startsWith("Dana again, the order is ready."));
        Screen.tap(ChatSendTextTest.row(list, 1).getMBEA_FA_translate());
        pumpUntil(() -> transcript(list, 1).endsWith("...More"));   // shown whole first, then cut once laid out
        TextView first = ChatSendTextTest.row(list, 1).getMTRA_tv();
        assertTrue(Screen.text(first), Screen.text(first).startsWith("Hi, this is Dana") && Screen.text(first).endsWith("...More"));
        // its "More" opens the whole transcript in the long-text reader
        Screen.tap(first);
        pumpUntil(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent reader = shadowOf(chat).getNextStartedActivity();
        assertEquals(LongTextReaderActivity.class.getName(), reader.getComponent().getClassName());
        LongTextReaderActivity read = Robolectric.buildActivity(LongTextReaderActivity.class, reader).setup().get();
        assertTrue(Screen.text(read, R.id.long_text_tv).startsWith(longTranscript));
        Screen.shown(read, R.id.btn_back);
        assertTrue(me.server.logLines().stream().anyMatch(l -> l.contains("/bussiness/speech/toText")));
    }

    private static String time(RecyclerView list, int position) {
        return ChatSendTextTest.row(list, position).getMBA_TA_time().getText().toString();
    }

    private static String transcript(RecyclerView list, int position) {
        Screen.layOut(list.getRootView());
        TextView text = ChatSendTextTest.row(list, position).getMTRA_tv();
        return text.isShown() ? text.getText().toString() : "";
    }

    private static File voicemailFile(File dir) {
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) {
            File found = f.isDirectory() ? voicemailFile(f) : f.getName().endsWith(".voice_mail_record") && f.length() == 8000 ? f : null;
            if (found != null) return found;
        }
        return null;
    }
}
