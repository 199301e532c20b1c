package app.util3;

import android.content.SharedPreferences;

import app.chat.util.Analytics;

/**
 * Persist refresh frequency.
 */
public final class RefreshFrequencyStore {

    /**
     * Refresh frequency editor.
     */
    public static final SharedPreferences.Editor refreshFrequencyEditor = Analytics.getMmkv("refreshFrequency").edit();
}
