/*
 * Process-wide ping settings: the key id, server and domain versions, a preferred server cache
 * key, a new-ping switch and a local-to-server clock offset. readConfig and saveConfig move the
 * first four through the pingConfig SharedPreferences file. The switch and the offset live only in
 * memory, and the offset alone is guarded by synchronization.
 */
package me.syvovik.app.im.ping;

import android.app.Activity;
import android.content.SharedPreferences;

import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tp.TpClientForJNI;

public class PingConfig {
    /**
     * Local clock minus server clock in milliseconds; subtracting it from the local time gives an
     * estimate of server time.
     */
    private long mLocalToServerOffset;
    private String mPreferableServerCacheKey = "";
    private String mKeyId = "10002001";
    private int mServerVersion = 1;
    private int mDomainVersion = 1;
    private boolean mNewPingEnabled = true;

    private static final String PREFS_NAME = "pingConfig";
    private static final String KEY_ID = "keyId";
    private static final String PREFERABLE_SERVER_CACHE_KEY = "prefSvrCacheKey";
    public static final String SERVER_VERSION = "svVer";
    public static final String DOMAIN_VERSION = "domainVer";

    private static final String TAG = "PingManager";

    /**
     * With a local time of 10000 and a server time of 9400 the offset is 600, so a later local
     * time of 12000 maps to 11400 in PingUtils.makeCommonUrlParmas.
     */
    public void adjustLocalToServerTimeOffset(long serverTime) {
        synchronized (this) {
            mLocalToServerOffset = System.currentTimeMillis() - serverTime;
        }
    }

    public long getLocalToServerTimeOffset() {
        synchronized (this) {
            return mLocalToServerOffset;
        }
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that creation happen once.
     */
    public static final class PingConfigHolder {
        private PingConfigHolder() {}
        private static final PingConfig INSTANCE = new PingConfig();
    }

    public static PingConfig getInstance() {
        return PingConfigHolder.INSTANCE;
    }

    public String getKeyId() {
        return mKeyId;
    }

    public int getServerVersion() {
        return mServerVersion;
    }

    public int getDomainVersion() {
        return mDomainVersion;
    }

    /**
     * Ids that KeyManager.isSupportKey rejects are ignored, and the previous id stays.
     */
    public void setKeyId(String keyId) {
        if (KeyManager.isSupportKey(keyId)) {
            mKeyId = keyId;
        }
    }

    public void setServerVersion(int mServerVersion) {
        this.mServerVersion = mServerVersion;
    }

    public void setDomainVersion(int mDomainVersion) {
        this.mDomainVersion = mDomainVersion;
    }

    public void setPreferableServerCacheKey(String serverCacheKey) {
        mPreferableServerCacheKey = serverCacheKey;
    }

    public String getPreferableServerCacheKey() {
        return mPreferableServerCacheKey;
    }

    public boolean isNewPingEnabled() {
        return mNewPingEnabled;
    }

    public void setNewPingEnabled(boolean mNewPingEnabled) {
        this.mNewPingEnabled = mNewPingEnabled;
    }

    /**
     * Missing preferences fall back to the same defaults as the field initializers.
     * mNewPingEnabled is not stored, so it keeps its in-memory value.
     */
    public void readConfig() {
        SharedPreferences settings = TpClientForJNI.INSTANCE.getApplicationContext().getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        mPreferableServerCacheKey = settings.getString(PREFERABLE_SERVER_CACHE_KEY, "");
        mKeyId = settings.getString(KEY_ID, "10002001");
        mServerVersion = settings.getInt(SERVER_VERSION, 1);
        mDomainVersion = settings.getInt(DOMAIN_VERSION, 1);
        TZLog.i(TAG, "readConfig lastUsedCacheKey " + mPreferableServerCacheKey);
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * failed write is not reported here.
     */
    public void saveConfig() {
        SharedPreferences settings = TpClientForJNI.INSTANCE.getApplicationContext().getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(PREFERABLE_SERVER_CACHE_KEY, mPreferableServerCacheKey);
        editor.putString(KEY_ID, mKeyId);
        editor.putInt(SERVER_VERSION, mServerVersion);
        editor.putInt(DOMAIN_VERSION, mDomainVersion);
        editor.apply();
    }
}
