/*
 * Keeps the ServerListCache objects keyed by client IP, looks them up by ip, country code or
 * network environment, and persists them as encrypted JSON in a file named "plist" in the app's
 * files directory. addServerListCache stores an entry and then saves on an AsyncTask.
 * readServerListCache only decodes and re-sorts the saved data; callers must pass the result to
 * addServerListCacheMap to use it. startPingIfNecessary starts a ping round for each cache that
 * still needs one.
 */
package me.syvovik.app.im.ping;

import android.util.Log;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tp.TpClientForJNI;
import me.syvovik.app.im.util.Assert;

import com.google.gson.reflect.TypeToken;

public class ServerListCacheManager {
    private static final String TAG = "PingManager";

    private String getSavedServerListFilePath() {
        return TpClientForJNI.INSTANCE.getApplicationContext().getFilesDir().getAbsolutePath() + "/plist";
    }

    private HashMap<String, ServerListCache> mServerListCacheMap = new HashMap<String, ServerListCache>();
    private HashMap<String, Integer> mConnectFailedServerMap = new HashMap<String, Integer>();

    /**
     * The exclusion strategy keeps underscore fields out of the file. The JSON is built while
     * holding the map lock, then encrypted and written after the lock is released. Any exception
     * is printed and swallowed, so callers never see a failed save.
     */
    private void saveServerListCache() {
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.setExclusionStrategies(new ServerListCache.CustomExclusionStrategy());
            Gson mapper = builder.create();
            TypeToken<HashMap<String, ServerListCache>> typeRef = new TypeToken<HashMap<String, ServerListCache>>() {
            };
            Type type = typeRef.getType();
            String json;
            synchronized (mServerListCacheMap) {
                json = mapper.toJson(mServerListCacheMap, type);
            }
            PingUtils.encryptAndSaveData(json, getSavedServerListFilePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any cache already stored under the same client IP.
     */
    public void addServerListCache(ServerListCache serverCache) {
        String key = serverCache.getCacheKey();
        synchronized (mServerListCacheMap) {
            mServerListCacheMap.put(key, serverCache);
        }
        saveServerListCacheAsync();
    }

    /**
     * Merges without triggering a save, which suits data that was just read from the file.
     */
    public void addServerListCacheMap(HashMap<String, ServerListCache> cacheMap) {
        synchronized (mServerListCacheMap) {
            mServerListCacheMap.putAll(cacheMap);
        }
    }


    /**
     * Returns whichever entry HashMap iteration yields first, or null when the map is empty.
     */
    public ServerListCache getFirstServerListCache(LocalNetEnv netEnv) {
        for (Map.Entry<String, ServerListCache> entry : mServerListCacheMap.entrySet()) {
            return entry.getValue();
        }
        return null;
    }

    public ServerListCache getServerListByIp(String ip) {
        return mServerListCacheMap.get(ip);
    }

    /**
     * ipCountryCode must be non-null because equals is called on it. If several caches match,
     * HashMap order decides which one is returned.
     */
    public ServerListCache getServerListCacheByIpCountryCode(String ipCountryCode) {
        for (Map.Entry<String, ServerListCache> entry : mServerListCacheMap.entrySet()) {
            ServerListCache cache = entry.getValue();
            String cacheIpCC = cache.getIpIsoCC();
            if (ipCountryCode.equals(cacheIpCC)) {
                TZLog.i(TAG, "getServerListCacheByIpCountryCode ipCountryCode matched " + ipCountryCode);
                return cache;
            }
        }
        return null;
    }

    /**
     * Returns null for a null netEnv. Every stored cache must hold a LocalNetEnv, because
     * isNetMatched is called on it.
     */
    public ServerListCache getServerListCacheByLocalNetEnv(LocalNetEnv netEnv) {

        if (netEnv == null) {
            return null;
        }

        for (Map.Entry<String, ServerListCache> entry : mServerListCacheMap.entrySet()) {
            ServerListCache cache = entry.getValue();
            LocalNetEnv cacheNetEnv = cache.getLocalNetEnv();
            if (cacheNetEnv.isNetMatched(netEnv)) {
                TZLog.i(TAG, "getServerListCacheByLocalNetEnv networkMatched");
                return cache;
            }
        }
        return null;
    }

    public int getServerListCacheCount() {
        return mServerListCacheMap.size();
    }

    /**
     * Returns null when the file content is null or empty. On any exception it logs, reports
     * through Assert, and returns null.
     */
    public HashMap<String, ServerListCache> readServerListCache() {
        try {
            String jsonRep = PingUtils.readAndDecryptJsonData(getSavedServerListFilePath());
            if (jsonRep == null || "".equals(jsonRep)) {
                TZLog.e(TAG, "readServerListCache jsonRep is null");
                return null;
            }
            GsonBuilder builder = new GsonBuilder();
            builder.setExclusionStrategies(new ServerListCache.CustomExclusionStrategy());
            Gson mapper = builder.create();
            TypeToken<HashMap<String, ServerListCache>> typeRef = new TypeToken<HashMap<String, ServerListCache>>() {
            };
            Type type = typeRef.getType();
            HashMap<String, ServerListCache> hashMap = (HashMap<String, ServerListCache>) mapper.fromJson(jsonRep, type);
            if (hashMap != null) {
                Set<Map.Entry<String, ServerListCache>> entrySet = hashMap.entrySet();
                for (Map.Entry<String, ServerListCache> entry : entrySet) {
                    ServerListCache serverListCache = entry.getValue();
                    // Restores the sorted order and resets the cursor of each cache after
                    // deserialisation.
                    serverListCache.processServerList();
                }
            }
            return hashMap;
        } catch (Exception e) {
            TZLog.e(TAG, " readServerListCache exception e " + Log.getStackTraceString(e));
            Assert.assertTrue("readServerListCache should not be here ", false);
            return null;
        }
    }

    public void saveServerListCacheAsync() {
        AsyncTask task = new AsyncTask<Void, Void, Void>() {

            @Override
            public Void doInBackground(Void... params) {
                saveServerListCache();
                return null;
            }
        };
        task.execute(new Void[0]);
    }

    /**
     * Skips caches that have already completed a valid round or have a round in progress.
     */
    public void startPingIfNecessary() {
        TZLog.i(TAG, "startPingIfNecessary");
        for (Map.Entry<String, ServerListCache> entry : mServerListCacheMap.entrySet()) {
            ServerListCache cache = entry.getValue();
            TZLog.i(TAG, "startPingIfNecessary ping completed" + cache.isPingCompleted() + " isPingStarted " + cache.isPingStarted());
            if (!cache.isPingCompleted() && !cache.isPingStarted()) {
                cache.startPing();
            }
        }
    }
}
