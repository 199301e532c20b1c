package com.dt.client.android.analytics;

import android.util.Log;

/**
 * Log of the event SDK: writes only in develop mode, except errors.
 */
public class DTLogger {
    private static final int PART_LENGTH = 3000;

    public static void logWrite(String tag, String msg) {
        if (DTConstant.DEVELOP_MODE) Log.d(tag, String.valueOf(msg));
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * Long messages (whole payloads) are written in parts, since logcat cuts long lines.
     */
    public static void logPartly(String tag, String msg) {
        if (!DTConstant.DEVELOP_MODE || msg == null) return;
        for (int i = 0; i < msg.length(); i += PART_LENGTH) {
            Log.d(tag, msg.substring(i, Math.min(msg.length(), i + PART_LENGTH)));
        }
    }
}
