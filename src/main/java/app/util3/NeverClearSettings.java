/*
 * The constructor opens the MMKV store named never_clear and reads a set of flags, counters and
 * one string, each with a default, into local variables.
 */
package app.util3;

import com.tencent.mmkv.MMKV;

import app.chat.util.Analytics;

public final class NeverClearSettings {

    public static NeverClearSettings instance;

    public MMKV store;

    public NeverClearSettings() {
        String LIKE_ADS_STORE_NAME = "never_clear";
        store = Analytics.getMmkv(LIKE_ADS_STORE_NAME);
        // These are the values callers see before anything is written: true for the first-run
        // flags, 0 for the counters and times, null for the string, and false for the ping flag.
        boolean IsFirstRun = store.getBoolean("IsFirstRun", true);
        long seqId = store.getLong("seqId", 0);
        boolean IsFirstConnectToServer = store.getBoolean("IsFirstConnectToServer", true);
        boolean IsFirstElraniaFriend = store.getBoolean("IsFirstElraniaFriend", true);
        boolean IsFirstPSTNCall = store.getBoolean("IsFirstPSTNCall", true);
        String privateNumbersBought = store.getString("privateNumbersBought", null);
        int favoritesVersion = store.getInt("favoritesVersion", 0);
        long heartBeatTime = store.getLong("heartBeatTime", 0);
        boolean havePingedFlag = store.getBoolean("pingTestComplete", false);
    }
}
