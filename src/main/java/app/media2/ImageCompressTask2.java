/*
 * Runs off the main thread to bring an image file under a byte limit and reports the outcome
 * through cb on DtPstnHelper.mainHandler. A file at or under the limit is returned unchanged. If
 * the doNotReSizeImg developer switch is present, an oversized file is also returned unchanged.
 * Otherwise the original is copied to a cache file and re-rendered over and over. The scale halves
 * while the output is too big and grows by 1.5 while it is well under the limit. Each exit path
 * posts one result runnable to the main handler.
 */
package app.media2;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import com.tz.android.businessline.core.DeveloperServices;

import app.async.tasks.ActionRunnable;
import app.async.tasks.TaskRunner;
import app.billing.BillingUtils;
import app.billing.StringUtils;
import app.billing.TaskRunnable;
import app.chat.FileCallbackRunnable;
import app.contact2.CommonHelper;
import app.util3.ImageTools;

import java.io.File;

import me.syvovik.app.im.log.TZLog;

public final class ImageCompressTask2 implements Runnable {
    public final String $tempPath;
    /**
     * The limit is in bytes and is compared against File.length(). A third of it, by integer
     * division, is the headroom that triggers upscaling.
     */
    public final int $imgSizeLimit;
    /**
     * The element is the String log tag used for every log line in run.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef $tag;
    public final Uri $uri11;
    public final String $errorMsg;
    public final kotlin.jvm.functions.Function2 $cb;

    public ImageCompressTask2(String tempPath, int imgSizeLimit, kotlin.jvm.internal.Ref.ObjectRef tag, Uri uri11, String errorMsg, kotlin.jvm.functions.Function2 cb) {
        this.$tempPath = tempPath;
        this.$imgSizeLimit = imgSizeLimit;
        this.$tag = tag;
        this.$uri11 = uri11;
        this.$errorMsg = errorMsg;
        this.$cb = cb;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String path = this.$tempPath;
        int imgSizeLimit = this.$imgSizeLimit;
        kotlin.jvm.internal.Ref.ObjectRef tag = this.$tag;
        Uri uri11 = this.$uri11;
        String errorMsg = this.$errorMsg;
        kotlin.jvm.functions.Function2 cb = this.$cb;
        // A null path skips all file work and reports errorMsg instead.
        if (path != null) {
            try {
                kotlin.jvm.internal.Ref.ObjectRef oriFile = new kotlin.jvm.internal.Ref.ObjectRef<>();
                File file = new File(path);
                oriFile.element = file;
                // File.length() returns 0 for a missing file, so a nonexistent path takes the
                // under-limit branch.
                long length = file.length();
                long sizeLimit = imgSizeLimit;
                if (length > sizeLimit) {
                    // Only the presence of the key matters. The oversized original goes back as is
                    // through ImgResultRunnable kind 5, whose default case passes the original
                    // file's path.
                    if (DeveloperServices.switches.containsKey("doNotReSizeImg")) {
                        TZLog.i((String) tag.element, "find developer setting :doNotReSizeImg");
                        ImgResultRunnable imgResultRunnable = new ImgResultRunnable(cb, oriFile, 5);
                        DtPstnHelper.mainHandler.post(imgResultRunnable);
                    } else {
                        // Null dimensions mean the original can't be measured, and resizing is
                        // abandoned.
                        Rect imageSize = CommonHelper.getImageSize((File) oriFile.element);
                        if (imageSize != null) {
                            kotlin.jvm.internal.Ref.ObjectRef outFile = new kotlin.jvm.internal.Ref.ObjectRef<>();
                            // Output goes to tmp_ plus the original name in the cache dir. copyTo
                            // with overwrite true replaces any leftover file of that name, so the
                            // first pass sees the original's full size and always shrinks.
                            File tmpFile = new File(DtPstnHelper.INSTANCE.getCacheDir(), "tmp_" + ((File) oriFile.element).getName());
                            outFile.element = tmpFile;
                            kotlin.io.FilesKt.copyTo((File) oriFile.element, tmpFile, true, 8192);
                            int loopCount = 0;
                            // The scale is applied to the original's dimensions, and each pass
                            // re-renders from the original file rather than from the previous
                            // output.
                            float scale = 1.0f;
                            while (true) {
                                loopCount++;
                                TZLog.i((String) tag.element, "now file size:" + ((File) outFile.element).length());
                                // Example with a limit of 300000 bytes and a 900000-byte original:
                                // the first pass halves to scale 0.5. If that gives 150000 bytes,
                                // the gap of 150000 is at least 100000, so the scale becomes 0.75
                                // and the image is rendered again. A 250000-byte result leaves a
                                // gap under 100000 and ends the loop.
                                if (((File) outFile.element).length() <= sizeLimit) {
                                    // loopCount counts every pass, including shrinking ones, but
                                    // it is checked only once the output fits. From the tenth pass
                                    // on, a fitting file is accepted without trying to grow.
                                    if (loopCount >= 10) {
                                        TZLog.i((String) tag.element, "break 4 loopCount: " + loopCount);
                                    } else {
                                        // still far enough below the limit: render a larger image
                                        if (sizeLimit - ((File) outFile.element).length() >= imgSizeLimit / 3) {
                                            // Growth can overshoot. For example, 0.75 may come out
                                            // over the limit, and the next pass then halves to
                                            // 0.375.
                                            scale *= 1.5f;
                                            Bitmap renderImageToBitmap = CommonHelper.renderImageToBitmap((File) oriFile.element, (int) (imageSize.width() * scale), (int) (imageSize.height() * scale));
                                            TZLog.i((String) tag.element, "scale to bound:" + renderImageToBitmap.getWidth() + ", " + renderImageToBitmap.getHeight());
                                            ImageTools.saveBitmapToFile(renderImageToBitmap, ((File) outFile.element).getPath());
                                            renderImageToBitmap.recycle();
                                            continue;
                                        }
                                        TZLog.i((String) tag.element, "break 4 fileSize: " + ((File) outFile.element).length());
                                    }
                                    // The bounds of the result are only logged. A null here does
                                    // not stop the success post.
                                    Rect imageSize2 = CommonHelper.getImageSize((File) outFile.element);
                                    if (imageSize2 != null) {
                                        TZLog.i((String) tag.element, "final tmpFile bounds:" + imageSize2.toShortString());
                                    }
                                    // On success, the outFile reference goes to
                                    // FileCallbackRunnable kind 3.
                                    FileCallbackRunnable fileCallbackRunnable = new FileCallbackRunnable(cb, outFile, 3);
                                    DtPstnHelper.mainHandler.post(fileCallbackRunnable);
                                    return;
                                }
                                // The output is still over the limit, so the scale is halved
                                // before re-rendering from the original.
                                scale *= 0.5f;
                                Bitmap renderImageToBitmap2 = CommonHelper.renderImageToBitmap((File) oriFile.element, (int) (imageSize.width() * scale), (int) (imageSize.height() * scale));
                                TZLog.i((String) tag.element, "scale to bound:" + renderImageToBitmap2.getWidth() + ", " + renderImageToBitmap2.getHeight());
                                ImageTools.saveBitmapToFile(renderImageToBitmap2, ((File) outFile.element).getPath());
                                renderImageToBitmap2.recycle();
                            }
                        }
                        // Reached only when the original's dimensions came back null.
                        TZLog.i((String) tag.element, "probeBounds error");
                        TaskRunnable taskRunnable = new TaskRunnable(cb, 8);
                        DtPstnHelper.mainHandler.post(taskRunnable);
                    }
                } else {
                    // At or under the limit nothing is written. ThumbResultRunnable kind 2 hits
                    // its default case and passes the original path with a null error.
                    TZLog.i((String) tag.element, "nothing did for " + uri11);
                    ThumbResultRunnable thumbResultRunnable = new ThumbResultRunnable(cb, oriFile, 2);
                    DtPstnHelper.mainHandler.post(thumbResultRunnable);
                }
            } catch (Throwable th) {
                // Any Throwable from copying, measuring, rendering or saving lands here and is
                // forwarded to cb through ActionRunnable kind 12.
                TZLog.i((String) tag.element, StringUtils.newBuilder("error: ").append(th.getMessage()).toString());
                ActionRunnable actionRunnable = new ActionRunnable(cb, th, 12);
                DtPstnHelper.mainHandler.post(actionRunnable);
            }
        } else {
            // errorMsg is logged and also carried in TaskRunner kind 7.
            BillingUtils.logString("error: path is null and ", errorMsg, (String) tag.element);
            TaskRunner taskRunner = new TaskRunner(cb, errorMsg, 7);
            DtPstnHelper.mainHandler.post(taskRunner);
        }
    }
}
