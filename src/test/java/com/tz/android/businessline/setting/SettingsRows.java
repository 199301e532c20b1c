package com.tz.android.businessline.setting;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.tz.android.businessline.chat.ChatSendPhotoTest;
import com.tz.android.businessline.contact.ContactImportTest;

import standin.host.Screen;
import standin.host.SignedInUser;

/** A user's taps on a screen's rows: once no dialog (the loading one) is open, scrolled to the row, through Screen. */
final class SettingsRows {

    private SettingsRows() {
    }

    /** Taps the settings tab's row, once the tab's loading dialog has closed, and opens the screen it starts. */
    static <T extends Activity> T open(SettingsTab tab, int rowId, Class<T> screen) throws Exception {
        SignedInUser.pumpUntil(SettingsRows::noDialog);
        Screen.tap(Screen.scrolledTo(tab.fragment.requireView().findViewById(rowId)));
        return SettingsTab.next(screen);
    }

    static boolean noDialog() {
        return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
    }

    /**
     * Taps the photo view, picks "photo library" and a 64x48 photo from it, and answers the crop screen,
     * which has written its copy of the photo or not.
     */
    static void pickPhoto(Activity screen, View photo, boolean cropWritten) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File logo = new File(app.getCacheDir(), "logo.jpg");
        try (FileOutputStream out = new FileOutputStream(logo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Screen.tap(photo);
        ContactImportTest.clickSheetItem(1);   // "photo library"
        Intent pick = ChatSendPhotoTest.nextStartedForResult(screen, Intent.ACTION_PICK).intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        Intent crop = ChatSendPhotoTest.nextStartedForResult(screen, "com.yalantis.ucrop.UCropActivity").intent;
        Uri cropped = crop.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        if (cropWritten) Files.copy(logo.toPath(), new File(cropped.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", cropped));
    }
}
