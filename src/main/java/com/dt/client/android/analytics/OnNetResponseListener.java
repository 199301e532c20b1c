package com.dt.client.android.analytics;

/**
 * Result of one push: success with the number of events sent, a transport error, or a refusal by
 * the server.
 */
public interface OnNetResponseListener {
    void onPushSuccess(int responseCode);

    void onPushError(int responseCode);

    void onPushFailed();
}
