package com.tz.android.businessline.chat;

import static org.junit.Assert.assertArrayEquals;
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

import standin.host.SignedInUser;
import standin.server.StandInServer;

// Job 43: a caller leaves a voicemail on the business number; the voicemail notice comes in through
// the IM core, the recording is fetched (HLS playlist and key), and the voicemail shows in the
// conversation with the caller; tapping "translate" shows the transcript the server holds for it.
@RunWith(RobolectricTestRunner.class)
public class ReceiveVoicemailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aVoicemailShowsInItsConversationAndItsTranscriptOnTranslate() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser me = SignedInUser.create(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        byte[] audio = new byte[8000];
        for (int i = 0; i < audio.length; i++) audio[i] = (byte) (i * 7);
        me.server.leaveVoicemail(me.businessNumber, "2125550199", audio, "Hi, this is Dana, please call me back about the order.");
        // a second one right after: each shows its own recording, length and transcript
        me.server.leaveVoicemail(me.businessNumber, "2125550199", new byte[4000], "Dana again, the order is ready.");

        RecyclerView inbox = home.findViewById(R.id.messages_list);
        pumpUntilLaidOut(inbox, () -> inbox.getChildCount() == 1 && ((TextView) inbox.getChildAt(0).findViewById(R.id.tv_main_txt))
                    .getText().toString().replaceAll("\\D", "").endsWith("2125550199"));
        inbox.getChildAt(0).performClick();
        pumpUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();

        RecyclerView list = chat.findViewById(R.id.messages_list);
        View[] row = new View[1];
        pumpUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);
            row[0] = null;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (((TextView) list.getChildAt(i).findViewById(R.id.MBA_TA_time)).getText().toString().contains("00:04")) row[0] = list.getChildAt(i);
            }
            return list.getChildCount() == 2 && row[0] != null && row[0].findViewById(R.id.MBEA_FA_translate).getVisibility() == View.VISIBLE
                    && ((TextView) list.getChildAt(list.indexOfChild(row[0]) ^ 1).findViewById(R.id.MBA_TA_time)).getText().toString().contains("00:02");
        });
        // the recording was fetched from its playlist and decrypted with its key: the caller's audio
        pumpUntil(() -> voicemailFile(app.getFilesDir()) != null);
        byte[] saved = Files.readAllBytes(voicemailFile(app.getFilesDir()).toPath());
        assertArrayEquals(audio, saved);

        row[0].findViewById(R.id.MBEA_FA_translate).performClick();
        pumpUntil(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);
            boolean shown = false;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.MTRA_tv);
                shown |= text.getVisibility() == View.VISIBLE && text.getText().toString().contains("please call me back about the order")
                        && ((TextView) list.getChildAt(i).findViewById(R.id.MBA_TA_time)).getText().toString().contains("00:04");
            }
            return shown;
        });
        assertTrue(me.server.logLines().stream().anyMatch(l -> l.contains("/bussiness/speech/toText")));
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
