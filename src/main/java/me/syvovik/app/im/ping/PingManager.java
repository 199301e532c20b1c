/*
 * Picks a server address for the connection layer, answering through NewPingIPGetListener.onGetIP:
 * either a real ip and port, or an empty ip with port 0 whenever the code switches to juping. The
 * choice comes from per-client-IP server list caches, persisted between runs. A public ping call
 * runs chooseBestSeverToConnect. When nothing can be decided at once, it sets mNeedConnectServer,
 * queries the client IP or fetches a server list on AsyncTask threads, and finishes in
 * handleQueryClientIp or handleGetServerList on the main thread. EventBus handlers feed connect
 * results, network changes and domain reachability back into the caches and the availability
 * flags, which are shared with those callbacks.
 */
package me.syvovik.app.im.ping;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.os.AsyncTask;
import android.util.Patterns;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import me.syvovik.app.im.event.ConnectFailedEvent;
import me.syvovik.app.im.event.ConnectSuccessEvent;
import me.syvovik.app.im.event.DisconnectedEvent;
import me.syvovik.app.im.event.NetworkReachableEvent;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.pay.Coder;
import me.syvovik.app.im.tracker.DTTracker;
import me.syvovik.app.im.util.Assert;
import me.syvovik.app.im.util.CarrierInfoEntity;
import me.syvovik.app.im.util.DTTimer;
import me.syvovik.app.im.util.DtUtilForConnect;
import me.syvovik.app.im.util.TZSystemContextForConnect;
import me.syvovik.im.core.connect.MMKVForConnectModule;
import me.syvovik.im.core.connect.NetworkMonitor;
import me.syvovik.im.core.connect.NetworkStatus;

import org.json.JSONObject;

import ads.AdEventListener;

import android.util.Log;

/**
 * Used as a process-wide singleton through getInstance. The fields are mostly read and written
 * from AsyncTask onPostExecute and MAIN-mode EventBus handlers, which all run on the main thread.
 * The two POSTING handlers run on whatever thread posts their event.
 */
public class PingManager {
    private static final String TAG = "PingManager";
    /**
     * Holds the API host names for the server-list and IP-query requests, and tracks which domain
     * is current, so that domain reachability can be reported against it.
     */
    private NavListManager mNavListManager;
    private ServerListCacheManager mServerListManager;
    /**
     * The cache whose server was last handed to the listener. Connect success and failure events
     * are matched against its entries, so it stays null until a choice has been made.
     */
    private ServerListCache mCurrentServerListCache;
    private NewPingIPGetListener newPingIPGetListener;
    /**
     * Combined with the persisted MMKV flag in enabledNewPing. It is set false on every fallback
     * path and true again only after a good server list arrives or juping keeps failing.
     */
    private boolean mIsAvailable = true;
    private ReportManager mReportManager;
    /**
     * Single-flight guard for requestServerListAsync. It is set before the task starts and cleared
     * at the very end of onPostExecute.
     */
    private boolean mIsRequestServerList = false;
    /**
     * Public client IP as last reported by any server response. It is the key for looking up a
     * ServerListCache, and stays null until the first answer.
     */
    private String mCurrentIp;
    private String mCurrentIsoCC;
    /**
     * System.nanoTime of the outstanding IP query started by getExternalIp, with 0 meaning none.
     * Responses carry it back, so only the latest request drives the connect decision.
     */
    private long mCurrentRequestIpCookie;
    /**
     * System.nanoTime of the last updateClientIp request, used to throttle that call to one per
     * minute.
     */
    private long mUpdateClientIpCookie;
    /**
     * System.nanoTime of the first connect failure seen while new ping is disabled, with 0 meaning
     * the clock has not started. Reset on any connect success in that mode.
     */
    private long mJupingFirstConnectFailedTime;
    /**
     * Fallback timer started whenever a ping has to wait for a network answer. It is replaced by
     * each startRequestTimer call and nulled by stopRequestTimer.
     */
    private DTTimer mRequestTimer;
    /**
     * Network environment recorded when the manager starts, or at the first reachable event if it
     * was null then. It is only assigned while null, so later reachable events compare against
     * that first value.
     */
    private LocalNetEnv mCurrentLocalNetEnv;
    /**
     * Set once the persisted config, nav list and caches are installed. ping calls before then are
     * deferred rather than run against empty caches.
     */
    private boolean mLoadDataFinished = false;
    private boolean mNeedPingAfterLoadDataFinished = false;
    /**
     * True while a ping call is waiting for an asynchronous result. Every path that answers the
     * listener clears it first, so the listener is answered at most once per wait.
     * chooseBestSeverToConnect refuses to start another round while it is set.
     */
    private boolean mNeedConnectServer = false;

    /**
     * When the persisted new-ping flag is off, none of the managers are created and nothing is
     * registered with EventBus. Only the availability flag is cleared in that case.
     */
    public PingManager() {
        if (MMKVForConnectModule.INSTANCE.getEnableNewPing()) {
            mServerListManager = new ServerListCacheManager();
            mNavListManager = new NavListManager();
            mReportManager = new ReportManager(mNavListManager);
            // Captured before the caches load, so the first network-reachable event has an
            // environment to compare against.
            mCurrentLocalNetEnv = getCurLocalNetEnv();
            loadDataAsync();
            // Registration comes last, after the managers exist, because every subscriber method
            // dereferences them.
            EventBus.getDefault().register(this);
        } else {
            TZLog.i(TAG, "PingManager new ping is disabled");
            setIsAvailable(false);
        }
    }

    /**
     * Holder-class idiom: PingManagerHolder, and with it the constructor, is initialised on the
     * first call, and the JVM's class initialisation makes that happen once.
     */
    public static PingManager getInstance() {
        return PingManagerHolder.INSTANCE;
    }

    /**
     * Disk reads run in doInBackground, while installing the results into the managers happens in
     * onPostExecute on the main thread. Only after that does handleLoadDataFinished replay any
     * ping that arrived early.
     */
    private void loadDataAsync() {
        // The two public fields carry the results from the background thread to onPostExecute.
        // AsyncTask orders the two calls, so no extra synchronisation is used.
        new AsyncTask<Void, Void, Void>() {
            public ArrayList<NavItem> navList ;
            public HashMap<String, ServerListCache> serverListCacheMap ;
            @Override
            public Void doInBackground(Void... params) {
                PingConfig.getInstance().readConfig();
                navList = mNavListManager.readNavList();
                serverListCacheMap = mServerListManager.readServerListCache();
                return null;
            }

            @Override
            public void onPostExecute(Void v) {
                TZLog.i(TAG, "readServerListCacheAsync finished");
                if(navList != null) {
                    mNavListManager.resetNavList(navList);
                } else {
                    TZLog.e(TAG, "Load data finished navList is null");
                }
                if(serverListCacheMap != null) {
                    mServerListManager.addServerListCacheMap(serverListCacheMap) ;
                    // Pinging the loaded servers needs a live network; without one,
                    // handleNetworkReachableEvent calls startPingIfNecessary later.
                    if (NetworkMonitor.Companion.getINSTANCE().hasNetwork()) {
                        mServerListManager.startPingIfNecessary();
                    }
                } else {
                    TZLog.e(TAG, "Load data finished serverList cacheMap is null");
                }
                // Must be set before handleLoadDataFinished, because the deferred ping it triggers
                // would otherwise be deferred again and lost.
                mLoadDataFinished = true;
                handleLoadDataFinished();

            }
        }.execute();

    }

    /**
     * timeoutInMs is only logged. The listener is stored on every call, even when the flag is off,
     * and later asynchronous answers always go to the most recently passed listener.
     */
    public void ping(long timeoutInMs, NewPingIPGetListener listener) {
        this.newPingIPGetListener = listener;
        TZLog.i(TAG ,"start ping timeoutMs = " + timeoutInMs+ " data loaded = " + mLoadDataFinished +
                " newPingEnabled " + MMKVForConnectModule.INSTANCE.getEnableNewPing());
        if (!MMKVForConnectModule.INSTANCE.getEnableNewPing() ) {
            return;
        }
        // A ping before the data has loaded only sets a flag. handleLoadDataFinished calls ping
        // again with the stored listener once the caches are installed.
        if(!mLoadDataFinished) {
            mNeedPingAfterLoadDataFinished = true ;
            return ;
        }
        TZLog.i(TAG, "PingManager is available");
        chooseBestSeverToConnect();

    }

    /**
     * Tries in order: the cache for the known client IP, a cache from the same country, then the
     * preferable cache saved in PingConfig. With no client IP known, it asks for the IP instead.
     * If no server is found, it either falls back at once or waits, guarded by a 10 s timer.
     */
    private void chooseBestSeverToConnect() {
        TZLog.i(TAG, "chooseBestSeverToConnect currentIp = " + mCurrentIp + " isRequest ip or server list " + mNeedConnectServer);
        // A previous round is still waiting for an IP or server-list answer, and that answer will
        // call ping again itself, so starting a second round here is skipped.
        if(mNeedConnectServer) {
            TZLog.e(TAG, "chooseBestSeverToConnect is request ip and server list ignore it");
            return ;
        }
        ServerEntity connectingServer = null;
        if(mCurrentIp != null) {
            ServerListCache serverListCache = mServerListManager.getServerListByIp(mCurrentIp);
            if(serverListCache != null) {
                TZLog.i(TAG, "chooseBestSeverToConnect find the server list cache of ip " + mCurrentIp);
                connectingServer = serverListCache.getAvailableServer();
                if(connectingServer != null) {
                    mCurrentServerListCache = serverListCache;
                    // The IP whose cache produced a usable server is persisted as the preferable
                    // key. handleQueryClientIp uses it when the client IP cannot be learned.
                    PingConfig.getInstance().setPreferableServerCacheKey(mCurrentIp) ;
                    PingConfig.getInstance().saveConfig();
                } else {
                    TZLog.e(TAG, "chooseBestSeverToConnect connectingServer is null use juping");
                }
                // With this flag set, the next ConnectFailedEvent for this cache moves on to the
                // next server instead of only setting the flag.
                serverListCache.setNeedSwitchToServer(true);
                if(serverListCache.needUpdateServerList()) {
                    TZLog.i(TAG, "chooseBestSeverToConnect need update server list of ip " + mCurrentIp);
                    // The cached server is still handed out below. The refresh only replaces the
                    // cache in the background, and handleGetServerList re-points
                    // mCurrentServerListCache when it finishes.
                    requestServerListAsync(null);
                }
            } else {
                TZLog.i(TAG, "chooseBestSeverToConnect serverListCache is null of ip " + mCurrentIp + " current isoCC " + mCurrentIsoCC);
                // Country fallback: a cache fetched from another IP of the same country is tried.
                // mCurrentServerListCache is not changed on this path.
                if (mCurrentIsoCC != null) {
                    ServerListCache countryServerCache = mServerListManager.getServerListCacheByIpCountryCode(mCurrentIsoCC);
                    if (countryServerCache != null) {
                        connectingServer = countryServerCache.getAvailableServer();
                        if (connectingServer != null) {
                            TZLog.i(TAG, "find the same cc server list cache ip " + connectingServer.ip);
                        }
                    }
                }
                // An empty preferable key means none was ever saved, so this lookup only runs when
                // a previous session recorded one.
                if(connectingServer == null && !"".equals(PingConfig.getInstance().getPreferableServerCacheKey())) {
                    TZLog.i(TAG, "chooseBestSeverToConnect has preferable server list cache " + PingConfig.getInstance().getPreferableServerCacheKey());
                    ServerListCache preferServerCache = mServerListManager.getServerListByIp(PingConfig.getInstance().getPreferableServerCacheKey()) ;
                    if(preferServerCache != null) {
                        connectingServer = preferServerCache.getAvailableServer() ;
                        mCurrentServerListCache = preferServerCache ;
                    } else {
                        TZLog.i(TAG, "preferServerCache serverCahce of ip is null " + PingConfig.getInstance().getPreferableServerCacheKey());
                    }

                }
                // This IP has no cache of its own, so a list is requested for it even when a
                // country or preferable server was found above.
                requestServerListAsync(null);

            }
        } else {
            //request ip address
            TZLog.i(TAG, "chooseBestSeverToConnect getExternal Ip " + mServerListManager.getServerListCacheCount());
            // The IP query callback stops the request timer started below. The decision itself
            // continues in handleQueryClientIp.
            getExternalIp(new QueryIpCallback(){
                @Override
                public void onQueryIp() {
                    stopRequestTimer();
                }
            });
        }

        if(connectingServer != null) {
            TZLog.i(TAG, "chooseBestSeverToConnect find the connecting server ip = " +
                    connectingServer.ip + " port = " + connectingServer.port +
                    " connectStatus " +
                    NetworkMonitor.Companion.getINSTANCE().getNetworkStatus());
            if(newPingIPGetListener != null) {
                // Ports are stored as strings, so Integer.parseInt converts them here. A
                // non-numeric port would throw NumberFormatException on the caller's thread.
                newPingIPGetListener.onGetIP(connectingServer.ip, Integer.parseInt(connectingServer.port));
            }
            mNeedConnectServer = false;
        } else {
            TZLog.i(TAG, "chooseBestSeverToConnect can't find the connection server");
            // With no cache at all, as on a first run, waiting for a list would only end in the
            // timer's fallback, so juping is chosen immediately and the listener gets an empty ip
            // and port 0.
            if(mServerListManager.getServerListCacheCount() == 0) {
                mNeedConnectServer = false;
                TZLog.i(TAG, "chooseBestSeverToConnect first time connect use juping ");
                setIsAvailable(false);
                if(newPingIPGetListener != null) {
                    newPingIPGetListener.onGetIP("", 0);
                }
            } else {
                // Some cache exists, so an answer may still arrive. The flag marks the wait, and
                // the timer forces the fallback if nothing clears the flag within 10 seconds.
                mNeedConnectServer = true;
                startRequestTimer("queryIp");
            }
        }

    }

    /**
     * The callback, if given, runs first in onPostExecute, whether or not the request succeeded.
     * The shown callers pass one that stops the request timer.
     */
    private void requestServerListAsync(RequestServerListCallback requestServerListCallback) {
        // A second call while a request is in flight returns at once, and its callback is never
        // invoked.
        if(mIsRequestServerList) {
            TZLog.i(TAG, "requestServerListAsync is request");
            return ;
        }
        mIsRequestServerList = true ;
        new AsyncTask<Void, Void, ServerListCache>() {
            @Override
            public ServerListCache doInBackground(Void... params) {
                final ServerListCache serverListCache = requestServerList();

                return serverListCache;
            }

            @Override
            public void onPostExecute(ServerListCache serverListCache) {
                TZLog.i(TAG, "requestServerListAsync onPostExecute");
                if(requestServerListCallback != null) {
                    requestServerListCallback.onRequestServerList();
                }
                if(serverListCache != null) {
                    // The lookup uses the client IP reported in the response, which may differ
                    // from mCurrentIp. A version difference is what counts as an update.
                    ServerListCache exitServerListCache = mServerListManager.getServerListByIp(serverListCache.getClientIp());
                    if(exitServerListCache != null) {
                        TZLog.i(TAG, "exist version code = " + exitServerListCache.getVersion() + " new serverListVersionCode " + serverListCache.getVersion());
                        if(exitServerListCache.getVersion() != serverListCache.getVersion()) {
                            DTTracker.getInstance().sendEventV2("new_ping", "update_server_list_success", mCurrentIp + ":" + mCurrentIsoCC, 0);
                        }
                    } else {
                        TZLog.i(TAG, " exitServerListCache is null");
                    }
                    // The list is replaced only when it is new or its version differs. An
                    // unchanged version keeps the existing cache, its ping results and its failure
                    // state.
                    if(exitServerListCache == null || exitServerListCache.getVersion() != serverListCache.getVersion()) {
                        TZLog.i(TAG, "requestServerListAsync update the server list");
                        mServerListManager.addServerListCache(serverListCache);
                        // A list with no available server, such as the empty one built for error
                        // 1500, is marked ping-completed so no ping round is started for it.
                        if (serverListCache.getAvailableServer() != null) {
                            serverListCache.setPingCompleted(false) ;
                            serverListCache.startPing();
                        } else {
                            TZLog.i(TAG, "requestServerListAsync has no server");
                            serverListCache.setPingCompleted(true);
                        }
                    } else {
                        TZLog.i(TAG, "requestServerListAsync server version is equal to local versoin");
                    }
                    Assert.assertNotNull(" client ip should not be null ", serverListCache.getClientIp());
                    // The response is taken as the source of the current IP and country. This must
                    // happen before handleGetServerList, which looks the cache up by mCurrentIp.
                    mCurrentIp = serverListCache.getClientIp();
                    mCurrentIsoCC = serverListCache.getIpIsoCC();
                    TZLog.i(TAG, "set current ip =" + mCurrentIp + " isocc " + mCurrentIsoCC);
                } else {
                    TZLog.e(TAG, "requestServerListAsync serverListCache is null");
                }
                // Runs after both success and failure, so a waiting ping is always resumed, either
                // with the new cache or with a failure outcome.
                handleGetServerList();

                // Cleared only after handleGetServerList, so any requestServerListAsync call made
                // during it, for example through its ping, returns early.
                mIsRequestServerList = false;
            }
        }.execute();
    }

    private void checkAndGetServerList() {
        TZLog.i(TAG, "checkAndGetServerList");
        LocalNetEnv curLocalNetEnv = getCurLocalNetEnv();
        ServerListCache serverListCacheByLocalNetEnv = mServerListManager.getServerListCacheByLocalNetEnv(curLocalNetEnv);
        if (serverListCacheByLocalNetEnv == null) {
            TZLog.i(TAG, "checkAndGetServerList user in new network");
            requestServerListAsync(null);
        }
    }

    /**
     * Blocking network call, meant for an AsyncTask worker. It returns a new cache on success, an
     * empty cache for error 1500, and null for any other error, parse failure or exception.
     */
    private ServerListCache requestServerList() {
        TZLog.d(TAG, "begin requestServerList");
        DTTracker.getInstance().sendEventV2("new_ping", "request_serverlist", null, 0);
        GetServerListResponse serverListResponse = null;
        try {
            LocalNetEnv curLocalNetEnv = getCurLocalNetEnv();
            HashMap<String, String> urlParams = PingUtils.makeCommonUrlParmas(1);
            // The signature string is built from the common params plus the base64 info and the
            // first 32 characters of the current key. Only its hash travels, as "ck", while the
            // key itself is never added to urlParams.
            StringBuffer sb = PingUtils.makeCommonUrlSB(urlParams);
            String info = PingUtils.getClientInfo();
            String infoStr = Coder.encryptBASE64(info.getBytes("UTF-8"));
            sb.append("&");
            sb.append("info=");
            sb.append(infoStr);
            sb.append("&");
            // substring(0, 32) throws StringIndexOutOfBoundsException if the key is shorter than
            // 32 characters. Here that is caught below and reported as a domain failure.
            sb.append(KeyManager.getCurrentKey().substring(0, 32));
            String originalUrl = sb.toString();
            // The form carries info in plain form, while the hashed string used the base64 form.
            // The two sides must build the signature the same way.
            urlParams.put("info", info);
            final String hash = DtUtilForConnect.hashKey(originalUrl);
            TZLog.i(TAG, "requestServerList SHA-1 hash = " + hash);
            TZLog.i(TAG, "requestServerList signature = " + hash);
            urlParams.put("ck", hash);
            String host = mNavListManager.getApiName();
            String requestUrl = host;
            TZLog.i(TAG, "requestServerList requestUrl = " + requestUrl);
            PostFormBuilder postRequest = new PostFormBuilder();
            postRequest.url(requestUrl);
            postRequest.params(urlParams);
            final String jsonResponse = postRequest.build().execute().body().string();
            TZLog.i(TAG, "requestServerList response = " + jsonResponse);
            if (jsonResponse != null) {
                GsonBuilder jsonSerializable = new GsonBuilder();
                serverListResponse = (GetServerListResponse) jsonSerializable.create().fromJson(jsonResponse, new TypeToken<GetServerListResponse>() {
                }.getType());
                // Any non-null body, even one Gson turns into null, reports the current domain as
                // reachable. Empty and exception paths post result 1 instead.
                EventBus.getDefault().post(new DomainAccessEvent(0));
                if (serverListResponse != null) {
                    // Each response's serverTime corrects PingConfig's local-to-server clock
                    // offset before the result is examined.
                    PingConfig.getInstance().adjustLocalToServerTimeOffset(serverListResponse.serverTime);
                    if ("1".equals(serverListResponse.Result)) {
                        DTTracker.getInstance().sendEventV2("new_ping", "request_serverlist_success", mCurrentIp, 0);
                        ServerListCache serverListCache = new ServerListCache();
                        serverListCache.setClientIp(serverListResponse.clientIp) ;
                        serverListCache.setLocalNetEnv(curLocalNetEnv);
                        serverListCache.setServerTime(serverListResponse.serverTime);
                        serverListCache.setIpIsoCC(serverListResponse.ipCountryCode) ;
                        serverListCache.setServerList(serverListResponse.enabledList);
                        serverListCache.setVersion(serverListResponse.serverVersion) ;
                        // Sorting happens before the cache is returned, so getAvailableServer
                        // works on the sorted order when the caller starts pinging.
                        serverListCache.sortServerListByPw() ;
                        int count = 0;
                        if (serverListResponse.enabledList != null) {
                            count = serverListResponse.enabledList.size();
                            for (int i = 0; i < count; i++) {
                                ServerEntity serverEntity = serverListResponse.enabledList.get(i);
                                TZLog.i(TAG, "requestServerList serverAddr = " + serverEntity.ip +
                                        " port = " + serverEntity.port);
                            }
                        } else {
                            TZLog.i(TAG, "requestServerList count is 0");
                        }

                        TZLog.i(TAG, "requestServerList clientIp = " + serverListCache.getClientIp()
                                + " ipCountryCode = " + serverListCache.getIpIsoCC() +
                                " currentIp = " + mCurrentIp + " domainVersion " + serverListResponse.domainVersion +
                                " serverListVersion " + serverListResponse.serverVersion);
                        // The versions are stored only when both are positive. A response with a
                        // zero or missing version leaves the previous pair untouched.
                        if(serverListResponse.domainVersion > 0 && serverListResponse.serverVersion > 0) {
                            PingConfig.getInstance().setDomainVersion(serverListResponse.domainVersion);
                            PingConfig.getInstance().setServerVersion(serverListResponse.serverVersion);
                        }
                        PingConfig.getInstance().setKeyId(serverListResponse.keyId);
                        PingConfig.getInstance().saveConfig();

                        return serverListCache;



                    } else {
                        // Error 1500 still produces a cache, with no servers, keyed by the current
                        // IP. Later lookups for that IP then find an entry with no available
                        // server, which makes hasValidServerOfCurrentIp return false.
                        if("1500".equals(serverListResponse.errorCode)) {
                            TZLog.i(TAG, "no server available of current ip currentIp = " + mCurrentIp + " curretnIso " + mCurrentIsoCC);
                            DTTracker.getInstance().sendEventV2("new_ping", "request_serverlist_failed",  "" + serverListResponse.errorCode, 0);
                            ServerListCache serverListCache = new ServerListCache() ;
                            serverListCache.setClientIp(mCurrentIp);
                            serverListCache.setLocalNetEnv(curLocalNetEnv);
                            serverListCache.setServerTime(serverListResponse.serverTime);
                            serverListCache.setIpIsoCC(mCurrentIsoCC);
                            serverListCache.setServerList(new ArrayList<ServerEntity>()) ;
                            serverListCache.setVersion(serverListResponse.serverVersion) ;
                            return serverListCache ;
                        } else {
                            DTTracker.getInstance().sendEventV2("new_ping", "request_serverlist_failed",  "" + serverListResponse.errorCode, 0);
                        }
                        TZLog.e(TAG, "requestServerList failed erroCode = "
                                + serverListResponse.errorCode + " failedMsg = " + serverListResponse.returnMsg);
                    }
                } else {
                    DTTracker.getInstance().sendEventV2("new_ping", "request_serverlist_failed", "json failed", 0);
                    TZLog.e(TAG, "requestServerList parse response json failed");
                }

            } else {
                DTTracker.getInstance().sendEventV2("new_ping", "request_serverlist_failed", "json empty", 0);
                EventBus.getDefault().post(new DomainAccessEvent(1));
                TZLog.e(TAG, "requestServerList jsonResponse is null ");
            }

        } catch (Exception e) {
            DTTracker.getInstance().sendEventV2("new_ping", "request_serverlist_failed", "request exception", 0);
            EventBus.getDefault().post(new DomainAccessEvent(1));
            TZLog.e(TAG, "requestServerList exception e = " + Log.getStackTraceString(e));
        }
        TZLog.d(TAG, "end requestServerList");
        return null;
    }

    /**
     * Returns null when there is no network, so callers must allow a null environment. Wi-Fi gives
     * dataConnectionType 1 with the value from getWifiBssid. Mobile gives type 2 with the operator
     * built as mcc followed by mnc, for example mcc 310 and mnc 260 give "310260".
     */
    private LocalNetEnv getCurLocalNetEnv() {
        if (!NetworkMonitor.Companion.getINSTANCE().hasNetwork()) {
            return null;
        }
        LocalNetEnv localNetEnv = new LocalNetEnv();
        NetworkStatus networkStatus = NetworkMonitor.Companion.getINSTANCE().getNetworkStatus();
        localNetEnv.curIsoCountryCode = TZSystemContextForConnect.getISOCode();
        localNetEnv.timeZone = TZSystemContextForConnect.getTimeZone();
        if (networkStatus == NetworkStatus.ReachableViaWifi) {
            localNetEnv.dataConnectionType = 1;
            localNetEnv.wifiSSID = TZSystemContextForConnect.getWifiBssid();
        } else if (networkStatus == NetworkStatus.ReachableViaWWAN) {
            localNetEnv.dataConnectionType = 2;
            localNetEnv.networkType = NetworkMonitor.Companion.getINSTANCE().getNetworkType();
            CarrierInfoEntity carrierInfo = TZSystemContextForConnect.getCarrierInfo();
            localNetEnv.networkOperator = "" + carrierInfo.mcc + carrierInfo.mnc;
            // A null carrier name becomes an empty string, so the stored environment never holds
            // null there.
            localNetEnv.carrierName = carrierInfo.carrierName != null ? carrierInfo.carrierName : "";
        } else {
            Assert.assertTrue("getCurLocalNetEnv should not be here", false);
        }
        TZLog.i(TAG, "getCurLocalNetEnv env = " + localNetEnv.toString());
        return localNetEnv;
    }

    /**
     * Central handler for IP-query results, whether failed, disabled by the server, or successful.
     * Each branch that has to answer a waiting ping clears mNeedConnectServer before calling the
     * listener.
     */
    private void handleQueryClientIp(QueryIpResponse response) {
        // Without an IP, the only usable hint is the preferable cache key saved by an earlier
        // session.
        if(response == null || response.clientIp == null || "".equals(response.clientIp)) {
            TZLog.e(TAG, "handleQueryClientIp query ip response is null preferableCachedKey "
            + PingConfig.getInstance().getPreferableServerCacheKey());
            if(!"".equals(PingConfig.getInstance().getPreferableServerCacheKey())) {
                ServerListCache serverListCache = mServerListManager.getServerListByIp(PingConfig.getInstance().getPreferableServerCacheKey()) ;
                if(serverListCache != null) {
                    TZLog.i(TAG, " handleQueryClientIp find the last used ip = " + serverListCache.needUpdateServerList()
                    + " ipIsoCC " + serverListCache.getIpIsoCC()) ;
                    ServerEntity connectingServer = serverListCache.getAvailableServer();
                    if(connectingServer != null) {
                        TZLog.i(TAG, "handleQueryClientIp find the last used server " + connectingServer.ip + " port "
                                + connectingServer.port + " needConnectServer " + mNeedConnectServer);
                        // The cached server is handed out only if a ping is actually waiting.
                        // Otherwise the response only confirms the state.
                        if(mNeedConnectServer ) {
                            mNeedConnectServer = false;
                            if (newPingIPGetListener != null) {
                                newPingIPGetListener.onGetIP(connectingServer.ip, Integer.parseInt(connectingServer.port));
                            }
                            mCurrentServerListCache = serverListCache ;

                        }
                    } else {
                        setIsAvailable(false);
                        if(mNeedConnectServer) {
                            mNeedConnectServer = false;
                            DTTracker.getInstance().sendEventV2("new_ping", "switch_juping", "1", 0);
                            if (newPingIPGetListener != null) {
                                newPingIPGetListener.onGetIP("", 0);
                            }
                        }
                    }
                } else {
                    // Reached when a preferable key was saved but its cache is no longer present.
                    Assert.assertTrue("handleQueryClientIp should not be here", false);
                }
            } else {
                TZLog.e(TAG, "handleQueryClientIp query ip address failed swith to juping");
                setIsAvailable(false);
                if(mNeedConnectServer) {
                    mNeedConnectServer = false;
                    DTTracker.getInstance().sendEventV2("new_ping", "switch_juping", "2", 0);
                    if (newPingIPGetListener != null) {
                        newPingIPGetListener.onGetIP("", 0);
                    }
                }
            }
            return;
        } else if("0".equals(response.Result) && "2000".equals(response.errorCode)) {
            TZLog.i(TAG, "handleQueryClientIp new ping is disabled need connect server " + mNeedConnectServer);
            PingConfig.getInstance().setNewPingEnabled(false);
            setIsAvailable(false);
            if(mNeedConnectServer) {
                mNeedConnectServer = false;
                DTTracker.getInstance().sendEventV2("new_ping", "switch_juping", "2", 0);
                if (newPingIPGetListener != null) {
                    newPingIPGetListener.onGetIP("", 0);
                }
            }
            EventBus.getDefault().unregister(PingManager.getInstance());
            return ;
        }
        TZLog.i(TAG, "handleQueryClientIp clientIp = " + response.clientIp + "ipCC = " + response.ipCountryCode
         + " currentRequestCookie " + mCurrentRequestIpCookie + " cookie " + response.cookie);
        mCurrentIp = response.clientIp;
        // A response without a country code keeps the previous mCurrentIsoCC, so the country check
        // below may use an older value.
        if(response.ipCountryCode != null) {
            mCurrentIsoCC = response.ipCountryCode;
        }
        // Country check runs before the cookie check, so even a stale response can end a waiting
        // ping with the fallback when the country is not allowed.
        if(mCurrentIsoCC != null && !AdEventListener.isAllowedCountry(mCurrentIsoCC)) {
            TZLog.i(TAG, "handleQueryClientIp ip country code is not AE us juping currentIsoCC = " + mCurrentIsoCC);
            if(mNeedConnectServer) {
                mNeedConnectServer = false;
                if (newPingIPGetListener != null) {
                    newPingIPGetListener.onGetIP("", 0);
                }
            }
            return ;
        }

        // Only the response to the latest getExternalIp request goes further. Resetting the cookie
        // to 0 then lets getExternalIp send a new query at once.
        if(response.cookie != mCurrentRequestIpCookie) {
            return ;
        }
        mCurrentRequestIpCookie = 0;
        ServerListCache serverListCache = mServerListManager.getServerListByIp(mCurrentIp);
        if(serverListCache != null) {
            TZLog.i(TAG, "handleQueryClientIp find the server list cache of ip " + mCurrentIp + " needConnectServer = " + mNeedConnectServer);

            if (mNeedConnectServer) {
                mNeedConnectServer = false;
                // The flag is cleared first because chooseBestSeverToConnect returns early while
                // it is set. With mCurrentIp now known, this second round finds the cache by IP.
                ping(10 * 1000, newPingIPGetListener);
            }
            ServerEntity curServer = serverListCache.getAvailableServer();
            if(curServer != null) {
                LocalNetEnv newNetEnv = getCurLocalNetEnv();
                LocalNetEnv oldNetEnv = serverListCache.getLocalNetEnv();
                Assert.assertNotNull("saveNetEnv shoudl not be null", oldNetEnv);
                // When the current network differs from the one the cache was pinged on, the cache
                // takes the new environment and its servers are pinged again.
                if(oldNetEnv != null && newNetEnv != null && !newNetEnv.isNetMatched(oldNetEnv)) {
                    TZLog.e(TAG, "handleQueryClientIp current env is not equal to stored net env start ping agagin");
                    serverListCache.setLocalNetEnv(newNetEnv);
                    serverListCache.setPingCompleted(false);
                    serverListCache.startPing();
                }
                if(serverListCache.needUpdateServerList()) {
                    TZLog.i(TAG, "handleQueryClientIp need update server list");
                    requestServerListAsync(null) ;
                }
            }
        } else {
            TZLog.i(TAG, "handleQueryClientIp can't find the cached server list of ip " + mCurrentIp + " request the server list ipcc " + response.ipCountryCode + " needConnectServer " + mNeedConnectServer);
            if(response.ipCountryCode != null && !"".equals(response.ipCountryCode)) {
                // A same-country cache may answer a waiting ping right away. A country cache with
                // no available server means no server exists for that country, so juping is used
                // instead of waiting for a list.
                ServerListCache connectedServerListCache = connectTheSameCountryCodeServer(response.ipCountryCode);
                if(connectedServerListCache != null && connectedServerListCache.getAvailableServer() == null) {
                    TZLog.i(TAG, " The country " + response.ipCountryCode + " has not available server list use juping");
                    if(mNeedConnectServer) {
                        mNeedConnectServer = false;
                        if (newPingIPGetListener != null) {
                            newPingIPGetListener.onGetIP("", 0);
                        }
                    }

                    return ;
                }
            }
            // The timer is only needed when a ping is waiting. The callback below stops it as soon
            // as the server-list request completes.
            if(mNeedConnectServer) {
                TZLog.i(TAG, "handleQueryClientIp no cached server list start timer to monitor request servreList");
                startRequestTimer("requestServerList");
            }
            requestServerListAsync(new RequestServerListCallback() {
                @Override
                public void onRequestServerList() {
                    TZLog.i(TAG, "onRequestServerList stop timer");
                    stopRequestTimer();
                }
            }) ;
        }
    }

    /**
     * Blocking IP query, called only from AsyncTask workers. It returns null on a parse or
     * handling exception, and also returns null when there is no body. Otherwise it returns the
     * parsed response with the request cookie attached.
     */
    private QueryIpResponse queryClientIp(long cookie) {
        HashMap<String, String> commonParams = PingUtils.makeCommonUrlParmas(4);
        StringBuffer sb = PingUtils.makeCommonUrlSB(commonParams);
        sb.append("&");
        // Same signing scheme as requestServerList, with param type 4 and no info field. Unlike
        // the network call below, this line is outside the try.
        sb.append(KeyManager.getCurrentKey().substring(0, 32));
        String hashKey = DtUtilForConnect.hashKey(sb.toString());
        commonParams.put("ck", hashKey);
        String host = mNavListManager.getQueryApiName();
        String getUrl = host;
        QueryIpResponse queryIpResponse = null;
        TZLog.i(TAG, "queryClientIp request url = " + getUrl);
        String jsonResponse = null;
        try {
            PostFormBuilder postRequest = new PostFormBuilder();
            postRequest.url(getUrl);
            postRequest.params(commonParams);
            jsonResponse = postRequest.build().execute().body().string();
        } catch (Exception ignored) {

        }
        TZLog.i(TAG, "queryClientIp jsonResponse = " + jsonResponse);
        if (jsonResponse != null) {
            try {
                com.google.gson.Gson jsonSerializable = new com.google.gson.Gson();
                queryIpResponse = (QueryIpResponse) jsonSerializable.fromJson(jsonResponse, new TypeToken<QueryIpResponse>() {
                }.getType());
                EventBus.getDefault().post(new DomainAccessEvent(0));
                // A parse that yields null throws here and is turned into a null return by the
                // catch below.
                PingConfig.getInstance().adjustLocalToServerTimeOffset(queryIpResponse.serverTime);
                // The cookie lets handleQueryClientIp tell whether this answer belongs to the
                // latest request.
                queryIpResponse.cookie = cookie ;
                if("1".equals(queryIpResponse.Result)) {
                    PingConfig.getInstance().setKeyId(queryIpResponse.keyId);
                    if (queryIpResponse.serverVersion > 0 && queryIpResponse.domainVersion > 0) {
                        PingConfig.getInstance().setDomainVersion(queryIpResponse.domainVersion);
                        PingConfig.getInstance().setServerVersion(queryIpResponse.serverVersion);
                    }
                    PingConfig.getInstance().saveConfig();
                }

            } catch (Exception e) {
                TZLog.e(TAG, "queryClientIp parse json exception " + Log.getStackTraceString(e));
                return null;
            }
        } else {
            EventBus.getDefault().post(new DomainAccessEvent(1));
            TZLog.e(TAG, "queryClientIp jsonResponse is null");
        }

        return queryIpResponse ;
    }

    /**
     * Alternative IP lookup through a public JSON service. It builds a successful QueryIpResponse
     * carrying the given cookie and passes it to handleQueryClientIp. Network errors, missing
     * fields and values that do not match Patterns.IP_ADDRESS lead to no call at all.
     */
    private void queryClientIp2Async(long cookie) {
        TZLog.i(TAG, "queryClientIp2Async cookie " + cookie);
        String getUrl = "http://ipinfo.io/json";
        GetBuilder getRequest = new GetBuilder() ;
        getRequest.url(getUrl);
        getRequest.build().execute(new StringCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception exception, int index) {
                TZLog.i(TAG, "queryClientIp2Async failed ");

            }

            @Override
            public void onResponse(String response, int index) {
                TZLog.i(TAG, "queryClientIp2Async response " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String ip = jsonObject.getString("ip");
                    String countryCode = jsonObject.getString("country") ;
                    if(Patterns.IP_ADDRESS.matcher(ip).matches()) {
                        QueryIpResponse queryIpResponse = new QueryIpResponse() ;
                        queryIpResponse.clientIp = ip ;
                        queryIpResponse.ipCountryCode = countryCode ;
                        queryIpResponse.cookie = cookie ;
                        queryIpResponse.Result = "1";
                        handleQueryClientIp(queryIpResponse);
                    } else {
                        TZLog.e(TAG, "queryClientIp2Async " + response + " is not a ip address") ;
                    }

                } catch(Exception e) {
                }
            }
        });

    }

    /**
     * Refreshes mCurrentIp and mCurrentIsoCC without going through handleQueryClientIp, so it
     * never answers a waiting ping or triggers a server-list request.
     */
    private void updateClientIp() {
        if(!NetworkMonitor.Companion.getINSTANCE().hasNetwork()) {
            TZLog.e(TAG, "updateClientIp has not network");
            return ;
        }
        long curCookie = System.nanoTime();
        // Throttle of one minute in nanoseconds: 60 * 1000 * 1000000 is 60,000,000,000 ns. A call
        // 45 s after the last one gives 45,000,000,000, which is below the limit, so it returns.
        if(curCookie - mUpdateClientIpCookie < 60 * 1000 * 1000000l) {
            TZLog.d(TAG, "updateClientIp update interval < 1 minutes dont update it");
            return ;
        }
        mUpdateClientIpCookie = curCookie ;
        new AsyncTask<Long, Void, QueryIpResponse>() {
            @Override
            public QueryIpResponse doInBackground(Long... params) {
                QueryIpResponse response = queryClientIp(params[0]) ;
                return response ;
            }

            @Override
            public void onPostExecute(QueryIpResponse response) {
                // A failed or non-"1" answer leaves the last known IP and country in place.
                if(response != null && "1".equals(response.Result)) {
                    TZLog.i(TAG, "updateClientIp clientIp = " + response.clientIp + " ipCountryCode = " + response.ipCountryCode) ;
                    mCurrentIp = response.clientIp;
                    mCurrentIsoCC = response.ipCountryCode;

                }
            }
        }.execute(mUpdateClientIpCookie) ;
    }

    /**
     * De-duplicates IP queries: while a cookie is pending, a call within 5 s of it returns without
     * querying and without running the callback. For example, a request at t followed by one at
     * t+3 s is dropped, while one at t+6 s goes out and replaces the cookie.
     */
    private void getExternalIp(final QueryIpCallback callback) {
        long curCookie = System.nanoTime();
        if( curCookie - mCurrentRequestIpCookie < 5 * 1000 * 1000000l && mCurrentRequestIpCookie != 0) {
            TZLog.e(TAG, "getExternalIp has request external ip");
            return ;
        }
        mCurrentRequestIpCookie = curCookie ;
        TZLog.i(TAG, "getExternalIp mCurrentRequestIpCookie = " + mCurrentRequestIpCookie);
        queryClientIpAsync(mCurrentRequestIpCookie, callback);

    }
    public interface QueryIpCallback {
        public void onQueryIp();
    }
    public interface RequestServerListCallback {
        public void onRequestServerList() ;
    }
    /**
     * The callback runs before handleQueryClientIp. chooseBestSeverToConnect uses it to stop its
     * request timer, and handleQueryClientIp may then start a new one.
     */
    private void queryClientIpAsync(long cookie, QueryIpCallback callback) {
        DTTracker.getInstance().sendEventV2("new_ping", "query_ip", null, 0);
        final long startTime = System.nanoTime() ;
        new AsyncTask<Long, Void, QueryIpResponse>() {
            @Override
            public QueryIpResponse doInBackground(Long... params) {
                QueryIpResponse response = queryClientIp(params[0]) ;
                return response ;
            }

            @Override
            public void onPostExecute(QueryIpResponse response) {
                if(callback != null) {
                    callback.onQueryIp();
                }
                final long endTime = System.nanoTime() ;
                // The elapsed time is divided down to whole seconds before being multiplied back,
                // so 2.7 s is reported as "2000 ms".
                final long queryDuration =  (endTime - startTime)/1000000000 * 1000;
                if(response != null) {
                    DTTracker.getInstance().sendEventV2("new_ping", "query_ip_success", queryDuration + " ms", 0);
                } else {
                    DTTracker.getInstance().sendEventV2("new_ping", "query_ip_failed", queryDuration + " ms", 0);
                }
                // Runs on the main thread with a possibly null response. handleQueryClientIp
                // treats null as the failed-query case.
                handleQueryClientIp(response);

            }
        }.execute(cookie) ;
    }

    /**
     * Returns the same-country cache whether or not it has a server, and null when none exists.
     * The caller uses that difference to pick between falling back and requesting a list. A
     * waiting ping is answered here only if a server is available.
     */
    private ServerListCache connectTheSameCountryCodeServer(String isoCC) {
        TZLog.i(TAG, "connectTheSamelCountryCodeServer isoCC " + isoCC);
        ServerListCache serverListCache = mServerListManager.getServerListCacheByIpCountryCode(isoCC);
        if(serverListCache != null) {
            TZLog.i(TAG, "connectTheSamelCountryCodeServer find the same country code server list ip = " + serverListCache.getClientIp() +
            " ipCC " + serverListCache.getIpIsoCC());
            serverListCache.setNeedSwitchToServer(true);
            ServerEntity connectingServer = serverListCache.getAvailableServer();
            if(connectingServer != null) {
                TZLog.i(TAG, "connectTheSamelCountryCodeServer find the same country code server " + connectingServer.ip +
                        " port " + connectingServer.port + " needConnectServer " + mNeedConnectServer);
                if(mNeedConnectServer) {
                    mNeedConnectServer = false;
                    if (newPingIPGetListener != null) {
                        newPingIPGetListener.onGetIP(connectingServer.ip, Integer.parseInt(connectingServer.port));
                    }
                    mCurrentServerListCache = serverListCache ;
                }
            } else {
                TZLog.e(TAG, "connectTheSamelCountryCodeServer same cc connectingServer is null");
            }
        }
        return serverListCache ;

    }

    /**
     * POSTING mode runs this on the thread that posted the event. An IP refresh is issued only
     * when the environment differs from the recorded one, an IP is already known, and no VPN
     * interface is up.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleNetworkReachableEvent(NetworkReachableEvent networkReachableEvent) {
        TZLog.i(TAG, "onEvent receive network reachable event currentIp " +mCurrentIp) ;
        LocalNetEnv newNetEnv = getCurLocalNetEnv();
        if(mCurrentLocalNetEnv != null) {
            if(!mCurrentLocalNetEnv.isNetMatched(newNetEnv)) {
                TZLog.i(TAG, " onEvent network reachable net env changed force query ip set currentIp is null") ;
                if(mCurrentIp != null && !DtUtilForConnect.checkVPNConnectionByNetworkInterface()) {
                    updateClientIp();
                }
            }
        } else {
            mCurrentLocalNetEnv = newNetEnv ;
            Assert.assertNull("current ip should be null", mCurrentIp);
        }
        // Pending pings of the loaded caches are resumed on every reachable event, whether or not
        // the environment changed.
        mServerListManager.startPingIfNecessary();
        TZLog.i(TAG, "onEvent receive network reachable event end") ;
    }

    /**
     * DomainAccessEvent 1 marks the current domain as failed and may fetch a new nav list. Event 0
     * reports success. Other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDomainAccessEvent(DomainAccessEvent event) {
        TZLog.i(TAG, "onEventMainThread domain access event " + event.result ) ;
        NavItem currentNavItem = mNavListManager.getCurrentNavItem();
        if(event.result == 1) {
            if(currentNavItem != null) {
                mReportManager.reportDomainConnectFailed(currentNavItem.domain, currentNavItem.port);
                mNavListManager.handleDomainAccessFailed(currentNavItem.domain) ;
                DTTracker.getInstance().sendEventV2("new_ping", "domain_failed", currentNavItem.domain, 0);
            }
            if(mNavListManager.needRequestNavList()) {
                // The nav list is refreshed only when NavListManager asks for it, even if no
                // current domain exists to report.
                DTTracker.getInstance().sendEventV2("new_ping", "request_domain", currentNavItem != null ? currentNavItem.domain : null, 0);
                requestNavListAsync();
            }
        } else if(event.result == 0) {
            if(currentNavItem != null) {
                mReportManager.reportDomainConnectSuccess(currentNavItem.domain, currentNavItem.port);
                mNavListManager.handleDomianAccessSuccessful(currentNavItem.domain) ;
                DTTracker.getInstance().sendEventV2("new_ping", "domain_success", currentNavItem.domain, 0);
            }
        }

    }

    /**
     * Report responses can carry the client IP. Like handleQueryClientIp, error 2000 turns new
     * ping off persistently and unsubscribes the manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleReportBPListResponse(ReportBPListResponse response) {
        if(response == null) {
            return ;
        }
        if("1".equals(response.Result)) {
            mCurrentIp = response.clientIp ;
            mCurrentIsoCC = response.ipCountryCode ;
            TZLog.i(TAG, "onEventMainThread ReportBPListResponse currentIp " + mCurrentIp + " currentIso " + mCurrentIsoCC);
        } else {
            if("0".equals(response.Result) && "2000".equals(response.errorCode)) {
                TZLog.i(TAG, " onEventMainThread ReportBPListResponse server shutdown set new ping available") ;
                PingConfig.getInstance().setNewPingEnabled(false);
                setIsAvailable(false);
                EventBus.getDefault().unregister(PingManager.getInstance());
            }
        }

    }

    /**
     * Ping results are persisted once a ping round reports completion.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePingCompletedEvent(PingCompletedEvent completedEvent) {
        TZLog.i(TAG, "onEventMainThread receive ping complete notification");
        mServerListManager.saveServerListCacheAsync();
    }

    /**
     * Any earlier timer is stopped first, so at most one fallback timer exists. On timeout it
     * falls back only if a ping is still waiting, and the request name is sent with the tracking
     * event.
     */
    private void startRequestTimer(final String requestName) {
        stopRequestTimer() ;
        mRequestTimer = new DTTimer(10 * 1000l, false, new DTTimer.DTTimerListener() {
            private String mRequestName = requestName;
            @Override
            public void onTimer(DTTimer timer) {
                TZLog.e(TAG, "request timer timeout switch to juping need connect server " + mNeedConnectServer) ;
                if(mNeedConnectServer)  {
                    setIsAvailable(false);
                    mNeedConnectServer = false;
                    if (newPingIPGetListener != null) {
                        newPingIPGetListener.onGetIP("", 0);
                    }
                    DTTracker.getInstance().sendEventV2("new_ping", "request_timeout", mRequestName, 0);
                }
                stopRequestTimer();
            }
        });
        mRequestTimer.startTimer();
        TZLog.i(TAG, "startRequestTimer " + mRequestTimer);
    }

    private void stopRequestTimer() {
        if (mRequestTimer != null) {
            TZLog.i(TAG, "stopRequestTimer " + mRequestTimer);
            mRequestTimer.stopTimer();
            mRequestTimer = null;
        }
    }

    /**
     * Two modes. With new ping disabled, it measures how long juping keeps failing and re-enables
     * new ping after more than 120 s. With it enabled, it records the failure against the current
     * cache and may move on to the next server or give up on the cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleConnectFailedEvent(ConnectFailedEvent event) {
        TZLog.i(TAG, "onEventMainThread connect failed server = " + event.ip + " port = " + event.port
        + " enabledNewPing " + enabledNewPing());
        if(!enabledNewPing()) {
            // Re-enabling is pointless when the current IP or country is known to have no server,
            // so the failure clock is not even started.
            if(! hasValidServerOfCurrentIp()) {
                TZLog.i(TAG, "onEventMainThread connect failed server current ip or ipcc has not available server") ;
                return ;
            }
            if(mJupingFirstConnectFailedTime == 0) {
                mJupingFirstConnectFailedTime = System.nanoTime() ;
            }
            long curTime = System.nanoTime() ;
            // Elapsed time is cut to whole seconds before the comparison. A failure 130 s after
            // the first one switches back (130 > 120), while one at 120.9 s gives 120 and does
            // not.
            if( (curTime - mJupingFirstConnectFailedTime) / 1000000000 > 2 * 60) {
                TZLog.i(TAG, " Juping can't connected after 2 minutes switch to new ping");
                setIsAvailable(true);
                MMKVForConnectModule.INSTANCE.setEnableNewPing( true) ;
                mJupingFirstConnectFailedTime = 0 ;
                DTTracker.getInstance().sendEventV2("new_ping", "switch_newping", "1", 0);
            }
            return ;
        }

        if(mCurrentServerListCache != null) {
            // The cache stores ports as strings, so the event port is converted before matching.
            // Failures for servers not in the current cache are ignored.
            ServerEntity serverEntity = mCurrentServerListCache.getServerEntityByIpAndPort(event.ip, String.valueOf(event.port)) ;
            if(serverEntity == null) {
                TZLog.e(TAG, "connect failed can't find the server and port of current server list cache");
                return ;
            }
            DTTracker.getInstance().sendEventV2("new_ping", "connect_failed", event.ip + ":" + event.port, 0);
            int pingTime = serverEntity.pingTime ;
            mReportManager.reportConnectServerFailed(event.ip, event.port, pingTime);
            // The first failure after a choice only sets the flag, unless chooseBestSeverToConnect
            // or connectTheSameCountryCodeServer already set it. Later failures advance to the
            // next server.
            if(mCurrentServerListCache.isNeedSwitchToServer()) {
                TZLog.i(TAG, "switch to next server");
                mCurrentServerListCache.switchToNextServer();
            } else {
                mCurrentServerListCache.setNeedSwitchToServer(true);
            }
            mCurrentServerListCache.handleServerNotAvailable(event.ip, event.port);
            // Once every server has failed, a fresh list is requested and new ping is turned off
            // in MMKV, so subsequent connects use juping until the two-minute rule or
            // handleGetServerList re-enables it.
            if(mCurrentServerListCache.isAllServerFailed()) {
                TZLog.i(TAG, "ConnectFailedEvent all server connect failed request server list force and switch to juping") ;
                DTTracker.getInstance().sendEventV2("new_ping", "all_server_failed", event.ip, 0);
                requestServerListAsync(null) ;
                setIsAvailable(false);
                MMKVForConnectModule.INSTANCE.setEnableNewPing(false) ;
                DTTracker.getInstance().sendEventV2("new_ping", "switch_juping", "3", 0);

            }
            mServerListManager.saveServerListCacheAsync();
        } else {
            TZLog.i(TAG, "onEventMainThread connect failed currentServerListCache obj is null");
        }
    }


    /**
     * Success in juping mode only resets the failure clock. Otherwise it is recorded against the
     * matching entry of the current cache and persisted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleConnectSuccessEvent(ConnectSuccessEvent successEvent) {
        TZLog.i(TAG, "onEventMainThread connect success ip = " + successEvent.ip +
                " port = " + successEvent.port + " isAVailable " + enabledNewPing());
        if(!enabledNewPing()) {
            mJupingFirstConnectFailedTime = 0 ;
            return ;
        }
        if(mCurrentServerListCache == null || mCurrentServerListCache.getAvailableServer() == null) {
            TZLog.e(TAG, "onEventMainThread connect success serverList cahce is null currentIp = " + mCurrentIp);
            return ;
        }
        ServerEntity serverEntity = mCurrentServerListCache.getServerEntityByIpAndPort(successEvent.ip, String.valueOf(successEvent.port)) ;
        if(serverEntity == null) {
            TZLog.e(TAG, " connect success can't find the ip and prot of current server list cache");
            return ;
        }
        DTTracker.getInstance().sendEventV2("new_ping", "connect_success", successEvent.ip + ":" + successEvent.port, 0);


        int pingTime = serverEntity.pingTime ;
        mReportManager.reportConnectServerSuccess(successEvent.ip, successEvent.port, pingTime);
        mCurrentServerListCache.handleServerConnected(successEvent.ip, successEvent.port);
        mServerListManager.saveServerListCacheAsync();

    }

    /**
     * Called once, from loadDataAsync's onPostExecute. A ping deferred while loading is replayed.
     * Without one, a list is fetched only if the current network has no cache yet.
     */
    public void handleLoadDataFinished() {
        TZLog.i(TAG, "handleLoadDataFinished LoadServerListCacheEvent loaded mNeedPingAfterLoadDataFinished = "
                + mNeedPingAfterLoadDataFinished);
        if(mNeedPingAfterLoadDataFinished) {
            ping(10 * 1000, newPingIPGetListener);
            mNeedPingAfterLoadDataFinished = false;
        } else {
            checkAndGetServerList();
        }
        if(mNavListManager.needRequestNavList()) {
            requestNavListAsync();
        }

    }

    /**
     * Same conditions as the reachable handler: an IP refresh on disconnect only when an IP is
     * known and no VPN is detected. updateClientIp's one-minute throttle still applies.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void handleDisconnectedEvent(DisconnectedEvent event) {
        TZLog.i(TAG, "onEvent disconnected mCurrentIp " + mCurrentIp);
        if(mCurrentIp != null && !DtUtilForConnect.checkVPNConnectionByNetworkInterface()) {
            updateClientIp();
        }

    }

    /**
     * On success the nav list is merged and saved, and the response's client IP and country become
     * current. A response without an IP keeps the old mCurrentIp but always overwrites
     * mCurrentIsoCC.
     */
    private void requestNavListAsync() {
        new AsyncTask<Void, Void, RequestNavigationListResponse>() {
            @Override
            public RequestNavigationListResponse doInBackground(Void... params) {
                RequestNavigationListResponse response = requestNavigationList() ;
                return response ;
            }

            @Override
            public void onPostExecute(RequestNavigationListResponse response) {
                TZLog.i(TAG, "requestNavListAsync onPostExecute");
                if(response != null) {
                    mNavListManager.addNavList(response.navList);
                    mNavListManager.saveNavListAsync();
                    if(response.clientIp != null) {
                        mCurrentIp = response.clientIp;
                    }
                    mCurrentIsoCC = response.ipCountryCode ;

                } else {
                    TZLog.e(TAG, "requestNavListAsync navList is null");
                }

            }
        }.execute();
    }

    /**
     * Blocking request using param type 3 and the same signing as requestServerList. It returns
     * the response only when Result is "1", and otherwise tracks a failure and returns null.
     */
    private RequestNavigationListResponse requestNavigationList() {
        TZLog.i(TAG, "begin requestNavigationList");
        RequestNavigationListResponse navListResponse = null;
        try {
            HashMap<String, String> urlParams = PingUtils.makeCommonUrlParmas(3);
            StringBuffer sb = PingUtils.makeCommonUrlSB(urlParams);
            String info = PingUtils.getClientInfo();
            urlParams.put("info", info);
            String infoStr = Coder.encryptBASE64(info.getBytes("UTF-8"));
            sb.append("&");
            sb.append("info=");
            sb.append(infoStr);
            sb.append("&");
            sb.append(KeyManager.getCurrentKey().substring(0, 32));
            String originalString = sb.toString();
            final String hash = DtUtilForConnect.hashKey(originalString);
            TZLog.i(TAG, "requestNavigationList hash = " + hash);
            TZLog.i(TAG, "requestNavigationList signature = " + hash);
            urlParams.put("ck", hash);
            String requestUrl = mNavListManager.getApiName();
            TZLog.i(TAG, "requestNavigationList requestUrl = " + requestUrl);
            PostFormBuilder postRequest = new PostFormBuilder();
            postRequest.url(requestUrl);
            postRequest.params(urlParams);
            final String navListJsonResponse = postRequest.build().execute().body().string();
            TZLog.i(TAG, "requestNavigationList jsonResponse = " + navListJsonResponse);
            if (navListJsonResponse != null) {
                // parse failures are ignored and reported as a failed request below
                try {
                    GsonBuilder jsonSerializable = new GsonBuilder();
                    navListResponse = (RequestNavigationListResponse) jsonSerializable.create().fromJson(navListJsonResponse, new TypeToken<RequestNavigationListResponse>() {
                    }.getType());
                    PingConfig.getInstance().adjustLocalToServerTimeOffset(navListResponse.serverTime);
                    TZLog.i(TAG, "requestNavigationList result " + navListResponse.Result + " erroCode = " + navListResponse.errorCode + " returnMsg = " + navListResponse.returnMsg);
                    if ("1".equals(navListResponse.Result)) {
                        // Every item is stamped with the response's domain version. A missing
                        // navList throws here, and the catch below turns that into a failed
                        // request.
                        for(int i = 0; i < navListResponse.navList.size(); i ++) {
                            NavItem navItem = navListResponse.navList.get(i) ;
                            navItem.version = navListResponse.domainVersion;
                        }
                        PingConfig.getInstance().setKeyId(navListResponse.keyId);
                        if(navListResponse.domainVersion > 0 && navListResponse.serverVersion > 0) {
                            PingConfig.getInstance().setDomainVersion(navListResponse.domainVersion);
                            PingConfig.getInstance().setServerVersion(navListResponse.serverVersion);
                        }
                        PingConfig.getInstance().saveConfig();
                        DTTracker.getInstance().sendEventV2("new_ping", "request_domain_success", null, 0);
                        return navListResponse;
                    }
                } catch (Exception ignored) {
                }

            } else {
                TZLog.e(TAG, "requestNavigationList jsonResponse is null");
            }
        } catch (Exception e) {
            TZLog.i(TAG, "requestNavigationList exception e = " + Log.getStackTraceString(e));
        }
        TZLog.i(TAG, "end requestNavigationList");
        DTTracker.getInstance().sendEventV2("new_ping", "request_domain_failed", null, 0);
        return null;
    }

    /**
     * Runs after every server-list request. It re-evaluates availability from the cache for
     * mCurrentIp and resumes a waiting ping, which then either finds a server or falls back.
     */
    public void handleGetServerList() {
        TZLog.i(TAG, "handleGetServerList needConnectServer = " + mNeedConnectServer);
        ServerListCache connectedServerListCache = mServerListManager.getServerListByIp(mCurrentIp) ;
        if(connectedServerListCache != null ) {
            // A cache that is not fully failed has its failure counters reset. Availability is
            // restored only if it also has a server to offer.
            if(!connectedServerListCache.isAllServerFailed()) {
                TZLog.i(TAG, "handleGetServerList the server list cache is update success");
                connectedServerListCache.resetFailedTime();
                if(connectedServerListCache.getAvailableServer() != null) {
                    setIsAvailable(true);
                }
            } else {
                TZLog.i(TAG, "handleGetServerList the server list still are failed all") ;
            }
            // Whenever a cache exists for the current IP, that IP becomes the preferable key,
            // whether or not its servers are usable.
            PingConfig.getInstance().setPreferableServerCacheKey(mCurrentIp) ;
            PingConfig.getInstance().saveConfig();
            // A refresh may have replaced the cache object for this IP, so the current reference
            // is pointed at the stored one. Otherwise connect events would update an object that
            // is no longer kept.
            if(mCurrentServerListCache != null && mCurrentServerListCache.getClientIp().equals(mCurrentIp)) {
                mCurrentServerListCache = connectedServerListCache ;
            }
        } else {
            TZLog.e(TAG, "can't find server list of ip failed = " + mCurrentIp);
            setIsAvailable(false);
        }
        // Same pattern as handleQueryClientIp: the flag is cleared before ping, because
        // chooseBestSeverToConnect ignores calls while it is set.
        if(mNeedConnectServer) {
            TZLog.i(TAG, "handleGetServerList receive enabledNewPing " + enabledNewPing());
            mNeedConnectServer = false;
            ping(10 * 1000, newPingIPGetListener);

        }

    }

    /**
     * All must hold: the persisted flag is on, the manager is available, a valid server exists for
     * the current IP or country, no VPN interface is up, and the country is allowed. An unknown
     * country counts as allowed.
     */
    public boolean enabledNewPing() {
        if (MMKVForConnectModule.INSTANCE.getEnableNewPing()) {
            TZLog.i(TAG, "enabledNewPing() begin check vpnConnected ");
            boolean vpnConnected = DtUtilForConnect.checkVPNConnectionByNetworkInterface();
            boolean inAllowedCountry = true;
            if (mCurrentIsoCC != null) {
                inAllowedCountry = AdEventListener.isAllowedCountry(mCurrentIsoCC);
            }
            TZLog.i(TAG, "enabledNewPing() vpnConnected " + vpnConnected + " ipCC " + mCurrentIsoCC);
            if (!mIsAvailable || !hasValidServerOfCurrentIp() ||
              vpnConnected || !inAllowedCountry) {

                return false;
            }
            return true;
        } else {
            return false ;
        }
    }

    /**
     * Returns false only when a cache exists for the current IP or country and offers no available
     * server. Having no cache at all counts as valid. For example, an IP with no cache in a
     * country whose cache is empty gives false.
     */
    public boolean hasValidServerOfCurrentIp() {
        if(mCurrentIp != null) {
            ServerListCache serverListcache = mServerListManager.getServerListByIp(mCurrentIp) ;
            if(serverListcache != null) {
                ServerEntity connectingServer = serverListcache.getAvailableServer() ;
                if(connectingServer == null) {
                    TZLog.i(TAG, "hasValidServer OfCurrentIp no available server of " + mCurrentIp);
                    return false ;
                }
            }
        }
        if(mCurrentIsoCC != null) {
            ServerListCache serverListCache = mServerListManager.getServerListCacheByIpCountryCode(mCurrentIsoCC) ;
            if(serverListCache != null) {
                ServerEntity connectingServer = serverListCache.getAvailableServer() ;
                if(connectingServer == null) {
                    TZLog.i(TAG, "hasValidServerOfCurrentIp same cc country has not server " + mCurrentIsoCC) ;
                    return false ;
                }
            }
        }
        return true ;
    }

    public void setIsAvailable(boolean isAvailable) {
        mIsAvailable = isAvailable ;
    }

    /**
     * Nested holder whose static field is created on first access, which defers constructing the
     * manager until getInstance is called.
     */
    public static final class PingManagerHolder {
        private static final PingManager INSTANCE = new PingManager();

        private PingManagerHolder() {}
    }
}
