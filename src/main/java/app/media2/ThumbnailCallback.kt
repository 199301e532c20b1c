/*
 * Makes a JPEG thumbnail from a file for an image helper and reports the thumbnail file, or null
 * on failure.
 */
package app.media2

import android.graphics.BitmapFactory
import app.util3.ImageTools
import java.io.File

class ThumbnailCallback(
    private val helper: PstnImageMsgHelper,
    private val onComplete: (File?) -> Unit
) : (File?) -> Unit {

    override fun invoke(file: File?) {
        if (file != null) {
            try {
                // The bounds come from helper.maxSize and helper.minSize. Any Throwable from
                // decoding, resizing or saving reports null.
                val originBmp = BitmapFactory.decodeFile(file.path);
                val thumbBmp = ImageTools.resizeBitmap(originBmp, helper.maxSize,
                    helper.minSize);
                // The sizes and thumbnailFile are set before saving, so if saving fails they stay
                // set even though onComplete gets null.
                helper.thumbnailW = thumbBmp.width;
                helper.thumbnailH = thumbBmp.height;

                // The name is thumbnail_ plus the source name: photo.jpg becomes
                // thumbnail_photo.jpg in the cache directory.
                helper.thumbnailFile = File(DtPstnHelper.getCacheDirectory(),
                    "thumbnail_" + file.name);
                ImageTools.saveBitmapAsJpeg(thumbBmp, helper.thumbnailFile!!.path);
                onComplete(helper.thumbnailFile)
            } catch (t: Throwable) {
                t.printStackTrace();
                onComplete(null);
            }

        } else {
            onComplete(null)
        }
    }
}
