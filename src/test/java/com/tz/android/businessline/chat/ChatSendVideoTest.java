/*
 * Sends one video from the conversation screen against the StandInServer. A 6,291,456-byte file (6
 * << 20: the clip text padded with zero bytes) is written, and Robolectric's metadata shadow is
 * given a duration, a size and a frame for that same uri. The library pick is answered with the
 * file uri, and the test checks that the uploaded clip matches byte for byte, that a thumbnail key
 * exists, and that the MMS page and delivered text link the clip and page. Finally, tapping the
 * sent bubble's play layer must start VideoPreviewActivity.
 */
package com.tz.android.businessline.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.host.SignedInUser.pumpUntil;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;


import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import androidx.recyclerview.widget.RecyclerView;

import com.tz.android.businessline.contact.ContactImportTest;
import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// A video picked from the library in the conversation screen (more -> video ->
// library) is uploaded to S3 with a frame of it as the thumbnail and its MMS page, and the link
// reaches the other number.
@RunWith(RobolectricTestRunner.class)
public class ChatSendVideoTest {

    /**
     * Runs once for the class, before the test signs in users on the server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aPickedVideoIsUploadedAndItsLinkReachesTheOtherNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser me = SignedInUser.create(true);
        SecondPhone other = SecondPhone.create(me.server);
        ChatActivity chat = ChatSendTextTest.openChat(other.businessNumber);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // a clip in the library: its bytes, and what the media framework reads from it
        File video = new File(app.getCacheDir(), "store-tour.mp4");
        // over 5 MB, which the upload client sends in parts
        Files.write(video.toPath(), java.util.Arrays.copyOf("a store tour clip".getBytes(StandardCharsets.UTF_8), 6 << 20));
        // The metadata is keyed to this file uri, so it applies only when the app reads the same
        // uri that the pick returns below.
        DataSource source = DataSource.toDataSource(app, Uri.fromFile(video));
        // MediaMetadataRetriever reports duration in milliseconds, so this is a 4-second clip.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        // The one frame the retriever can return for this clip; a 320x240 blank bitmap that
        // matches the declared width and height.
        ShadowMediaMetadataRetriever.addFrame(source, 1, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));

        Screen.tap(chat, R.id.btn_chat_more);
        // func_b is followed by the same sheet as the photo flow, with item 1 chosen.
        Screen.tap(chat, R.id.func_b);
        ContactImportTest.clickSheetItem(1);   // "video library"
        IntentForResult pick = ChatSendPhotoTest.nextStartedForResult(chat, Intent.ACTION_PICK);
        // The pick intent's MIME type is what tells this pick apart from the photo one, since both
        // use ACTION_PICK.
        assertEquals("video/*", pick.intent.getType());   // the video library, not the photo one
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));

        pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.startsWith("message ")
                && l.contains("from user " + me.userId + " to user " + other.userId)));
        String page = me.server.s3Keys().stream().filter(k -> k.endsWith(".html")).findFirst().get();
        // The clip's key ends with an underscore and the original file name, which sets it apart
        // from the thumbnail and the page.
        String clip = me.server.s3Keys().stream().filter(k -> k.endsWith("_store-tour.mp4")).findFirst().get();
        // Even though the upload is sent in parts, the stored object must equal the whole file.
        assertArrayEquals(Files.readAllBytes(video.toPath()), me.server.s3Object(clip));
        // The thumbnail is made from the frame added above; the assertion message lists all keys
        // if it is missing.
        assertTrue(me.server.s3Keys().toString(), me.server.s3Keys().stream().anyMatch(k -> k.contains("thumbnail_")));
        String html = new String(me.server.s3Object(page), StandardCharsets.UTF_8);
        assertTrue(html, html.contains(clip.substring("/pro-app-bucket".length())));
        String text = other.poll().get(0).getAsJsonObject("message").get("smsContent").getAsString();
        // The delivered text links the MMS page, without the bucket prefix, and not the clip
        // itself.
        assertTrue(text, text.startsWith("You received a video: ") && text.contains(page.substring("/pro-app-bucket".length())));
        pumpUntil(() -> chat.getMessageAdapter().getItemCount() == 1);

        // tapping the sent video's play icon opens it in the preview screen
        RecyclerView list = chat.binding.messagesList;
        // The loading layer gets its click listener only once the sent row is laid out, so each
        // pass lays out the screen again.
        pumpUntil(() -> {
            Screen.layOut(list.getRootView());
            return list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.MBA_TV_loading_layer).hasOnClickListeners();
        });
        Screen.tap(list.getChildAt(0).findViewById(R.id.MBA_TV_loading_layer));
        // The preview is matched by class name, because it is started with an explicit component.
        ChatSendPhotoTest.nextStartedForResult(chat, VideoPreviewActivity.class.getName());
    }
}
