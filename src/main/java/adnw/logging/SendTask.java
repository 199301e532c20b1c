/*
 * Performs one upload round on the logger's executor thread. It counts the attempt, sleeps for the
 * current back-off, and when offline just reposts the dispatch runnable. Otherwise it asks the
 * event store for a payload, adds the attempt number and any saved visibility data, POSTs it as a
 * form field and reads the per-event result codes. After a send, a fully accepted batch within the
 * event limit ends in flushDebugLogs, and every other outcome, including a thrown exception, goes
 * through scheduleRetry.
 */
package adnw.logging;

import android.content.Context;
import android.database.Cursor;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;

import com.facebook.ads.internal.wrapper.m_2;

import debuglog.DebugLogs;

import flags.RemoteFlags;

import visibility.VisibilityStore;

import http.ErrorHandler;
import http.FormParams;
import http.PostRequest;
import http.RequestClient;
import http.Response;

import constants.Constants;

import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SendTask extends AsyncTask<Void, Void, Void> {
    public final DispatchRunnable runnable;

    @Override
    public final Void doInBackground(Void[] voidArr) {
        AdnwLogger logger = runnable.logger;
        // The increment happens before the send, so the first round reports attempt 1 and
        // scheduleRetry then uses its 2000 ms base case.
        int attempt = logger.attempts + 1;
        logger.attempts = attempt;
        // retryDelayMs is 0 on a first round and after a flush, so only retries sleep; the sleep
        // holds the single executor thread, which delays any queued task as well.
        long delay = logger.retryDelayMs;
        if (delay > 0) {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException ignored) {
            }
        }
        AdnwLogger adnwLogger = runnable.logger;
        adnwLogger.getClass();
        try {
            NetworkInfo activeNetworkInfo = adnwLogger.connectivityManager.getActiveNetworkInfo();
            // With no usable network no payload is built, but the round still counts as an
            // attempt. scheduled stays false here, so a scheduleDispatch call replaces this post
            // instead of being ignored.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                Handler handler = adnwLogger.handler;
                Runnable task = adnwLogger.dispatchTask;
                long interval = adnwLogger.dispatchIntervalMs;
                handler.postDelayed(task, interval);
            } else {
                JSONObject payload = ((EventStore) adnwLogger.host).buildPayload();
                if (payload != null) {
                    JSONObject data = new JSONObject();
                    // The attempt number goes out as a string, e.g. "3" on the third round since
                    // the last flush.
                    data.put("attempt", String.valueOf(adnwLogger.attempts));
                    VisibilityStore visibilityStore = adnwLogger.visibilityStore;
                    String visibilityData;
                    synchronized (visibilityStore) {
                        visibilityData = visibilityStore.prefs.getString("ad_visibility_key_data", "");
                    }
                    // Saved visibility data is sent only once: it is copied into client_response,
                    // and then every entry in those preferences is cleared, not just this key.
                    if (!TextUtils.isEmpty(visibilityData)) {
                        VisibilityStore visibilityStore2 = adnwLogger.visibilityStore;
                        String clientResponse;
                        synchronized (visibilityStore2) {
                            clientResponse = visibilityStore2.prefs.getString("ad_visibility_key_data", "");
                        }
                        data.put("client_response", clientResponse);
                        VisibilityStore visibilityStore3 = adnwLogger.visibilityStore;
                        synchronized (visibilityStore3) {
                            visibilityStore3.prefs.edit().clear().apply();
                        }
                    }
                    payload.put("data", data);
                    String responseBody = null;
                    FormParams form = new FormParams();
                    String payloadJson = payload.toString();
                    // The whole payload travels as serialized JSON in one form field named
                    // payload.
                    form.params.put("payload", payloadJson);
                    RequestClient requestClient = adnwLogger.requestClient;
                    String url = AdnwLogger.LOGGING_URL;
                    requestClient.getClass();
                    PostRequest postRequest = new PostRequest(url, form);
                    Response response = null;
                    // A send that throws leaves response null, and the empty-body branch below
                    // handles that case.
                    try {
                        response = requestClient.send(postRequest.url, postRequest.body, postRequest.headers, postRequest.retries);
                    } catch (m_2 e) {
                        requestClient.errorHandler.fallback.getClass();
                        HashSet ids = Constants.IDS;
                    } catch (Exception cause) {
                        ErrorHandler errorHandler = requestClient.errorHandler;
                        new m_2(cause, null);
                        errorHandler.fallback.getClass();
                        HashSet ids = Constants.IDS;
                    }
                    if (response != null) {
                        if (response.body != null) {
                            responseBody = new String(response.body);
                        }
                    }
                    // responseBody is non-empty only when response and its body were non-null, so
                    // the statusCode test on the else branch never meets a null response. With no
                    // answer, each event id in the payload goes to removeEvent, and the round then
                    // falls through to scheduleRetry.
                    if (TextUtils.isEmpty(responseBody)) {
                        if (payload.has("events")) {
                            EventStore store = (EventStore) adnwLogger.host;
                            JSONArray events = payload.getJSONArray("events");
                            store.getClass();
                            int length = events.length();
                            for (int i = 0; i < length; i++) {
                                try {
                                    store.removeEvent(events.getJSONObject(i).getString("id"));
                                } catch (JSONException ignored) {
                                }
                            }
                        }
                    } else if (response.statusCode == 200) {
                        EventStore store = (EventStore) adnwLogger.host;
                        // A body that is not a JSON array throws JSONException, which the outer
                        // catch turns into a retry.
                        JSONArray results = new JSONArray(responseBody);
                        // When this flag is off, no id is queued for debug-log pruning, whatever
                        // its code.
                        boolean debugLogging = RemoteFlags.getInstance(store.context).getBoolean("adnw_debug_logging");
                        boolean allAccepted = true;
                        for (int i = 0; i < results.length(); i++) {
                            try {
                                JSONObject result = results.getJSONObject(i);
                                String id = result.getString("id");
                                // A result that lacks id or code throws JSONException and is
                                // skipped without changing allAccepted.
                                int code = result.getInt("code");
                                // Codes 1 and [2000, 3000) queue an unsent id for removal from the
                                // debug log, but only when adnw_debug_logging is on. Codes in
                                // [1000, 2000) mark the batch for a retry. Other codes are ignored.
                                if (code == 1) {
                                    if (store.database.isSent(id) || !debugLogging) {
                                        continue;
                                    }
                                } else {
                                    // Events answered with a code in [1000, 2000) stay in the store, so the retry resends them.
                                    if (code >= 1000 && code < 2000) {
                                        allAccepted = false;
                                        continue;
                                    }
                                    if (code < 2000 || code >= 3000 || store.database.isSent(id) || !debugLogging) {
                                        continue;
                                    }
                                }
                                // Dropping the id's attempt count and adding it to pendingIds
                                // marks the event for removal at the next flushDebugLogs.
                                Map<String, Integer> attemptsById = DebugLogs.attempts;
                                if (attemptsById.containsKey(id)) {
                                    attemptsById.remove(id);
                                }
                                DebugLogs.pendingIds.add(id);
                            } catch (JSONException ignored) {
                            }
                        }
                        if (allAccepted) {
                            // Values below 1, such as the -1 passed here, skip the check, so
                            // overLimit stays false.
                            int limit = RemoteFlags.getInstance(store.context).getInt(-1, "unified_logging_event_limit");
                            boolean overLimit = false;
                            if (limit >= 1) {
                                Cursor countEvents = null;
                                try {
                                    countEvents = store.database.countEvents();
                                    // An empty cursor counts as 0 stored events.
                                    int storedCount = countEvents.moveToFirst() ? countEvents.getInt(0) : 0;
                                    Context context = store.context;
                                    Object lock = DebugLogs.LOCK;
                                    // Total is EventCount minus the ids about to be pruned, plus
                                    // the stored rows: with EventCount 40, 5 pending and 70
                                    // stored, 105 exceeds a limit of 100, so the round retries
                                    // instead of flushing.
                                    overLimit = (context.getApplicationContext().getSharedPreferences("DEBUG_PREF", 0).getInt("EventCount", 0) - DebugLogs.pendingIds.size()) + storedCount > limit;
                                } finally {
                                    if (countEvents != null) {
                                        countEvents.close();
                                    }
                                }
                            }
                            // Within the event limit the debug logs are flushed instead of retrying.
                            if (!overLimit) {
                                // Returning here skips scheduleRetry, so this round posts no
                                // further dispatch.
                                adnwLogger.flushDebugLogs();
                                return null;
                            }
                        }
                    } else if (payload.has("events")) {
                        // A non-200 answer with a body is treated like no answer: the events go to
                        // removeEvent and the retry follows.
                        EventStore store = (EventStore) adnwLogger.host;
                        JSONArray events = payload.getJSONArray("events");
                        store.getClass();
                        int length = events.length();
                        for (int i = 0; i < length; i++) {
                            try {
                                store.removeEvent(events.getJSONObject(i).getString("id"));
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                    // Reached after an incomplete result: an event to resend, the limit exceeded,
                    // or a failed send.
                    adnwLogger.scheduleRetry();
                } else {
                    // A null payload leaves nothing to send, so the round ends by resetting the
                    // retry state and pruning the debug logs.
                    adnwLogger.flushDebugLogs();
                }
            }
        } catch (Exception e) {
            // Any exception, including JSONException from payload.put or from parsing the
            // response, leads to the same back-off as a failed send.
            adnwLogger.scheduleRetry();
        }
        return null;
    }

    public SendTask(DispatchRunnable dispatchRunnable) {
        runnable = dispatchRunnable;
    }
}
