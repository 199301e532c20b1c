/*
 * Runs two photo sends from the conversation screen against the StandInServer, acting as both the
 * gallery and the uCrop screen by answering their result intents directly. The first pick returns
 * a file uri, and its crop output is the original copied unchanged, so the uploaded JPEG must
 * equal the written bytes, and the MMS page and delivered text must link it. The second pick
 * returns a media store uri whose file carries an EXIF orientation, and its crop output is
 * whatever the app passed as crop input, so the uploaded size shows whether the app rotated it.
 * nextStartedForResult is shared with the video test.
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
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;


import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import com.tz.android.businessline.contact.ContactImportTest;
import me.easyline.call.text.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import standin.host.Screen;
import standin.host.SignedInUser;
import standin.server.StandInServer;

// A photo picked from the gallery in the conversation screen (more -> photo -> library,
// then the crop screen) is uploaded to S3 with its MMS page and the link reaches the other number;
// a photo taken sideways (EXIF orientation) is turned upright before it is cropped and sent.
@RunWith(RobolectricTestRunner.class)
public class ChatSendPhotoTest {

    /**
     * Runs once for the class, before the test signs in users on the server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.startFromSetting();
    }

    @Test
    public void aPickedPhotoIsUploadedAndItsLinkReachesTheOtherNumber() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser me = SignedInUser.create(true);
        SecondPhone other = SecondPhone.create(me.server);
        ChatActivity chat = ChatSendTextTest.openChat(other.businessNumber);
        // Granted after the chat is open and before the gallery pick is started.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        Screen.tap(chat, R.id.btn_chat_more);
        Screen.tap(chat, R.id.func_a);
        ContactImportTest.clickSheetItem(1);   // "photo library"
        // Other activities the chat starts for a result before the pick are consumed and skipped
        // by the helper.
        IntentForResult pick = nextStartedForResult(chat, Intent.ACTION_PICK);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A blank 64x48 bitmap saved as JPEG at quality 90; its file bytes are what the uploaded
        // object is later compared with.
        File photo = new File(app.getCacheDir(), "shop-front.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The gallery answers with a file uri, which the chat then hands on to the crop screen.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The crop screen is matched by class name, since it is started with an explicit component
        // and not an action.
        IntentForResult crop = nextStartedForResult(chat, "com.yalantis.ucrop.UCropActivity");
        // the crop screen (uCrop) answers with the cropped copy at the output uri it was given
        Uri cropped = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        // The original bytes are copied unchanged to the output path, so the upload can be checked
        // byte for byte against the photo.
        Files.copy(photo.toPath(), new File(cropped.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(chat).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", cropped));

        // The server logs the message only after the upload finishes, so S3 keys are read after
        // this wait.
        pumpUntil(() -> me.server.logLines().stream().anyMatch(l -> l.startsWith("message ")
                && l.contains("from user " + me.userId + " to user " + other.userId)));
        // the photo and its MMS page are at the stand-in's S3; the text that reached the other number links the page
        String page = me.server.s3Keys().stream().filter(k -> k.endsWith(".html")).findFirst().get();
        // Thumbnail keys also end in .jpg, so they are filtered out to get the full picture.
        String picture = me.server.s3Keys().stream().filter(k -> k.endsWith(".jpg") && !k.contains("thumbnail")).findFirst().get();
        assertArrayEquals(Files.readAllBytes(photo.toPath()), me.server.s3Object(picture));
        String html = new String(me.server.s3Object(page), StandardCharsets.UTF_8);
        // S3 keys begin with "/pro-app-bucket"; dropping that prefix gives the path the HTML page
        // refers to.
        assertTrue(html, html.contains(picture.substring("/pro-app-bucket".length())));
        String text = other.poll().get(0).getAsJsonObject("message").get("smsContent").getAsString();
        assertTrue(text, text.startsWith("You received a photo: ") && text.contains(page.substring("/pro-app-bucket".length())));
        // One bubble is expected, for the first photo only.
        pumpUntil(() -> chat.getMessageAdapter().getItemCount() == 1);

        // a second photo, in the device's gallery (media store) taken sideways (EXIF orientation 6), is sent turned upright: 48x64
        ContentValues row = new ContentValues();
        // A display name and MIME type are enough for the content resolver to create the gallery
        // row.
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, "sideways.jpg");
        row.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        // The inserted row's uri is a content uri, unlike the file uri of the first pick.
        Uri inGallery = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        File sideways;
        // The DATA column gives the file path behind the new row, which is where the sideways JPEG
        // is written.
        try (Cursor c = app.getContentResolver().query(inGallery, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            c.moveToFirst();
            sideways = new File(c.getString(0));
        }
        // The parent folder of that path may not exist yet, and the copy below would fail without
        // it.
        sideways.getParentFile().mkdirs();
        // The same 64x48 JPEG as the first photo, so only the EXIF tag differs.
        Files.copy(photo.toPath(), sideways.toPath());
        ExifInterface exif = new ExifInterface(sideways.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        // Writes the orientation tag into the file itself, where the app reads it when the photo
        // is picked.
        exif.saveAttributes();
        if (!chat.findViewById(R.id.func_a).isShown()) Screen.tap(chat, R.id.btn_chat_more);   // the attachments stay open after a pick
        Screen.tap(chat, R.id.func_a);
        ContactImportTest.clickSheetItem(1);
        // This time the gallery returns the media store uri and not a file uri.
        shadowOf(chat).receiveResult(nextStartedForResult(chat, Intent.ACTION_PICK).intent, Activity.RESULT_OK, new Intent().setData(inGallery));
        crop = nextStartedForResult(chat, "com.yalantis.ucrop.UCropActivity");
        // The crop input is what the app prepared from the sideways photo; writing it unchanged as
        // the crop output makes the upload show the app's own rotation.
        byte[] upright = app.getContentResolver().openInputStream(crop.intent.getParcelableExtra("com.yalantis.ucrop.InputUri")).readAllBytes();
        cropped = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        Files.write(new File(cropped.getPath()).toPath(), upright);
        shadowOf(chat).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", cropped));
        // The second full-size JPEG key marks the second upload; thumbnails are excluded as
        // before.
        pumpUntil(() -> me.server.s3Keys().stream().filter(k -> k.endsWith(".jpg") && !k.contains("thumbnail")).count() == 2);
        String second = me.server.s3Keys().stream().filter(k -> k.endsWith(".jpg") && !k.contains("thumbnail") && !k.equals(picture)).findFirst().get();
        // ImageIO decodes on the test JVM, independent of Android's bitmap decoding.
        java.awt.image.BufferedImage sent = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(me.server.s3Object(second)));
        // Orientation 6 means turned 90 degrees, so the 64x48 source must arrive as 48 wide by 64
        // high.
        assertEquals("48x64", sent.getWidth() + "x" + sent.getHeight());

        // after the second pick, the first photo's bubble still opens its preview on a photo
        pumpUntil(() -> chat.getMessageAdapter().getItemCount() == 2);
        // Rows are counted from the bottom, so position 1 is the older, first photo.
        RecyclerView list = chat.binding.messagesList;
        // Each pass lays out the whole screen, since the rows and their click listeners appear
        // only after layout.
        pumpUntil(() -> {
            Screen.layOut(list.getRootView());
            return list.getChildCount() == 2 && ChatSendTextTest.row(list, 1).getMBA_type_iv().hasOnClickListeners();
        });
        Screen.tap(ChatSendTextTest.row(list, 1).getMBA_type_iv());
        // The preview is started plainly, not for a result, so it is read from the plain
        // started-activity queue.
        Intent preview = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        Uri first = preview.getParcelableExtra(ImagePreviewActivity.ARG_URI);
        // The preview uri must point at a non-empty local file, not only carry a name.
        assertTrue(first.toString(), new File(first.getPath()).length() > 0);
        ImagePreviewActivity open = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        android.widget.ImageView cover = open.findViewById(R.id.cover_img);
        // The cover image loads asynchronously, so the test waits until it has a drawable before
        // checking that it is shown.
        pumpUntil(() -> cover.getDrawable() != null);
        Screen.shown(cover);
        // its back carries a word and closes the preview
        assertEquals(open.getString(R.string.chat_back), Screen.text(open, R.id.tzui_tv_toolbar_left_menu));
        // The tap goes to the left menu's frame, while the text check above reads the label inside
        // it.
        Screen.tap(open, R.id.tzui_fl_toolbar_left_menu);
        assertTrue(open.isFinishing());
    }

    /** The next activity the screen starts for a result with this action or class (others are skipped). */
    public static IntentForResult nextStartedForResult(Activity screen, String actionOrClass) throws InterruptedException {
        // A one-element array, because the lambda can capture only effectively final locals but
        // has to record the match.
        IntentForResult[] found = new IntentForResult[1];
        pumpUntil(() -> {
            // The found check comes first, so no further intent is taken off the queue once a
            // match is found.
            for (IntentForResult r; found[0] == null && (r = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
                // Implicit intents such as ACTION_PICK have no component, so the null check guards
                // the class-name comparison; && binds tighter than ||.
                if (actionOrClass.equals(r.intent.getAction())
                        || r.intent.getComponent() != null && actionOrClass.equals(r.intent.getComponent().getClassName())) {
                    found[0] = r;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
