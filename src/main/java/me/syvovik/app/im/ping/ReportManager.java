/*
 * Records connection results for servers (ip and port) and domains in a cache, keeps that cache in
 * an encrypted file, and uploads it as a signed form post. Each public report method builds an
 * entry on the caller's thread with the current time. It then queues a task on the single-thread
 * executor that merges the entry into the cache, saves the file and checks whether an upload is
 * due. Failures force an upload at once, while successes wait until the cache says a report is
 * needed. After an upload the server reply updates PingConfig and is posted on EventBus, and the
 * cache is cleared and saved again.
 */
package me.syvovik.app.im.ping;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.pay.Coder;
import me.syvovik.app.im.tp.TpClientForJNI;
import me.syvovik.app.im.util.DtUtilForConnect;

import com.zhy.http.okhttp.builder.PostFormBuilder;

public class ReportManager {

    private static final String TAG = "ReportManager";
    public NavListManager mNavListManager;
    /**
     * The report methods reach this cache through mExecutor tasks. It is null until the queued
     * load task has run, and it is replaced as a whole by a loaded or new instance.
     */
    public ServerStatusEntryCache mServerStatusCache;
    // Load, add, save and upload run one at a time in submission order, so every record sees the
    // loaded cache.
    private final Executor mExecutor = Executors.newSingleThreadExecutor();

    /**
     * loadData assigns mServerStatusCache on mExecutor, so the cache is not set when the
     * constructor returns; the add and report tasks queued after it find it set.
     */
    public ReportManager(NavListManager mNavListManager) {
        this.mNavListManager = mNavListManager;
        loadData();
    }

    /**
     * Zeroing lastReportDomainStatusTime on a forced report means that a failed upload leaves it
     * at 0. The upload request is made only when the first operand is true, because &&
     * short-circuits.
     */
    private void checkNeedReportDomainStatusEntry(boolean reportImmediately) {
        TZLog.i(TAG, "checkNeedReportDomainStatusEntry need report " + mServerStatusCache.needReportDomainStatus());
        if(reportImmediately) {
            mServerStatusCache.lastReportDomainStatusTime = 0;
        }

        // The report time is set first, then clear() runs, then the cache is saved. Without the
        // save, the file would still hold the uploaded entries and loadData would bring them back
        // on the next start.
        if((mServerStatusCache.needReportDomainStatus() || reportImmediately) && reportServerStatusList(mServerStatusCache,true )) {
            TZLog.i(TAG, "checkNeedReportDomainStatusEntry report server status entry list success");
            mServerStatusCache.lastReportDomainStatusTime = System.currentTimeMillis();
            mServerStatusCache.clear();
            saveServerStatusEntryList();
        }

    }

    /**
     * This mirrors the domain check but uses the server report time and needReportServerStatus().
     * The upload sends both lists either way.
     */
    private void checkNeedReportServerStatusEntry(boolean reportImmediately) {

        TZLog.i(TAG, "checkNeedReportServerStatusEntry need report = " + mServerStatusCache.needReportServerStatus());
        if(reportImmediately) {
            mServerStatusCache.lastReportServerStatusTime = 0;
        }

        if((mServerStatusCache.needReportServerStatus() || reportImmediately) && reportServerStatusList(mServerStatusCache,false )) {
            TZLog.i(TAG, "checkNeedReportServerStatusEntry report server status entry list success");
            mServerStatusCache.lastReportServerStatusTime = System.currentTimeMillis();
            mServerStatusCache.clear();
            saveServerStatusEntryList();
        }

    }

    /**
     * The cache file is named sselist and lives under the app's private files directory. Reading
     * and saving both use this same path.
     */
    private String getSavedServerStatusEntryListFilePath() {
        return TpClientForJNI.INSTANCE.getApplicationContext().getFilesDir().getAbsolutePath() + "/sselist";
    }

    private void loadData() {
        mExecutor.execute(new Runnable() {
            public void run() {
                // A missing, empty or unparsable file comes back as null. In that case the manager
                // starts with a new cache whose server list is empty.
                ServerStatusEntryCache serverStatusEntryCache = readServerStatusEntryList();
                if(serverStatusEntryCache != null) {
                    mServerStatusCache = serverStatusEntryCache;
                } else {
                    mServerStatusCache = new ServerStatusEntryCache();
                    mServerStatusCache.serverStatusEntryList = new ArrayList<ServerStatusEntry>();
                }
            }
        });
    }

    /**
     * Returns null when the decrypted text is null or empty, or when Gson throws. Any exception is
     * dropped here, so the caller cannot tell a corrupt file from a missing one.
     */
    private ServerStatusEntryCache readServerStatusEntryList() {
        String jsonRep = PingUtils.readAndDecryptJsonData(getSavedServerStatusEntryListFilePath());

        try {
            if(jsonRep == null || "".equals(jsonRep)) {
                TZLog.e(TAG, "readServerStatusEntryList jsonRep is null");
                return null;
            }

            TZLog.d(TAG, "readServerStatusEntryList jsonRep = " + jsonRep);


            Gson mapper = new Gson();
            Type type = new TypeToken<ServerStatusEntryCache>() {}.getType();
            return mapper.fromJson(jsonRep, type);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Builds two things in step: params, the posted form with raw JSON values, and
     * beforeEncryptBp, the signed string with Base64 values of the same UTF-8 bytes. For example,
     * the signed string is the common part, then "&info=B64", "&plist=B64" and "&dlist=B64", then
     * "&" and the first 32 key characters. Changing the order or the encoding changes the
     * signature. It returns true only when the reply parses and its Result is "1".
     */
    private boolean reportServerStatusList(ServerStatusEntryCache serverStatusEntryList, boolean hasDomainList) {
        try {
            HashMap<String, String> params = PingUtils.makeCommonUrlParmas(2);
            StringBuffer beforeEncryptBp = PingUtils.makeCommonUrlSB(params);
            String infoJsonRep = PingUtils.getClientInfo();
            params.put(RequestParam.INFO, infoJsonRep);
            beforeEncryptBp.append("&");
            beforeEncryptBp.append(RequestParam.INFO);
            beforeEncryptBp.append("=");
            beforeEncryptBp.append(Coder.encryptBASE64(infoJsonRep.getBytes("UTF-8")));

            PingListUrlParam pingListUrlParam = new PingListUrlParam();
            pingListUrlParam.pingList = serverStatusEntryList.serverStatusEntryList;
            String plistJsonRep = toJsonRep(pingListUrlParam);
            // An empty server list makes toJsonRep return null. The plist field is then left out
            // of both the form and the signed string.
            if(plistJsonRep != null) {
                params.put(RequestParam.PLIST, plistJsonRep);
                beforeEncryptBp.append("&");
                beforeEncryptBp.append(RequestParam.PLIST);
                beforeEncryptBp.append("=");
                beforeEncryptBp.append(Coder.encryptBASE64(plistJsonRep.getBytes("UTF-8")));
            } else {
                TZLog.i(TAG, "reportServerStatusList plist is null");
            }

            String dlistJsonRep = null;
            // The domain list is serialized only when it has entries. Otherwise dlistJsonRep stays
            // null and dlist is omitted.
            if(serverStatusEntryList.domainStatusEntryArrayList.size() > 0) {
                DomainListUrlParam domainListUrlParam = new DomainListUrlParam();
                domainListUrlParam.domainList = serverStatusEntryList.domainStatusEntryArrayList;
                dlistJsonRep = toJsonRep(domainListUrlParam);
            }

            if(dlistJsonRep != null) {
                params.put(RequestParam.DLIST, dlistJsonRep);
                beforeEncryptBp.append("&");
                beforeEncryptBp.append(RequestParam.DLIST);
                beforeEncryptBp.append("=");
                beforeEncryptBp.append(Coder.encryptBASE64(dlistJsonRep.getBytes("UTF-8")));
            } else {
                TZLog.i(TAG, "reportServerStatusList dlist is null");
            }
            // The signature input ends with the first 32 characters of the current key. A key
            // shorter than 32 throws StringIndexOutOfBoundsException, which the outer catch turns
            // into false.
            String beforeSHARep = beforeEncryptBp.toString() + "&" + KeyManager.getCurrentKey().substring(0, 32);
            String signature = DtUtilForConnect.hashKey(beforeSHARep);
            TZLog.i(TAG, "reportServerStatusList SHA-1 hash = " + signature);
            TZLog.i(TAG, "reportServerStatusList signature = " + signature);
            params.put(RequestParam.SIGNATRUE, signature);


            // The endpoint comes from the NavListManager passed to the constructor.
            String url = mNavListManager.getApiName();
            TZLog.i(TAG, " reportServerStatusList request url = " + url);

            PostFormBuilder request = new PostFormBuilder();
            request.url(url);
            request.params(params);
            // Blocking network call; every caller reaches it from mExecutor's thread.
            String jsonResponse = request.build().execute().body().string();

            TZLog.i(TAG, " reportServerStatusList  response = " + jsonResponse);


            if(jsonResponse == null) {
                TZLog.e(TAG, "reportServerStatusList jsonResponse is null");
                return false;
            }

            ReportBPListResponse reportBPListResponse = null;
            boolean reportToServerSuccess = false;
            // A parse error here is swallowed and the method returns false. The outer catch is for
            // request and signing errors.
            try {
                Gson mapper = new Gson();
                reportBPListResponse = mapper.fromJson(jsonResponse, ReportBPListResponse.class);
                if (reportBPListResponse != null) {
                    // The time offset is adjusted from any reply that parsed, even when Result is
                    // not success.
                    PingConfig.getInstance().adjustLocalToServerTimeOffset(reportBPListResponse.serverTime);
                    TZLog.i(TAG, "reportServerStatusList result = " + reportBPListResponse.Result);
                    if (ResponseBase.RESULT_SUCCESS.equals(reportBPListResponse.Result)) {
                        // The two versions are stored only as a pair and only when both are
                        // positive. For example, domainVersion 3 with serverVersion 0 stores
                        // neither.
                        if(reportBPListResponse.domainVersion >  0 && reportBPListResponse.serverVersion > 0) {
                            PingConfig.getInstance().setDomainVersion(reportBPListResponse.domainVersion);
                            PingConfig.getInstance().setServerVersion(reportBPListResponse.serverVersion);
                        }
                        // keyId is stored and the config saved only on success. This happens
                        // before the reply is posted.
                        PingConfig.getInstance().setKeyId(reportBPListResponse.keyId);
                        PingConfig.getInstance().saveConfig();
                        reportToServerSuccess = true;
                    }
                    // Every reply that parsed is posted to subscribers, including failed results,
                    // so they must check Result themselves.
                    EventBus.getDefault().post(reportBPListResponse);
                }
            } catch (Exception e) {
            }
            return reportToServerSuccess;
        } catch (Exception e) {
            TZLog.e(TAG, "reportServerStatusList exception e = " + Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * Serializes the whole cache, including the last-report times, and writes it encrypted to the
     * sselist path. On error it only logs, and the in-memory cache stays as it was.
     */
    private void saveServerStatusEntryList() {
        try {
            Gson mapper = new Gson();
            Type type = new TypeToken<ServerStatusEntryCache>() {}.getType();
            String json = mapper.toJson(mServerStatusCache, type);
            TZLog.d(TAG, "saveServerStatusEntryList json " + json);
            PingUtils.encryptAndSaveData(json, getSavedServerStatusEntryListFilePath());
        } catch (Exception e) {
            TZLog.i(TAG, "saveServerStatusEntryList e = " + Log.getStackTraceString(e));
        }
    }

    /**
     * Matches on domain only, not on port. It merges only when both the new entry and the matching
     * entry have a non-empty connectedTimestamp, and then only the stored timestamp is replaced.
     * Failure entries carry no connectedTimestamp, so they are always appended. The list keeps its
     * newest 10 entries: with 11, subList(1, 11) drops the oldest. This method does no locking and
     * expects mServerStatusCache to be set, as it is inside executor tasks.
     */
    public void addDomainStatusEntry(DomainStatusEntry domainStatusEntry) {
        boolean needAdd = true;
        for(int i = 0;i < mServerStatusCache.domainStatusEntryArrayList.size();i++) {
            DomainStatusEntry temp = mServerStatusCache.domainStatusEntryArrayList.get(i);
            if(domainStatusEntry.domain.equals(temp.domain) ){
                if(domainStatusEntry.connectedTimestamp != null && !"".equals(domainStatusEntry.connectedTimestamp)
                        &&temp.connectedTimestamp != null && !"".equals(temp.connectedTimestamp)){
                    temp.connectedTimestamp = domainStatusEntry.connectedTimestamp;
                    needAdd = false;
                    break;
                }
            }
        }

        TZLog.d(TAG, "addDomainStatusEntry domain " + domainStatusEntry.domain + " needAdd " + needAdd);
        if(needAdd) {
            mServerStatusCache.domainStatusEntryArrayList.add(domainStatusEntry);
        }
        int serverEntrySize = mServerStatusCache.domainStatusEntryArrayList.size();
        if(serverEntrySize > 10) {
            TZLog.i(TAG, "domain entry size exceed max entry count");
            // The subList view is copied into a new ArrayList, so the kept entries do not depend
            // on the old backing list.
            mServerStatusCache.domainStatusEntryArrayList = new ArrayList<DomainStatusEntry>(mServerStatusCache.domainStatusEntryArrayList.subList(serverEntrySize - 10, serverEntrySize));
        }
    }
    
    /**
     * Works like addDomainStatusEntry, but the match needs both ip and port to be equal as
     * strings. A null ip or port on the new entry throws NullPointerException.
     */
    public void addServerStatusEntry(ServerStatusEntry serverStatusEntry) {
        boolean needAdd = true;
        for(int i = 0;i < mServerStatusCache.serverStatusEntryList.size();i++) {
            ServerStatusEntry temp = mServerStatusCache.serverStatusEntryList.get(i);
            if(serverStatusEntry.ip.equals(temp.ip) && serverStatusEntry.port.equals(temp.port)){
                // 合并
                if(serverStatusEntry.connectedTimestamp != null && !"".equals(serverStatusEntry.connectedTimestamp)
                        &&temp.connectedTimestamp != null && !"".equals(temp.connectedTimestamp)){
                    TZLog.i(TAG, "addServerStatusEntry update connect timestamp " + temp.ip + ":" + temp.port + " timestamp " + serverStatusEntry.connectedTimestamp);
                    temp.connectedTimestamp = serverStatusEntry.connectedTimestamp;
                    needAdd = false;
                    break;
                }
            }
        }
        TZLog.d(TAG, "addServerStatusEntry ip " + serverStatusEntry.ip + " port " + serverStatusEntry.port + " needAdd " + needAdd);
        if(needAdd) {
            mServerStatusCache.serverStatusEntryList.add(serverStatusEntry);
        }
        int serverEntrySize = mServerStatusCache.serverStatusEntryList.size();
        if(serverEntrySize > 10) {
            TZLog.i(TAG, "server entry size exceed max entry count");
            // For example, 12 entries become subList(2, 12), which keeps the last 10 added.
            mServerStatusCache.serverStatusEntryList =  new ArrayList<ServerStatusEntry>(mServerStatusCache.serverStatusEntryList.subList(serverEntrySize - 10, serverEntrySize));
        }
    }

    /**
     * The failure time is taken when this method is called, not when the task runs. connectTimeout
     * is stored as the ping value.
     */
    public void reportConnectServerFailed(String ip, int port, int connectTimeout) {
        TZLog.i(TAG, "reportConnectServerFailed ip " + ip + " port " + port + " pingTime = " + connectTimeout);

        final ServerStatusEntry serverStatusEntry = new ServerStatusEntry();
        serverStatusEntry.failedTimestamp = String.valueOf(System.currentTimeMillis());
        serverStatusEntry.ip = ip;
        serverStatusEntry.port = String.valueOf(port);
        serverStatusEntry.ping = String.valueOf(connectTimeout);

        mExecutor.execute(new Runnable() {
            public void run() {
                addServerStatusEntry(serverStatusEntry);
                saveServerStatusEntryList();
                // Passing true zeroes the server report time and uploads at once.
                checkNeedReportServerStatusEntry(true);
            }
        });
    }
    
    /**
     * connectTimestamp is stored as the ping value. The wall-clock time goes into
     * connectedTimestamp, which is what allows a later success for the same ip and port to merge
     * instead of append.
     */
    public void reportConnectServerSuccess(String ip, int port, int connectTimestamp) {
        TZLog.i(TAG, "reportConnectServerSuccess ip = " + ip + " port = " + port + " pingTime = " + connectTimestamp);
        final ServerStatusEntry serverStatusEntry = new ServerStatusEntry();
        serverStatusEntry.ip = ip;
        serverStatusEntry.port = String.valueOf(port);
        serverStatusEntry.ping = String.valueOf(connectTimestamp);
        serverStatusEntry.connectedTimestamp = String.valueOf(System.currentTimeMillis());
        mExecutor.execute(new Runnable() {
            public void run() {
                addServerStatusEntry(serverStatusEntry);
                saveServerStatusEntryList();
                // Passing false uploads only if needReportServerStatus() is true.
                checkNeedReportServerStatusEntry(false);
            }
        });
    }

    /**
     * The port is kept as given, but merging matches on domain alone. The entry has only a
     * failedTimestamp, so it is always appended, and the upload is forced.
     */
    public void reportDomainConnectFailed(String domain, String port) {
        TZLog.i(TAG, "reportDomainConnectFailed domain = " + domain + " port = " + port);
        final DomainStatusEntry domainStatusEntry = new DomainStatusEntry();
        domainStatusEntry.domain = domain;
        domainStatusEntry.port = port;
        domainStatusEntry.failedTimestamp = String.valueOf(System.currentTimeMillis());
        mExecutor.execute(new Runnable() {
            public void run() {
                addDomainStatusEntry(domainStatusEntry);
                saveServerStatusEntryList();
                checkNeedReportDomainStatusEntry(true);
            }
        });
    }

    /**
     * Setting connectedTimestamp lets a later success for the same domain update this entry in
     * place.
     */
    public void reportDomainConnectSuccess(String domain, String port) {
        TZLog.i(TAG, "reportDomainConnectSuccess domain = " + domain +" port = " + port);
        final DomainStatusEntry domainStatusEntry = new DomainStatusEntry();
        domainStatusEntry.domain = domain;
        domainStatusEntry.port = port;
        domainStatusEntry.connectedTimestamp = String.valueOf(System.currentTimeMillis());
        mExecutor.execute(new Runnable() {
            public void run() {
                addDomainStatusEntry(domainStatusEntry);
                saveServerStatusEntryList();
                checkNeedReportDomainStatusEntry(false);
            }
        });
    }

    /**
     * Returns null for an empty list so the caller leaves plist out. Otherwise the JSON has the
     * form {"pingList":[...]} as produced by Gson from the field names.
     */
    private static String toJsonRep(PingListUrlParam pingListUrlParam) {
        if( pingListUrlParam.pingList.size() == 0) {
            return null;
        }
        Gson jsonMapper = new GsonBuilder().create();
        Type type = new TypeToken<PingListUrlParam>() {}.getType();
        String pingList = jsonMapper.toJson(pingListUrlParam, type);
        TZLog.i(TAG, "toJsonRep pingList = " + pingList);
        return pingList;
    }

    /**
     * Returns null for an empty list so dlist is omitted. A null domainList throws
     * NullPointerException, which reportServerStatusList turns into false.
     */
    private static String toJsonRep(DomainListUrlParam domainListUrlParam) {
        if(domainListUrlParam.domainList.size() == 0 ) {
            return null;
        }
        Gson jsonMapper = new GsonBuilder().create();
        Type type = new TypeToken<DomainListUrlParam>() {}.getType();
        String dlist =  jsonMapper.toJson(domainListUrlParam, type);
        TZLog.i(TAG, "toJsonRep dlist = " + dlist);
        return dlist;
    }


}
