/*
 * Opens the MMKV store named elrania_various_status when the class is loaded, and exposes it with
 * a single editor that all writers share.
 */
package app.util3;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import app.chat.util.Analytics;

/**
 * Persist various status values.
 */
public final class VariousStatusStore {

    private static final String STORE_NAME = "elrania_various_status";
    public static final MMKV statusStore = Analytics.getMmkv(STORE_NAME);
    public static final SharedPreferences.Editor statusEditor = statusStore.edit();
    
}
