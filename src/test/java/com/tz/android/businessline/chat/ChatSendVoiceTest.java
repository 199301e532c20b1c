/*
 * Records two voice messages through the conversation screen under Robolectric and checks what the
 * server received for them. The first tap on the voice button starts the recorder and the second
 * stops and sends it, so between the taps the test waits for a non-empty ar_<digits>.mp3 file
 * under the app's data folder. The server's S3 keys, stored objects and log lines, along with the
 * other number's polled messages, tie the recorded file to the uploaded audio, the MMS page and
 * the text that was sent. The page is then fetched back through FileDownloader.
 */
package com.tz.android.businessline.chat;

import app.chat.ui2.FileDownloader;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.Manifest;
import android.app.Application;


import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.stream.Stream;

import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// A voice message recorded with the conversation screen's voice button (tap to start, tap
// to stop) is uploaded to S3 with its MMS page, and the link reaches the other number.
@RunWith(RobolectricTestRunner.class)
public class ChatSendVoiceTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aRecordedVoiceMessageIsUploadedAndItsLinkReachesTheOtherNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser me = SignedInUser.create(true);
        SecondPhone other = SecondPhone.create(me.server);
        ChatActivity chat = ChatSendTextTest.openChat(other.businessNumber);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);

        Screen.tap(chat, R.id.btn_chat_voice);   // start recording
        // recording(app) walks the data folder again on each call. The null check comes first, so
        // when no file exists yet the pump simply runs another round.
        pumpUntil(() -> recording(app) != null && recording(app).length() > 0);
        Screen.tap(chat, R.id.btn_chat_voice);   // stop: the recording is sent
        // Read after the stop tap. Its name is the suffix that the uploaded audio key is checked
        // against.
        File recorded = recording(app);

        pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.startsWith("message ")
                && l.contains("from user " + me.userId + " to user " + other.userId)));
        // findFirst().get() throws NoSuchElementException when no key ends this way, so a missing
        // upload fails the test here.
        String page = me.server.s3Keys().stream().filter(k -> k.endsWith(".html")).findFirst().get();
        String voice = me.server.s3Keys().stream().filter(k -> k.endsWith(".mp3")).findFirst().get();
        assertTrue(voice, voice.endsWith("_" + recorded.getName()) && me.server.s3Object(voice).length > 0);
        String html = new String(me.server.s3Object(page), StandardCharsets.UTF_8);
        // Keys start with the bucket path and the page holds the rest: a key
        // /pro-app-bucket/a/b.mp3 must appear in it as /a/b.mp3.
        assertTrue(html, html.contains(voice.substring("/pro-app-bucket".length())));
        String text = other.poll().get(0).getAsJsonObject("message").get("smsContent").getAsString();
        assertTrue(text, text.startsWith("You received a voice message: ") && text.contains(page.substring("/pro-app-bucket".length())));
        // the page as the app fetches a received file (FileDownloader), from its CDN address in the text
        String url = text.substring(text.indexOf("http"), text.indexOf(' ', text.indexOf("http")));
        File fetched = new File(app.getCacheDir(), "page.html");
        // The URL runs from the first http to the next space. A link that ends the text with no
        // space after it makes indexOf return -1, and substring then fails before this call.
        FileDownloader.downloadFile(url, fetched, null);
        // The download is only polled here. Once the file's length matches the stored page, the
        // two are compared byte for byte.
        pumpUntil(() -> fetched.length() == me.server.s3Object(page).length);
        assertTrue(url, java.util.Arrays.equals(me.server.s3Object(page), Files.readAllBytes(fetched.toPath())));
        pumpUntil(() -> chat.getMessageAdapter().getItemCount() == 1);

        // a second recording on the same open chat is sent as well
        Screen.tap(chat, R.id.btn_chat_voice);
        // The first file stays on disk, so two non-empty matches mean the second recording has
        // written data.
        pumpUntil(() -> recordings(app).filter(f -> f.length() > 0).count() == 2);
        Screen.tap(chat, R.id.btn_chat_voice);
        pumpUntil(() -> me.server.s3Keys().stream().filter(k -> k.endsWith(".mp3")).count() == 2);
        assertTrue(me.server.s3Keys().stream().filter(k -> k.endsWith(".mp3")).allMatch(k -> me.server.s3Object(k).length > 0));
        pumpUntil(() -> chat.getMessageAdapter().getItemCount() == 2);
    }

    /** The voice file the recorder writes (ar_<millis>.mp3 in the conversation's message folder). */
    static File recording(Application app) {
        return recordings(app).findFirst().orElse(null);
    }

    static Stream<File> recordings(Application app) {
        // The walk's stream must be closed, so the matches are collected into a list inside the
        // try and a new stream over that list is returned. A lazy stream would outlive the closed
        // walk.
        try (Stream<java.nio.file.Path> files = Files.walk(app.getDataDir().toPath())) {
            return files.map(java.nio.file.Path::toFile).filter(f -> f.getName().matches("ar_\\d+\\.mp3")).collect(java.util.stream.Collectors.toList()).stream();
        } catch (java.io.IOException e) {
            // Rethrown unchecked so that the method can be called inside the pumpUntil lambdas.
            throw new java.io.UncheckedIOException(e);
        }
    }
}
