/*
 * Downloads a recording stored as numbered encrypted parts, decrypts each one, strips its padding
 * and saves it beside the output file, then concatenates the saved parts into the output file. The
 * key map and key url list are read from their shared ObjectRef holders on every loop pass. The
 * callback gets the output file with null on success, or with a Throwable when no part was saved
 * or the merge failed.
 */
package app.recordlist;

import com.tz.android.libcall.record.RecordFilesActivity;

import app.contact2.CommonHelper;
import kotlin.jvm.functions.Function2;
import app.media.RecordingUtil;

import crypto.CryptoUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import okhttp3.ResponseBody;

import kotlin.jvm.internal.Ref.ObjectRef;

import java.util.concurrent.TimeUnit;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.syvovik.app.im.log.TZLog;

public final class AudioMergeTask implements Runnable {
    public final File outputFile;
    public final String url;
    /**
     * Its element is cast to a Map from a key url to that part's key bytes.
     */
    public final ObjectRef keyByteBufferMap;
    /**
     * Its element is cast to a List of key urls, indexed by part number.
     */
    public final ObjectRef keyUrls;
    /**
     * Called as (outputFile, null) on success or (outputFile, Throwable) on failure, and skipped
     * when null.
     */
    public final Function2 callback;
    public final RecordFilesActivity activity;

    @Override
    public final void run() {
        final String url = this.url;
        final RecordFilesActivity activity = this.activity;
        final File outputFile = this.outputFile;
        final ObjectRef keyByteBufferMap = this.keyByteBufferMap;
        final ObjectRef keyUrls = this.keyUrls;
        final Function2 callback = this.callback;
        List arrayList = new ArrayList();

        // The parts share the url without its last character before ".mp3" and are numbered from 0;
        // they are downloaded until one fails.
        boolean isSuccess;
        int currentUrlIndex = 0;
        // For example, "rec_0.mp3" gives the base "rec_", and the loop then asks for "rec_0.mp3",
        // "rec_1.mp3" and so on.
        String baseUrl = url.substring(0, url.length() - 5);
        while (true) {
            TZLog.i(activity.TAG, "currentUrlIndex = " + (currentUrlIndex));
            String currentUrl = baseUrl + currentUrlIndex + ".mp3";
            TZLog.i(activity.TAG, "currentUrlIndex = " + currentUrl);
            // Each part is saved next to the output as "<output>_<index>", for example
            // "song.mp3_2".
            File url2File = new File(outputFile.getAbsolutePath() + "_" + currentUrlIndex);
            String currentFile = url2File.getAbsolutePath();
            Map keyBufferMap = (Map) keyByteBufferMap.element;
            List keyurls = (List) keyUrls.element;
            int i = currentUrlIndex;
            int size = keyurls.size();
            // Parts past the end of the key list reuse the last key; with 2 key urls, part 3 is
            // decrypted with keyurls.get(1).
            if (currentUrlIndex > size - 1) {
                i = size - 1;
            }
            byte[] key = (byte[]) keyBufferMap.get(keyurls.get(i));
            ResponseBody responseBody = null;
            try {
                Request request = new Request.Builder().url(currentUrl).build();
                // A fresh client with 15-second connect and read timeouts is built for each part,
                // and a timeout ends the loop the same way a missing part does.
                OkHttpClient client = new OkHttpClient.Builder().connectTimeout(15000, TimeUnit.MILLISECONDS).readTimeout(15000, TimeUnit.MILLISECONDS).build();

                responseBody = client.newCall(request).execute().body();
                InputStream stream = responseBody.byteStream();
                if (stream != null) {
                    // The whole body is read into memory before it is decrypted.
                    byte[] data = RecordingUtil.readStream(stream);
                    TZLog.i(activity.TAG, "SaveFileForUrl...data.length=" + data.length);
                    byte[] decrypted = CryptoUtil.decrypt(key, data);

                    // The last byte gives the padding length; every padding byte must repeat it.
                    byte paddingByte = decrypted[decrypted.length - 1];
                    int paddingLength = 0;
                    // A non-positive last byte means no padding; since Java bytes are signed,
                    // values of 128 and above count as negative. For example, a trailing 03 03 03
                    // drops 3 bytes, while 02 05 03 drops none.
                    if (paddingByte > 0) {
                        paddingLength = paddingByte;
                        for (int offset = 0; offset < paddingByte; offset++) {
                            if (decrypted[decrypted.length - 1 - offset] != paddingByte) {
                                paddingLength = 0;
                                break;
                            }
                        }
                    }
                    TZLog.i(activity.TAG, "SaveFileForUrl...result.length=" + decrypted.length);
                    // The length passed excludes the padding, so only the real audio bytes are
                    // meant to reach the file.
                    isSuccess = activity.saveBytesToFile((decrypted.length - paddingLength), currentFile, decrypted);
                } else {
                    TZLog.i(activity.TAG, "SaveFileForUrl...stream==null");
                    isSuccess = false;
                }
            } catch (Exception e) {
                TZLog.e(activity.TAG, "SaveFileForUrl...Exception..." + e.getLocalizedMessage());
                e.printStackTrace();
                isSuccess = false;
            } finally {
                closeQuietly(responseBody);
            }
            // Parts are added in download order, which is the order the merge appends them.
            if (isSuccess) {
                arrayList.add(url2File);
                currentUrlIndex++;
            }
            // Any failure ends the loop, including the one expected just after the last part. A
            // gap therefore cuts the recording at the part before it.
            if (!isSuccess) {
                break;
            }
        }
        TZLog.i(activity.TAG, "lastIndex = " + currentUrlIndex);
        boolean fileMerged = false;
        // With no saved part, the merge is skipped and the download failure is reported instead.
        if (!arrayList.isEmpty()) {
            FileOutputStream fos = null;
            FileInputStream fis = null;
            try {
                // Opening the output stream truncates any earlier file at that path.
                fos = new FileOutputStream(outputFile);
                FileChannel destFc = fos.getChannel();
                for (Object next : arrayList) {
                    File file = (File) next;
                    fis = new FileInputStream(file);
                    FileChannel src = fis.getChannel();
                    // Each part is appended whole at the destination channel's current position,
                    // so the parts are joined back to back.
                    src.transferTo(0L, src.size(), destFc);
                    src.close();
                }
                destFc.close();
                // Part files are deleted only after every part has been copied.
                for (Object part : arrayList) {
                    CommonHelper.deleteFile(((File) part).getAbsolutePath());
                }
                fileMerged = true;
            } catch (Exception e) {
                TZLog.e(activity.TAG, e.getMessage());
                // A failed merge removes the partial output, whether the path is a file or a
                // directory.
                String absolutePath = outputFile.getAbsolutePath();
                if (absolutePath != null) {
                    try {
                        if (!absolutePath.isEmpty()) {
                            File file = new File(absolutePath);
                            if (file.exists()) {
                                if (file.isFile()) {
                                    CommonHelper.deleteFile(absolutePath);
                                } else {
                                    CommonHelper.deleteDirectory(absolutePath);
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            } finally {
                closeQuietly(fis);
                closeQuietly(fos);
            }
            if (fileMerged) {
                if (callback != null) {
                    callback.invoke(outputFile, null);
                    return;
                }
                return;
            } else if (callback != null) {
                callback.invoke(outputFile, new Throwable("RecordingUtil.merge audio file failed"));
                return;
            } else {
                return;
            }
        }
        // Reached only when not a single part was saved.
        if (callback != null) {
            callback.invoke(outputFile, new Throwable("RecordingUtil.SaveFileForUrl failed"));
        }
    }

    /**
     * Close errors are swallowed so cleanup in a finally block cannot replace the result already
     * decided.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public AudioMergeTask(String url, RecordFilesActivity activity, File outputFile, ObjectRef keyByteBufferMap, ObjectRef keyUrls, Function2 callback) {
        this.url = url;
        this.activity = activity;
        this.outputFile = outputFile;
        this.keyByteBufferMap = keyByteBufferMap;
        this.keyUrls = keyUrls;
        this.callback = callback;
    }
}
