/*
 * Opens the MMKV store named local_more_settings once, when the class is first loaded, and exposes
 * it as settings.
 */
package app.util3;

import com.tencent.mmkv.MMKV;

import app.chat.util.Analytics;

public final class MoreSettingsStore {

    private static final String SETTINGS_STORE_NAME = "local_more_settings";
    public static final MMKV settings = Analytics.getMmkv(SETTINGS_STORE_NAME);

    static {
        settings.edit();
    }
}
