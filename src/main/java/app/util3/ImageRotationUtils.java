/*
 * Reads the orientation tag and, only when it asks for a turn, decodes the whole image and rotates
 * it with a matrix. It then writes the result back over the same file as a full-quality JPEG. The
 * uri is returned whether or not anything changed.
 */
package app.util3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.media2.FileUriHelper;

/** Turns a photo file upright by the angle its EXIF orientation names (3, 6, 8: 180, 90, 270 degrees) and gives its content uri. */
public final class ImageRotationUtils {

    public static Uri correctOrientation(Context context, File file) {
        try {
            // A missing tag reads as normal and gives 0, as do the mirrored orientations, so those
            // files are left untouched.
            int o = new ExifInterface(file.getAbsolutePath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int degree = o == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degree != 0) {
                Bitmap b = BitmapFactory.decodeFile(file.getAbsolutePath());
                Matrix matrix = new Matrix();
                matrix.postRotate(degree);
                Bitmap upright = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
                try (FileOutputStream out = new FileOutputStream(file)) {
                    upright.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
        } catch (IOException e) {
            // Only IOException is caught here; after it the uri of the file is still returned.
            e.printStackTrace();
        }
        return FileUriHelper.getUriForFile(context, file);
    }
}
