/*
 * Downloads an encrypted HLS voicemail through three chained AsyncTasks that share one singleton
 * downloader and its key cache. ParseM3u8Task fetches the playlist at the message's url and
 * replaces message.recording with the key URL, duration and segment URL it finds. Its
 * onPostExecute starts ParseKeyTask, which stores the key bytes in keyCache once per key URL. That
 * task's onPostExecute starts DownloadVoicemailTask, which reads the key back, saves the segment
 * as an mp3 and sets the message state. A later stage starts only when a listener was passed and
 * the message still has a recording, so a failed stage ends the chain.
 */
package app.voicemail;

import app.billing.BillingUtils;
import app.chat.util.CoroutineUtils;
import app.concurrent.BackgroundExecutor;
import app.eventbus.EventDispatcher;
import app.media.RecordingUtil;
import app.recording.RecordingModel;
import app.util3.KeyboardUtils;
import app.util3.StoragePaths;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;


import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import me.syvovik.app.im.log.TZLog;

public final class VoicemailDownloader {

    /**
     * Maps a key URL string to the key bytes fetched for it. ParseKeyTask fills it and
     * DownloadVoicemailTask reads it, both through the enclosing instance. Either task recreates
     * it empty if it finds it null.
     */
    public HashMap keyCache;

    /**
     * The holder class keeps one shared downloader, created on first access. The post-execute
     * handlers create the next task on it, so the second and third stages always use this
     * instance's keyCache.
     */
    public static final class DownloaderHolder {
        public static final VoicemailDownloader instance = new VoicemailDownloader();
    }

    public VoicemailDownloader() {
        this.keyCache = new HashMap();
    }

    /**
     * Last stage of the chain. It downloads only when ParseKeyTask already cached a key under the
     * recording's keyUrl, then marks the message and announces completion.
     */
    public final class DownloadVoicemailTask extends AsyncTask<VoicemailMessage, Void, VoicemailMessage> {
        public DownloadCallback listener;

        public DownloadVoicemailTask(VoicemailListener callback) {
            this.listener = callback;
        }

        /**
         * Builds the target path from the conversation id and recording id. If a file already
         * exists there, it returns that path; otherwise it saves mapUrl to the path with the key
         * bytes and returns the path only when the save succeeded. Null means there is no path or
         * the save failed. Example: conversation "a|b" with id 42 gives the file name
         * "a_b-42.mp3", appended directly to the directory path returned by StoragePaths.
         */
        public static String downloadVoicemail(String context, RecordingModel model, byte[] keyBytes, long voicemailId) {
            String mapUrl = model.mapUrl;
            String voicemailIdStr = String.valueOf(voicemailId);
            String filePath = null;

            if (context != null) {
                // Pipe characters become underscores before the key is used for the directory and
                // the file name.
                String normalizedKey = context.replace("|", "_");
                String savePath = StoragePaths.ensureMessageDir(normalizedKey);
                File file = new File(savePath);

                // The directory and its parent are both created if missing. A failure here is only
                // logged, and the method goes on to build the path anyway.
                if (!file.exists()) {
                    TZLog.d("VoicemailUtil", "GetDownloadPathForVoicemail...!file.exists()");
                    try {
                        file.mkdirs();
                    } catch (Exception e) {
                        TZLog.e("VoicemailUtil", "GetDownloadPathForVoicemail Exception:" + e);
                    }
                }

                if (!file.getParentFile().exists()) {
                    TZLog.d("VoicemailUtil", "GetDownloadPathForVoicemail...!file.getParentFile().exists()");
                    try {
                        file.getParentFile().mkdirs();
                    } catch (Exception e) {
                        TZLog.e("VoicemailUtil", "GetDownloadPathForVoicemail Exception:" + e);
                    }
                }

                String fileName = String.format("%s-%s", normalizedKey, voicemailIdStr);
                filePath = savePath + fileName + ".mp3";

                TZLog.d("VoicemailUtil", "getSaveFilePathForVoicemail...fullPath=" + filePath);
            }

            TZLog.i("ChatVoicemailM3U8ParseMgr", "DownMP3Task...url=" + mapUrl + "; id=" + voicemailId + "; filePath=" + filePath);

            // A null conversation id leaves filePath null, so nothing is downloaded.
            if (filePath == null || "".equals(filePath)) {
                return null;
            }

            File file = new File(filePath);
            // An existing file at the path is reused without downloading again or using the key.
            if (file.exists()) {
                TZLog.i("ChatVoicemailM3U8ParseMgr", "DownMP3Task...file.exists()");
                return filePath;
            }

            TZLog.i("ChatVoicemailM3U8ParseMgr", "DownMP3Task...!file.exists()");
            boolean success = RecordingUtil.saveFileFromUrl(mapUrl, keyBytes, filePath);
            TZLog.i("ChatVoicemailM3U8ParseMgr", "DownMP3Task...save=" + success);

            if (success) {
                return filePath;
            }
            return null;
        }

        @Override
        public final VoicemailMessage doInBackground(VoicemailMessage... messages) {
            // Only the first argument is read; the chain passes {message, null, null}.
            VoicemailMessage message = messages[0];
            if (message == null) {
                TZLog.i("ChatVoicemailM3U8ParseMgr", "DownMP3Task...params[0] == null");
                return null;
            }

            try {
                RecordingModel recording = message.recording;
                // Without a recording, the message comes back unchanged and onPostExecute marks it
                // with the error state.
                if (recording == null) {
                    TZLog.i("ChatVoicemailM3U8ParseMgr", "DownMP3Task...modelList.size() == 0");
                    return messages[0];
                }

                String keyUrl = recording.keyUrl;
                String mapUrl = recording.mapUrl;
                TZLog.d("ChatVoicemailM3U8ParseMgr", "...keyUrl=" + keyUrl + "; mapUrl=" + mapUrl);

                byte[] keyBytes = null;
                // A missing key (or a null map, which is recreated empty) skips the download and
                // leaves recording.filePath unchanged. The final state then depends on whatever
                // path the recording already had.
                HashMap cache = VoicemailDownloader.this.keyCache;
                if (cache == null) {
                    VoicemailDownloader.this.keyCache = new HashMap();
                } else {
                    keyBytes = (byte[]) cache.get(keyUrl);
                }

                if (keyBytes != null) {
                    long id = messages[0].recordingId;
                    String filePath = downloadVoicemail(messages[0].getConversationId(), recording, keyBytes, id);
                    if (filePath != null) {
                        recording.filePath = filePath;
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                TZLog.e("ChatVoicemailM3U8ParseMgr", "DownMP3Task...IndexOutOfBoundsException");
            }
            return messages[0];
        }

        @Override
        public final void onPostExecute(VoicemailMessage result) {
            super.onPostExecute(result);
            TZLog.i("ChatVoicemailM3U8ParseMgr", "DownMP3Task...onPostExecute...start...");

            DownloadCallback currentListener = this.listener;
            // Without a listener or a result, nothing is marked, logged or posted, so a null
            // message ends the chain silently.
            if (currentListener != null && result != null) {
                TZLog.i("ChatVoicemailCallback", "DownMP3Task...conId=" + result.getConversationId() + "; recordingId=" + result.recordingId);

                List<PackageInfo> packages = KeyboardUtils.installedPackages;

                RecordingModel model = result.recording;
                // Success is judged only by a non-empty filePath, which also covers a file that
                // was already on disk.
                if (model != null && model.filePath != null && !model.filePath.isEmpty()) {
                    result.setMsgState(2); // Success
                } else {
                    result.setMsgState(3); // Error
                }

                // The runnable only logs the path and duration on the shared pool. The bus post
                // delivers the same message under the event name CleanupTimerTask also uses.
                UpdateVoicemailRunnable updateRunnable = new UpdateVoicemailRunnable(result);
                BackgroundExecutor.pool.execute(updateRunnable);

                EventDispatcher bus = EventDispatcher.Holder.instance;
                bus.post(result, "DownloadVoicemailComplete");

                TZLog.d("ChatVoicemailCallback", "DownMP3Task...exit...");
            }
        }
    }

    /**
     * Middle stage: makes sure the key bytes for the recording's keyUrl are in keyCache, fetching
     * them only on a cache miss, then hands the message to DownloadVoicemailTask.
     */
    public final class ParseKeyTask extends AsyncTask<VoicemailMessage, Void, VoicemailMessage> {
        public ParseKeyCallback listener;

        public ParseKeyTask(VoicemailListener callback) {
            this.listener = callback;
        }

        @Override
        public final VoicemailMessage doInBackground(VoicemailMessage... messages) {
            TZLog.d("ChatVoicemailM3U8ParseMgr", "ParseKeyTask...start...");
            VoicemailMessage message = messages[0];
            if (message == null) {
                TZLog.i("ChatVoicemailM3U8ParseMgr", "ParseKeyTask...params[0] == null");
                return null;
            }

            try {
                RecordingModel recording = message.recording;
                if (recording == null) {
                    // A missing recording is only logged. The message is still returned, but
                    // onPostExecute then stops the chain.
                    TZLog.i("ChatVoicemailM3U8ParseMgr", "ParseKeyTask...lists=null...id=" + messages[0].recordingId);
                } else {
                    String keyUrl = recording.keyUrl;
                    HashMap cache = VoicemailDownloader.this.keyCache;
                    byte[] keyBytes;
                    if (cache == null) {
                        VoicemailDownloader.this.keyCache = new HashMap();
                        keyBytes = null;
                    } else {
                        keyBytes = (byte[]) cache.get(keyUrl);
                    }

                    // On a miss, the key is fetched with CoroutineUtils.fetchBytes. A null result
                    // is not cached, so a later ParseKeyTask for the same URL fetches again, and
                    // the following DownloadVoicemailTask skips the download.
                    if (keyBytes == null && (keyBytes = CoroutineUtils.fetchBytes(keyUrl)) != null) {
                        // The field is read again, not the local cache reference, because the map
                        // may just have been replaced with a new empty one, and the put must land
                        // in the current map.
                        if (VoicemailDownloader.this.keyCache == null) {
                            VoicemailDownloader.this.keyCache = new HashMap();
                        }
                        VoicemailDownloader.this.keyCache.put(keyUrl, keyBytes);
                    }
                }
            } catch (IndexOutOfBoundsException e) {
                TZLog.e("ChatVoicemailM3U8ParseMgr", "ParseKeyTask...IndexOutOfBoundsException");
            }
            return messages[0];
        }

        @Override
        public final void onPostExecute(VoicemailMessage result) {
            super.onPostExecute(result);
            TZLog.d("ChatVoicemailM3U8ParseMgr", "ParseKeyTask...onPostExecute...start...");

            ParseKeyCallback currentListener = this.listener;
            // The listener is not called; it only gates the next stage and is passed on. The next
            // task is created on the shared downloader and runs on AsyncTask's thread-pool
            // executor.
            if (currentListener != null) {
                VoicemailListener listener = (VoicemailListener) currentListener;
                if (result != null) {
                    RecordingModel recording = result.recording;
                    if (recording != null) {
                        VoicemailDownloader downloader = DownloaderHolder.instance;
                        downloader.new DownloadVoicemailTask(listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new VoicemailMessage[]{result, null, null});
                    } else {
                        StringBuilder sb = new StringBuilder("ParseKeyTask...RecordingModel == null...id=");
                        sb.append(result.recordingId);
                        TZLog.i("ChatVoicemailCallback", sb.toString());
                    }
                }
            }
        }
    }

    /**
     * First stage: reads the HLS playlist at message.url line by line and builds a RecordingModel
     * from the key and duration lines seen before the last .mp3 line. It replaces
     * message.recording with that model, or with null when the URL or response yields no segment.
     */
    public final class ParseM3u8Task extends AsyncTask<VoicemailMessage, Void, VoicemailMessage> {
        public ParseM3u8Callback listener;

        public ParseM3u8Task(VoicemailListener callback) {
            this.listener = callback;
        }

        @Override
        public final VoicemailMessage doInBackground(VoicemailMessage... messages) {
            VoicemailMessage message = messages[0];
            RecordingModel recording = null;
            if (message != null) {
                TZLog.d("ChatVoicemailM3U8ParseMgr", "ParseM3U8Task...start...url=" + messages[0].url);
                String m3u8Url = messages[0].url;
                TZLog.d("ChatVoicemailM3U8Parser", "parseStringFromUrl url=" + m3u8Url);

                String keyUrl = "";
                String filePath = "";

                // A null url, a url without ".net", or a url without a slash each leave recording
                // null, which stops the chain after this stage.
                if (m3u8Url == null) {
                    recording = null;
                } else {
                    int idxNet = m3u8Url.indexOf(".net");
                    if (idxNet < 0) {
                        recording = null;
                    } else {
                        // baseUrl keeps the url up to and including ".net" (index plus 4
                        // characters), and key URIs are appended directly to it. mainUrl drops the
                        // last path segment and prefixes each .mp3 line. Example: if the path
                        // after the host is /vm/7/list.m3u8, mainUrl ends with /vm/7 and a line
                        // seg.mp3 becomes mainUrl followed by /seg.mp3.
                        int endNet = idxNet + 4;
                        String baseUrl = m3u8Url.substring(0, endNet);

                        int idxSplash = m3u8Url.lastIndexOf("/");
                        if (idxSplash < 0) {
                            recording = null;
                        } else {
                            String mainUrl = m3u8Url.substring(0, idxSplash);
                            BillingUtils.logString("parseStringFromUrl urlMain=", mainUrl, "ChatVoicemailM3U8Parser");

                            Response response = null;
                            try {
                                Request request = new Request.Builder().url(m3u8Url).build();
                                // A new client is built per call with 15-second connect and read
                                // timeouts. The blocking execute is acceptable because this runs
                                // in doInBackground.
                                OkHttpClient client = new OkHttpClient.Builder()
                                        .connectTimeout(15000, TimeUnit.MILLISECONDS)
                                        .readTimeout(15000, TimeUnit.MILLISECONDS).build();

                                response = client.newCall(request).execute();
                                InputStream inputStream = response.body().byteStream();
                                if (inputStream == null) {
                                    TZLog.e("ChatVoicemailM3U8Parser", "parseStringFromUrl InputStream == null...");
                                    recording = null;
                                } else {
                                    InputStreamReader isr = new InputStreamReader(inputStream);
                                    BufferedReader reader = new BufferedReader(isr);
                                    String line;

                                    // Every .mp3 entry replaces the previous one, so the last segment wins
                                    while (true) {
                                        line = reader.readLine();
                                        if (line == null) break;

                                        TZLog.d("ChatVoicemailM3U8Parser", "parseStringFromUrl line=" + line);
                                        // The key token is the text between URI=" and the next
                                        // quote. A later key line replaces keyUrl for every .mp3
                                        // line after it.
                                        if (line.startsWith("#EXT-X-KEY:")) {
                                            int idxEq = line.indexOf("URI=\"") + 5;
                                            int endIdx = line.indexOf("\"", idxEq);
                                            String token = line.substring(idxEq, endIdx);
                                            keyUrl = String.format("%s%s", baseUrl, token);
                                            TZLog.d("ChatVoicemailM3U8Parser", "parseStringFromUrl key=" + keyUrl);
                                        } else if (line.startsWith("#EXTINF:")) {
                                            // "#EXTINF:10.000," and "#EXTINF:10," keep "10",
                                            // which becomes the duration.
                                            int idxEnd = 8;
                                            while (idxEnd < line.length() && Character.isDigit(line.charAt(idxEnd))) {
                                                idxEnd++;
                                            }
                                            filePath = line.substring(8, idxEnd);
                                        } else if (line.length() > 0 && line.endsWith(".mp3")) {
                                            recording = new RecordingModel();
                                            recording.keyUrl = keyUrl;
                                            recording.duration = Integer.parseInt(filePath);
                                            recording.mapUrl = String.format("%s/%s", mainUrl, line);
                                        }
                                    }
                                    inputStream.close();
                                }
                            } catch (Exception e) {
                                TZLog.e("ChatVoicemailM3U8Parser", "parseStringFromUrl Exception...");
                                e.printStackTrace();
                            } finally {
                                if (response != null) {
                                    response.close();
                                }
                            }
                        }
                    }
                }

                // message.recording is always replaced here, possibly with null, so any path or
                // duration read from JSON into the constructor's model is dropped.
                messages[0].recording = recording;
                return messages[0];
            }
            return null;
        }

        @Override
        public final void onPostExecute(VoicemailMessage result) {
            super.onPostExecute(result);
            ParseM3u8Callback currentListener = this.listener;
            if (currentListener != null) {
                VoicemailListener listener = (VoicemailListener) currentListener;
                if (result != null) {
                    RecordingModel recording = result.recording;
                    // As in ParseKeyTask, the next stage starts only with a listener, a result and
                    // a non-null recording; otherwise the id is just logged.
                    if (recording != null) {
                        VoicemailDownloader downloader = DownloaderHolder.instance;
                        downloader.new ParseKeyTask(listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new VoicemailMessage[]{result, null, null});
                    } else {
                        StringBuilder sb = new StringBuilder("ParseM3U8...RecordingModel == null...id=");
                        sb.append(result.recordingId);
                        TZLog.i("ChatVoicemailCallback", sb.toString());
                    }
                }
            }
        }
    }

    /**
     * Empty marker interfaces that type each task's listener. No methods are called on them; the
     * listener only decides whether the chain continues and is cast to VoicemailListener to pass
     * along.
     */
    public interface DownloadCallback {
    }

    public interface ParseKeyCallback {
    }

    public interface ParseM3u8Callback {
    }
}
