/*
 * Uploads batched logging events to a remote endpoint on a timer and backs off when a send fails
 * or is incomplete. The constructor reads its delays from remote flags and builds a
 * single-threaded executor. scheduleDispatch posts DispatchRunnable on the main-looper Handler,
 * and that runnable starts a SendTask on the executor. SendTask then calls back into scheduleRetry
 * or flushDebugLogs, and all of them share attempts, retryDelayMs and the scheduled flag.
 * flushDebugLogs resets the retry state and prunes the on-disk debug log of the ids that SendTask
 * queued in DebugLogs.
 */
package adnw.logging;

import android.content.Context;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import events.ChatFeatureCallback;
import events.EventDatabase;

import debuglog.DebugLogs;

import flags.RemoteFlags;

import storage.DownloadTask;

import visibility.VisibilityStore;

import http.RequestClient;

import netconfig.NetworkDefaults;

import constants.Constants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdnwLogger {
    public static final String LOGGING_URL;
    /**
     * Counts send rounds since the last flush: SendTask increments it before each send, and
     * flushDebugLogs sets it back to 0.
     */
    public int attempts;
    public final ConnectivityManager connectivityManager;
    /**
     * One worker with an unbounded queue, so SendTasks run strictly one after another.
     */
    public final ThreadPoolExecutor executor;
    /**
     * Handler delay for every retry post; the growing back-off is kept in retryDelayMs and applied
     * as a sleep inside SendTask.
     */
    public final long immediateDelayMs;
    public final EventSource host;
    public final long dispatchIntervalMs;
    public final DispatchRunnable dispatchTask = new DispatchRunnable(this);
    public final Handler handler;
    public final RequestClient requestClient;
    /**
     * Milliseconds that SendTask sleeps before its next send; it is 0 after a flush, which means
     * no sleep.
     */
    public long retryDelayMs;
    /**
     * True while a dispatch post is pending; volatile because scheduleRetry writes it on the
     * executor thread while DispatchRunnable clears it on the main thread.
     */
    public volatile boolean scheduled;
    public final VisibilityStore visibilityStore;

    static {
        HashSet ids = Constants.IDS;
        // TextUtils.isEmpty returns true for null, so the first, unformatted endpoint is the one
        // chosen.
        LOGGING_URL = TextUtils.isEmpty(null) ? "https://www.facebook.com/adnw_logging/" : String.format("https://www.%s.facebook.com/adnw_logging/", new Object[]{null});
    }

    /**
     * The scheduled guard makes repeated calls add nothing while a post is pending, and
     * removeCallbacks keeps at most one dispatchTask queued when a post is made.
     */
    public final void scheduleDispatch() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        handler.removeCallbacks(dispatchTask);
        long interval = dispatchIntervalMs;
        handler.postDelayed(dispatchTask, interval);
    }

    /**
     * SendTask calls this after incrementing attempts. The first retry sleeps 2000 ms and each
     * later one doubles: attempts 1, 2, 3, 4 give 2000, 4000, 8000, 16000 ms. At 5 attempts the
     * state is flushed and normal interval dispatch resumes.
     */
    public final void scheduleRetry() {
        if (attempts >= 5) {
            flushDebugLogs();
            scheduleDispatch();
            return;
        }
        retryDelayMs = attempts == 1 ? 2000L : retryDelayMs * 2L;
        // Setting scheduled makes a scheduleDispatch call during the back-off a no-op, so it
        // cannot replace this short retry post with the long interval.
        scheduled = true;
        handler.removeCallbacks(dispatchTask);
        long delay = immediateDelayMs;
        handler.postDelayed(dispatchTask, delay);
    }

    public interface EventSource {
    }

    /**
     * The queue-size test counts only waiting tasks, so a SendTask that is running and calls this
     * still gets the flush; when another task is queued, only the retry state is reset.
     */
    public final void flushDebugLogs() {
        attempts = 0;
        retryDelayMs = 0L;
        if (executor.getQueue().size() == 0) {
            EventStore store = (EventStore) host;
            EventDatabase db = store.database;
            db.getClass();
            EventDatabase.LOCK.lock();
            try {
                DownloadTask primary = db.primary;
                primary.getClass();
                try {
                    primary.getWritableDatabase().execSQL(ChatFeatureCallback.SCHEMA_SQL);
                } catch (SQLException ignored) {
                }
            } finally {
                EventDatabase.LOCK.unlock();
            }
            EventDatabase db2 = store.database;
            synchronized (db2) {
                DownloadTask[] helpers = {db2.primary, db2.secondary};
                for (int i = 0; i < 2; i++) {
                    helpers[i].getClass();
                }
                if (db2.helper != null) {
                    db2.helper.close();
                    db2.helper = null;
                }
            }
            Context context = store.context;
            Object lock = DebugLogs.LOCK;
            JSONArray events = new JSONArray();
            synchronized (DebugLogs.LOCK) {
                FileInputStream input = null;
                InputStreamReader inputReader = null;
                BufferedReader bufferedReader = null;
                FileOutputStream output = null;
                try {
                    // Rewrite the debug log file without the events that are pending removal.
                    if (new File(context.getFilesDir(), "debuglogs").exists()) {
                        input = context.openFileInput("debuglogs");
                        inputReader = new InputStreamReader(input);
                        bufferedReader = new BufferedReader(inputReader);
                        while (true) {
                            String line = bufferedReader.readLine();
                            if (line == null) {
                                break;
                            }
                            // Each line must be a standalone JSON object; a malformed line throws
                            // JSONException, which ends the rewrite before the file is reopened
                            // for writing.
                            JSONObject event = new JSONObject(line);
                            String id = event.getString("id");
                            if (!DebugLogs.pendingIds.contains(id)) {
                                Map<String, Integer> attemptsById = DebugLogs.attempts;
                                if (attemptsById.containsKey(id)) {
                                    event.put("attempt", attemptsById.get(id));
                                }
                                events.put(event);
                            }
                        }
                        StringBuilder builder = new StringBuilder();
                        int length = events.length();
                        for (int i = 0; i < length; i++) {
                            builder.append(events.getJSONObject(i).toString()).append('\n');
                        }
                        // Mode 0 opens the file private and truncated, so it ends up holding
                        // exactly the kept events, one per line.
                        output = context.openFileOutput("debuglogs", 0);
                        output.write(builder.toString().getBytes());
                    }
                    // EventCount drops by the number of pending ids and is clamped at 0: 10 with 3
                    // pending becomes 7, and 2 with 5 pending becomes 0. This step runs even when
                    // no debuglogs file exists.
                    int count = context.getApplicationContext().getSharedPreferences("DEBUG_PREF", 0).getInt("EventCount", 0) - DebugLogs.pendingIds.size();
                    context.getApplicationContext().getSharedPreferences("DEBUG_PREF", 0).edit().putInt("EventCount", count >= 0 ? count : 0).apply();
                } catch (IOException | JSONException e) {
                    Log.e("d4.d", "Failed to rewrite File.", e);
                } finally {
                    try {
                        if (bufferedReader != null) {
                            bufferedReader.close();
                        }
                        if (inputReader != null) {
                            inputReader.close();
                        }
                        if (input != null) {
                            input.close();
                        }
                        if (output != null) {
                            output.close();
                        }
                    } catch (IOException e) {
                        Log.e("d4.d", "Failed to close buffers", e);
                    }
                    // Clearing in finally drops the pending ids and attempt counts even when the
                    // rewrite failed.
                    DebugLogs.pendingIds.clear();
                    DebugLogs.attempts.clear();
                }
            }
        }
    }

    public AdnwLogger(Context context, EventStore source) {
        host = source;
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        HashSet entries = NetworkDefaults.ENTRIES;
        RequestClient client = new RequestClient();
        NetworkDefaults.configure(context, client);
        HashSet ids = Constants.IDS;
        if (TextUtils.isEmpty(null)) {
            client.connectTimeoutMs = NetworkDefaults.CONNECT_TIMEOUT_MS;
            client.readTimeoutMs = NetworkDefaults.READ_TIMEOUT_MS;
            requestClient = client;
            handler = new Handler(Looper.getMainLooper());
            String string = RemoteFlags.getInstance(context).prefs.getString("unified_logging_immediate_delay_ms", String.valueOf(500L));
            // The flag is stored as a string: a missing value or the literal "null" falls back to
            // 500 ms, and anything else goes through Long.valueOf, which throws on non-numeric
            // text.
            immediateDelayMs = (string == null || string.equals("null")) ? 500L : Long.valueOf(string).longValue();
            // The flag is in seconds; 300 becomes 300000 ms between regular dispatches.
            dispatchIntervalMs = RemoteFlags.getInstance(context).getInt(300, "unified_logging_dispatch_interval_seconds") * 1000L;
            visibilityStore = new VisibilityStore(context);
            return;
        }
        throw null;
    }
}
