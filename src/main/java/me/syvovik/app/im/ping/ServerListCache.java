/*
 * Holds one set of candidate servers tied to a client IP, with a cursor into that list so the
 * best-ranked server is handed out first. startPing measures each server in the background, then
 * updatePingTime stores the times, re-sorts the list and posts a PingCompletedEvent. Connection
 * outcomes come back through handleServerConnected and handleServerNotAvailable, which adjust
 * failedCount and the first and last failure times that isAllServerFailed reads.
 * getAvailableServer and switchToNextServer walk the list through curServerIndex, and every call
 * to sortServerList moves that index back to 0. serverList must be set before almost any method
 * runs, since most of them call size() on it.
 */
package me.syvovik.app.im.ping;

import org.greenrobot.eventbus.EventBus;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.util.DtUtilForConnect;

public class ServerListCache {
    private static final String TAG = "PingManager";

    /**
     * Set to true only after a ping round in which some server answers under 2000. While it stays
     * false, the manager's startPingIfNecessary will start another round. It has no leading
     * underscore, so Gson writes it to disk.
     */
    private boolean pingCompleted;
    /**
     * Stops startPing from launching overlapping rounds. The leading underscore keeps it out of
     * the saved JSON.
     */
    private boolean _pingStarted;

    /**
     * 第一次连服务器失败的时间
     */
    private long firstFailedTime;
    /**
     * 最后一次连服务器失败的时间
     */
    private long lastFiledTime;

    private String clientIp;//客户端的ip和cache对应
    private String ipIsoCC; //ip的国家码
    private ArrayList<ServerEntity> serverList;//网络中按pingTime从小到大排序的服务器
    private long serverTime;
    private int version;
    /**
     * Can point past the end if the list is replaced with a shorter one, so getAvailableServer
     * falls back to the first entry in that case.
     */
    private int curServerIndex;//当前使用的服务器
    private String connectedIp;//已经建立了连接的ip地址
    private String connectedPort;//已经建立了连接的port
    private LocalNetEnv localNetEnv;

    public LocalNetEnv getLocalNetEnv() {
        return localNetEnv;
    }
    public void setLocalNetEnv(LocalNetEnv localNetEnv) {
        this.localNetEnv = localNetEnv;
    }
    /**
     * 是否需要切换到指定的服务器
     */
    private boolean _needSwitchToServer = true;
    /**
     * Starts true and is cleared by every call to sortServerList. The leading underscore keeps it
     * out of the saved JSON.
     */
    public boolean isNeedSwitchToServer() {
        return _needSwitchToServer;
    }
    public void setNeedSwitchToServer(boolean needSwitchToServer) {
        this._needSwitchToServer = needSwitchToServer;
    }

    /**
     * 最大失败连接阀值
     */
    public static final int FAILED_COUNT_THRESHLOD = 3;

    /**
     * Returns true at the first server whose pingTime is below 2000, and false for an empty list.
     * Example: ping times 2500 and 1800 give true on the second entry.
     */
    private boolean isServerPingTimeValid() {
        for (int i=0; i<serverList.size(); i++) {
            ServerEntity entity = serverList.get(i);
            if (entity.pingTime < 2000) {
                TZLog.i(TAG, "isServerPingTimeValid server " + entity.ip + " pingTime = " + entity.pingTime);
                return true;
            }
        }
        return false;
    }

    /**
     * 以"_"开头的字段不参与序列化
     */
    public static class CustomExclusionStrategy implements com.google.gson.ExclusionStrategy {


        @Override
        public boolean shouldSkipField(com.google.gson.FieldAttributes f) {
            // Drops every field whose name starts with "_", such as _pingStarted and
            // _needSwitchToServer. No class is ever dropped.
            return f.getName().startsWith("_");

        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }

    }

    /**
     * Pings each distinct address once, in list order, and blocks while doing so, which is why it
     * is only called from the background half of startPing. The map is keyed by ip alone, so a
     * repeated ip is skipped and its first result is reused.
     */
    private HashMap<String, Integer> pingServer(ArrayList<String> navList) {
        TZLog.i(TAG, "pingServer size = " + navList.size());
        HashMap<String, Integer> serverMap = new HashMap<String, Integer>();
        for (int i=0; i<navList.size(); i++) {
            String key = navList.get(i);
            Integer val = serverMap.get(key);
            if (val != null) {
                continue;
            }
            int ping = DtUtilForConnect.pingServer(key, 2);
            TZLog.i(TAG, "pingServer ping time = " + ping + " server = " + key);
            serverMap.put(key, ping);
        }
        return serverMap;
    }

    /**
     * 按照pingTime和failedCount来排序, 失败次数达到阀值的服务器排在后面
     */
    private void sortServerList() {
        Collections.sort(serverList, new Comparator<ServerEntity>() {
            @Override
            public int compare(ServerEntity s1, ServerEntity s2) {
                // A server at or above the failure threshold gets 100000 added to its ping time,
                // which pushes it behind healthy servers. Example: A with ping 50 and failedCount
                // 3 scores 100050, B with ping 900 and failedCount 0 scores 900, so B sorts first.
                int left = (s1.failedCount >= FAILED_COUNT_THRESHLOD) ? 100000 : 0;
                int right = (s2.failedCount >= FAILED_COUNT_THRESHLOD) ? 100000 : 0;
                return (s1.pingTime + left) - (s2.pingTime + right);
            }
        });
        // Each sort sends the cursor back to the best entry and clears the switch flag.
        curServerIndex = 0;
        setNeedSwitchToServer(false);
    }

    /**
     * Copies each measured time onto every entry with that ip, whatever its port, and then sorts
     * the list by the new times.
     */
    private void updatePingTime(HashMap<String, Integer> serverMap) {
        TZLog.i(TAG, "Begin update pingTime");
        Iterator iterator = serverMap.entrySet().iterator();
        while(iterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry)iterator.next();
            String ip = (String) mapEntry.getKey();
            Integer pingTime = (Integer) mapEntry.getValue();
            for (int i=0; i<serverList.size(); i++) {
                ServerEntity server = serverList.get(i);
                if (ip.equals(server.ip)) {
                    server.pingTime = pingTime;
                    TZLog.d(TAG, "updatePingTime server = " + server.ip + " pingTime = " + pingTime);
                }
            }
        }
        sortServerList();
        curServerIndex = 0;
        TZLog.i(TAG, "End update pingTime");
    }

    /**
     * Reapplies the ordering to a list just loaded from disk. It also resets the cursor and the
     * switch flag.
     */
    public void processServerList() {
        sortServerList();
    }

    /**
     * 获取当前可供连接的服务器
     */
    public ServerEntity getAvailableServer() {
        // Returns null for an empty list. If the cursor is out of range, the first entry is
        // returned instead of raising an error.
        if (serverList.size() == 0) {
            return null;
        } else if (curServerIndex >= serverList.size()) {
            return serverList.get(0);
        } else {
            return serverList.get(curServerIndex);
        }
    }

    /**
     * The manager stores caches under this key, so a second cache with the same client IP replaces
     * the first.
     */
    public String getCacheKey() {
        return clientIp;
    }

    public String getClientIp() {
        return clientIp;
    }

    public String getIpIsoCC() {
        return ipIsoCC;
    }

    /**
     * Returns the first entry whose ip and port both match, or null if none does.
     */
    public ServerEntity getServerEntityByIpAndPort(String ip, String port) {
        for (int i=0; i<serverList.size(); i++) {
            ServerEntity entity = serverList.get(i);
            if (entity.ip.equals(ip) && entity.port.equals(String.valueOf(port))) {
                TZLog.i(TAG, "getServerEntityByIpAndPort find the failed server and port " + ip + ":" + port +" failedCount = " + entity.failedCount );
                return entity;
            }
        }
        return null;
    }


    public ArrayList<ServerEntity> getServerList() {
        return serverList;
    }

    public long getServerTime() {
        return serverTime;
    }

    public int getVersion() {
        return version;
    }

    /**
     * 客户端成功连上服务器后调用
     */
    public void handleServerConnected(String connectedServer, int connectedPort) {
        TZLog.i(TAG, "handleServerConnected ip = " + connectedServer + " port = " + connectedPort);
        ServerEntity connectedEntity = null;
        boolean needResortServerList = false;

        for (int i=0; i<serverList.size(); i++) {
            ServerEntity entity = serverList.get(i);
            if (entity.ip.equals(connectedServer) && entity.port.equals(String.valueOf(connectedPort))) {
                TZLog.i(TAG, "handleServerConnected find the connected server and port " + connectedServer + ":" + connectedPort + " failedCount = " + entity.failedCount );
                connectedEntity = entity;
                // A resort is needed only when this entry had reached the threshold, because only
                // then was its sort position penalised.
                needResortServerList = entity.failedCount >= FAILED_COUNT_THRESHLOD;
                entity.failedCount = 0;
                firstFailedTime = 0;
                lastFiledTime = 0;
                this.connectedIp = connectedServer;
                this.connectedPort = String.valueOf(connectedPort);
                break;
            }
        }


        //如果有服务器曾经超过阀值, 需要重新调整列表排序, 保证成功连上的服务器放在第一位
        if (needResortServerList) {
            TZLog.i(TAG, "handleServerConnected need resort the server");
            sortServerList();
            if (connectedEntity != null) {
                // Sorting alone would rank the entry by ping time, so it is moved to index 0. That
                // way getAvailableServer, now at cursor 0, returns the server that just worked.
                serverList.remove(connectedEntity);
                serverList.add(0, connectedEntity);
            }
        }
    }

    /**
     * Bumps failedCount on every matching entry, since the loop does not stop at the first one.
     * firstFailedTime is set only when it is 0, so it marks the start of the current failure
     * streak until a success or resetFailedTime clears it.
     */
    public void handleServerNotAvailable(String failedServer, int failedPort) {
        TZLog.i(TAG, "handleServerNotAvailable " + failedServer + ":" + failedPort);
        for (int i=0; i<serverList.size(); i++) {
            ServerEntity entity = serverList.get(i);

            if (entity.ip.equals(failedServer) && entity.port.equals(String.valueOf(failedPort))) {
                TZLog.i(TAG, "handleServerNotAvailable find the failed server and port " + failedServer + ":" + failedPort +" failedCount " + entity.failedCount);
                entity.failedCount++;
                long curTime = System.currentTimeMillis();
                if (firstFailedTime == 0) {
                    firstFailedTime = curTime;
                }
                lastFiledTime = curTime;
            }
        }

        // The list is re-sorted only while the cursor is at 0. At any other position a sort would
        // send the cursor back to 0 and undo the walk done by switchToNextServer.
        if (curServerIndex == 0) {
            //排序后, 第一次连接失败后回重新排序serverList
            TZLog.i(TAG, "handleServerNotAvailable curServerIndex = 0");
            sortServerList();
        }
    }

    /**
     * Returns true only when every entry has failed at least once and the failures span at least
     * three minutes. Example: failures 200000 ms apart give true, while 100000 ms apart give
     * false. An empty list gives a span of 0, so the result is false.
     */
    public boolean isAllServerFailed() {
        int failedServer = 0;
        for (int i=0; i<serverList.size(); i++) {
            ServerEntity entity = serverList.get(i);
            if (entity.failedCount > 0) {
                failedServer++;
            }
        }
        TZLog.i(TAG, "isAllServerFailed failed server count = " + failedServer +" serverSize " + serverList.size());
        if (failedServer >= serverList.size()) {
            long ellapsedTime = lastFiledTime - firstFailedTime;
            TZLog.i(TAG, "isAllServerFailed ellapsed time = " + ellapsedTime);
            if (Math.abs(ellapsedTime) >= 3 * 60 * 1000) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean isPingCompleted() {
        return pingCompleted;
    }

    public boolean isPingStarted() {
        return _pingStarted;
    }

    /**
     * Returns true only when the list is non-empty, every entry reports willServerExpired, and
     * PingConfig's server version is newer than this cache's version.
     */
    public boolean needUpdateServerList() {
        if (serverList.size() == 0) {
            return false;
        }
        int willExpireServerCount = 0;
        for (int i=0; i<serverList.size(); i++) {
            ServerEntity entity = serverList.get(i);
            if (entity.willServerExpired()) {
                TZLog.i(TAG, "needUpdateServerList server " + entity.ip + " will expired");
                willExpireServerCount++;
            }
        }
        TZLog.i(TAG, "needUpdateServerList willExpireServerCount = " + willExpireServerCount);
        if (willExpireServerCount >= serverList.size()) {
            TZLog.i(TAG, "needUpdateServerList server version " + PingConfig.getInstance().getServerVersion() + " localVersion " + getVersion());
            if (PingConfig.getInstance().getServerVersion() > getVersion()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 重置连接失败的时间
     */
    public void resetFailedTime() {
        TZLog.i(TAG, "resetFailedTime ");
        firstFailedTime = 0;
        lastFiledTime = 0;
    }

    public void setClientIp(String ip) {
        this.clientIp = ip;
    }

    public void setIpIsoCC(String isoCC) {
        this.ipIsoCC = isoCC;
    }

    public void setPingCompleted(boolean pingCompleted) {
        this.pingCompleted = pingCompleted;
    }

    public void setServerList(ArrayList<ServerEntity> serverList) {
        this.serverList = serverList;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Sorts by ascending pw. Unlike sortServerList, it leaves curServerIndex and the switch flag
     * unchanged.
     */
    public void sortServerListByPw() {
        Collections.sort(serverList, new Comparator<ServerEntity>() {
            @Override
            public int compare(ServerEntity s1, ServerEntity s2) {
                return s1.pw - s2.pw;
            }
        });
    }

    /**
     * Only the ip of each entry is pinged, and ports are ignored.
     */
    public void startPing() {
        TZLog.i(TAG, "startPing serverListSize = " + serverList.size() + " doPing " + _pingStarted);
        if (_pingStarted) {
            return;
        }
        _pingStarted = true;
        ArrayList<String> pingList = new ArrayList<String>();
        for (int i=0; i< serverList.size(); i++) {
            pingList.add(serverList.get(i).ip);
        }

        // doInBackground runs pingServer off the main thread, and onPostExecute applies the
        // results back on the main thread.
        AsyncTask pingTask = new AsyncTask<ArrayList<String>, Void, HashMap<String,Integer>>() {
            @Override
            public HashMap<String,Integer> doInBackground(ArrayList<String>... params) {
                HashMap<String, Integer> navServerMap = pingServer(params[0]);
                return navServerMap;
            }

            @Override
            public void onPostExecute(HashMap<String, Integer> pingResult) {
                TZLog.i(TAG, "startPing onPostExecute");
                if (pingResult != null) {
                    updatePingTime(pingResult);
                    // If every time is 2000 or more, pingCompleted stays false, so a later
                    // startPingIfNecessary will try again. The event is posted either way.
                    if (isServerPingTimeValid()) {
                        setPingCompleted(true);
                    }
                    _pingStarted = false;
                    EventBus.getDefault().post(new PingCompletedEvent());
                } else {
                    TZLog.e(TAG, "startPing navList is null");
                }
            }
        };


        pingTask.execute(new ArrayList[]{pingList});
    }

    /**
     * Wraps around to the start. Example: with 3 servers, index 2 becomes 3 and then 0.
     */
    public void switchToNextServer() {
        curServerIndex++;
        if (curServerIndex >= serverList.size()) {
            curServerIndex = 0;
        }
    }

}
