/*
 * Bitmap helpers: resizeBitmap scales and center-crops a bitmap to a size derived from a
 * longer-side target and a shorter-side minimum, readStreamToBytes drains a stream into a byte
 * array, and two save methods write a bitmap to a path as JPEG. The methods share no state;
 * readStreamToBytes uses the private sneakyThrow to surface any failure as an undeclared throw,
 * while the save methods print and swallow I/O errors.
 */
package app.util3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.billing.StringUtils;
import me.syvovik.app.im.log.TZLog;

public final class ImageTools {

    public static Bitmap resizeBitmap(Bitmap bp, int w, int h) {
        // A zero target or minimum disables resizing, and the input bitmap itself is returned
        // rather than a copy.
        if (w == 0 || h == 0) {
            TZLog.d("ToolsForImage", "Bitmap ReSizeBitmap...newWidth =" + w + "...minHeight=" + h);
            return bp;
        }

        // w is the target for the longer side, h the minimum for the shorter one
        int oldWidth = bp.getWidth();
        int oldHeight = bp.getHeight();
        int newWidth = w;
        int newHeight;
        // Landscape keeps w as the width and derives the height from the aspect ratio, while
        // square and portrait use w as the height. Example: 800x600 with w=400 and h=100 gives
        // 400x300. The int cast happens before the division, so the derived side truncates.
        if (oldWidth > oldHeight) {
            newHeight = (int) ((float) w * oldHeight) / oldWidth;
            if (newHeight < h) {
                newHeight = h;
            }
        } else {
            newHeight = w;
            newWidth = (int) ((float) w * oldWidth) / oldHeight;
            if (newWidth < h) {
                newWidth = h;
            }
        }
        Bitmap rst;
        float scale;
        // Downscale path, taken when the target fits inside the source; the result here is exactly
        // newWidth x newHeight.
        if (newWidth <= bp.getWidth() && newHeight <= bp.getHeight()) {
            scale = ((float) (bp.getWidth() < bp.getHeight() ? newWidth : newHeight))
                    / (bp.getWidth() < bp.getHeight() ? bp.getWidth() : bp.getHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            int diffWidth = bp.getWidth() - newWidth;
            int diffHeight = bp.getHeight() - newHeight;
            if (diffWidth >= 0 && diffHeight >= 0) {
                float org = ((float) bp.getWidth()) / bp.getHeight();
                float mapd = ((float) newWidth) / newHeight;
                // a scale close to 1 is skipped and the bitmap is only cropped
                if (org > mapd) {
                    scale = ((float) newHeight) / bp.getHeight();
                    if (scale >= 0.90f && scale <= 1.0f) {
                        matrix = null;
                    } else {
                        matrix.setScale(scale, scale);
                    }
                } else {
                    scale = ((float) newWidth) / bp.getWidth();
                    if (scale >= 0.90f && scale <= 1.0f) {
                        matrix = null;
                    } else {
                        matrix.setScale(scale, scale);
                    }
                }

                Bitmap scaled;
                if (matrix != null) {
                    scaled = Bitmap.createBitmap(bp, 0, 0, bp.getWidth(), bp.getHeight(), matrix, true);
                } else {
                    scaled = bp;
                }
                // Half the leftover on each axis centers the crop window over the scaled image.
                diffWidth = Math.max(0, scaled.getWidth() - newWidth);
                diffHeight = Math.max(0, scaled.getHeight() - newHeight);
                rst = Bitmap.createBitmap(scaled, diffWidth / 2, diffHeight / 2, newWidth, newHeight);
                // Only the intermediate scaled copy is recycled; the caller's bitmap is left for
                // the caller to manage.
                if (scaled != bp) scaled.recycle();
            } else {
                rst = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
                final Canvas canvas = new Canvas(rst);
                int offsetWidth = Math.max(0, diffWidth / 2);
                int offsetHeight = Math.max(0, diffHeight / 2);
                Rect src = new Rect(offsetWidth, offsetHeight, Math.min(newWidth, bp.getWidth()) + offsetWidth,
                        Math.min(newHeight, bp.getHeight()) + offsetHeight);
                Rect dfs = new Rect((newWidth - src.width()) / 2, (newHeight - src.height()) / 2,
                        newWidth - (newWidth - src.width()) / 2,
                        newHeight - (newHeight - src.height()) / 2);
                canvas.drawBitmap(bp, src, dfs, null);
            }
        } else {
            // Upscale path: the larger ratio makes both sides reach at least the target, and
            // nothing is cropped, so the result can be bigger than the target. Example: 1000x100
            // with w=500 and h=200 gives a target of 500x200, scale 2, and a 2000x200 result.
            scale = Math.max(((float) newWidth) / bp.getWidth(), ((float) newHeight) / bp.getHeight());
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            rst = Bitmap
                    .createBitmap(bp, 0, 0, bp.getWidth(), bp.getHeight(), matrix, true);
        }
        TZLog.d("ToolsForImage", StringUtils.newBuilder("Bitmap ReSizeBitmap...resizedBitmap...w=")
                .append(rst.getWidth())
                .append("...h=")
                .append(rst.getHeight())
                .toString());
        return rst;
    }

    public static byte[] readStreamToBytes(InputStream input) {
        try {
            byte[] buffer = new byte[1024];
            int len;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // read returns -1 only at end of stream, and len may be below 1024, so only that many
            // bytes are copied on each pass.
            while ((len = input.read(buffer, 0, 1024)) != -1) {
                bos.write(buffer, 0, len);
                bos.flush();
            }
            byte[] data = bos.toByteArray();
            bos.close();
            input.close();
            return data;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public static void saveBitmapAsJpeg(Bitmap bitmap, String filePath) {
        try {
            File f = new File(filePath);
            // An existing file at the path is replaced.
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            FileOutputStream out = new FileOutputStream(f);
            // JPEG at quality 80; failures are printed and swallowed, so callers get no signal
            // when the file was not written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            TZLog.d("ToolsForImage", "IOException...ok");
            e.printStackTrace();
        }
    }

    public static void saveBitmapToFile(Bitmap bmp, String filename) {
        File file = new File(filename);
        if (file.exists()) {
            file.delete();
        }

        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        // Same JPEG output as saveBitmapAsJpeg but at full quality, and the stream is closed in
        // finally even when compress or flush fails.
        int quality = 100;
        OutputStream stream = null;
        try {
            stream = new FileOutputStream(filename);
            bmp.compress(format, quality, stream);
            stream.flush();
            Uri.fromFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler
        // sees that path end.
        throw (T) thrown;
    }
}
