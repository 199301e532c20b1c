/*
 * Chooses the best RTC server for the current network by pinging a server list and broadcasting
 * the winner. startRtcPing builds a key from the session type and the network environment, gives
 * the server addresses to the ping client under that key, and parks the list in pingingLists. The
 * ping client answers through onGetBestServer with the same key. That method resolves the server
 * id, stores the result in bestServers, and posts a BestRtcServerSelected event that carries the
 * key in its extras. One shared instance is created lazily through InstanceHolder.
 */
package app.messaging.network;

import app.billing.LogHelper;
import app.billing.StringConcat;
import app.billing.StringUtils;

import app.config.UserSessionState;

import android.content.pm.PackageInfo;
import android.os.Bundle;

import app.event.BroadcastEvent;

import app.eventbus.EventDispatcher;

import app.util3.AppInfoUtil;
import app.util3.KeyboardUtils;

import java.util.HashMap;
import java.util.List;

import me.syvovik.app.im.datatype.RtcServerList;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tp.RtcPingClient;
import me.syvovik.app.im.tp.RtcPingClientListener;
import me.syvovik.app.im.tracker.DTTracker;
import me.syvovik.app.im.util.Assert;
import me.syvovik.app.im.util.CarrierInfoEntity;
import me.syvovik.im.core.connect.NetworkMonitor;
import me.syvovik.im.core.connect.NetworkStatus;

public final class RtcServerListManager implements RtcPingClientListener {
    public RtcPingClient pingClient;
    /**
     * Keyed by the cache key; a later result for the same key replaces the earlier one.
     */
    public HashMap<String, BestServerInfo> bestServers = new HashMap<>();
    /**
     * Lists waiting for a ping result, keyed by the key passed to the ping client; a second ping
     * with the same key replaces the parked list.
     */
    public HashMap<String, RtcServerList> pingingLists = new HashMap<>();
    public HashMap<String, RtcServerList> serverListCache = new HashMap<>();

    public static final class BestServerInfo {
        public String detailInfo;
        public String serverIp;
        public long serverId;

        @Override
        public final String toString() {
            StringBuilder builder = StringUtils.newBuilder("RtcServer{serverIp='");
            StringConcat.appendAll(builder, this.serverIp, '\'', ", serverId=");
            return builder.append(this.serverId).append(", detailInfo='").append(this.detailInfo).append('\'')
                    .append('}').toString();
        }
    }

    public static final class InstanceHolder {
        public static final RtcServerListManager INSTANCE = new RtcServerListManager();
    }

    public RtcServerListManager() {
        RtcPingClient rtcPingClient = new RtcPingClient();
        this.pingClient = rtcPingClient;
        // Registers this object so ping results arrive through onGetBestServer.
        rtcPingClient.setListener(this);
    }

    public static String getCachedKey(int sessionType) {
        NetworkMonitor.Companion companion = NetworkMonitor.Companion;
        // Without a network the key is the empty string.
        if (!companion.getINSTANCE().hasNetwork()) {
            return "";
        }
        NetworkStatus networkStatus = companion.getINSTANCE().getNetworkStatus();
        StringBuffer stringBuffer = new StringBuffer();
        // The key is dash-separated: session type, session type followed by 1, network type, then
        // the Wi-Fi name or carrier details, false, the session key and the signal level. For
        // session type 3 on Wi-Fi it begins 3-31-.
        stringBuffer.append(sessionType);
        stringBuffer.append("-");
        stringBuffer.append(sessionType);
        stringBuffer.append(1);
        stringBuffer.append("-");
        stringBuffer.append(companion.getINSTANCE().getNetworkType());
        stringBuffer.append("-");
        if (networkStatus == NetworkStatus.ReachableViaWifi) {
            stringBuffer.append(AppInfoUtil.getWifiName());
            stringBuffer.append("-");
        } else if (networkStatus == NetworkStatus.ReachableViaWWAN) {
            CarrierInfoEntity carrierInfo = AppInfoUtil.getCarrierInfo();
            stringBuffer.append(carrierInfo.mcc + carrierInfo.mnc);
            stringBuffer.append("-");
            String carrierName = carrierInfo.carrierName;
            if (carrierName != null) {
                stringBuffer.append(carrierName);
                stringBuffer.append("-");
            }
        } else {
            // Any other reachable status fails this assertion.
            Assert.assertTrue("getCurLocalNetEnv should not be here", false);
        }
        List<PackageInfo> installedPackages = KeyboardUtils.installedPackages;
        stringBuffer.append(false).append("-").append(UserSessionState.SessionHolder.instance.sessionKey).append("-");
        int signalLevel = companion.getINSTANCE().getSignalLevel();
        TZLog.i("RtcServerListManager", "getCached key signal level = " + signalLevel);
        String key = stringBuffer.append(signalLevel).toString();
        LogHelper.log("getCachedKey key is ", key, "RtcServerListManager");
        return key;
    }

    public final void startRtcPing(RtcServerList rtcServerList) {
        String cachedKey = getCachedKey(rtcServerList.sessionType);
        // With no addresses nothing is pinged. A placeholder with server id 0 is broadcast at
        // once, so listeners still receive a BestRtcServerSelected event, and nothing is stored in
        // bestServers or pingingLists.
        if (rtcServerList.serverIpList.size() == 0) {
            TZLog.i("RtcServerListManager", "startRtcPing server ip list size is 0");
            BestServerInfo bestServerInfo = new BestServerInfo();
            bestServerInfo.serverId = 0L;
            bestServerInfo.serverIp = "no prefered rtc server";
            Bundle bundle = new Bundle();
            bundle.putString("key", cachedKey);
            EventDispatcher eventBus = EventDispatcher.Holder.instance;
            BroadcastEvent event = new BroadcastEvent();
            event.name = "BestRtcServerSelected";
            event.extras = bundle;
            event.payload = bestServerInfo;
            eventBus.post("BestRtcServerSelected", event);
            return;
        }
        LogHelper.log(" startRtcPing cachedKey = ", cachedKey, "RtcServerListManager");
        this.pingClient.Ping(cachedKey, rtcServerList.serverIpList);
        // Start time in nanoseconds, which onGetBestServer reads to report how long the ping took.
        rtcServerList.startPingTime = System.nanoTime();
        this.pingingLists.put(cachedKey, rtcServerList);
        DTTracker.getInstance().sendEventV2("rtcping", "start_ping", null, 0L);
    }

    public static String buildKey(int type, int subType, String value) {
        // For example, buildKey(2, 5, "x") returns "2-5-x".
        return type + "-" + subType + "-" + value;
    }

    @Override
    public final void onGetBestServer(String key, String ip, String detailInfo) {
        TZLog.i("RtcServerListManager", StringConcat.builderOf("onGetBestServer key = ", key, " ip = ", ip, " detailInfo ").append(detailInfo).toString());
        RtcServerList rtcServerList = this.pingingLists.get(key);
        // An unknown key fails the assertion, and if the call returns, the result is ignored.
        Assert.assertNotNull("onGetBestServer rtcServreList should not be null", rtcServerList);
        if (rtcServerList != null) {
            BestServerInfo bestServerInfo = new BestServerInfo();
            bestServerInfo.serverIp = ip;
            // The id comes from the parked list's own ip-to-id mapping and is asserted to be
            // positive.
            long serverIdByIp = rtcServerList.getServerIdByIp(ip);
            bestServerInfo.serverId = serverIdByIp;
            bestServerInfo.detailInfo = detailInfo;
            Assert.assertTrue(" server id should not be 0", serverIdByIp > 0);
            this.bestServers.put(key, bestServerInfo);
            Bundle bundle = new Bundle();
            bundle.putString("key", key);
            EventDispatcher eventBus = EventDispatcher.Holder.instance;
            BroadcastEvent event = new BroadcastEvent();
            event.name = "BestRtcServerSelected";
            event.extras = bundle;
            event.payload = bestServerInfo;
            eventBus.post("BestRtcServerSelected", event);
            // Resetting startPingTime to 0 means a repeated result for the same list skips the
            // timing report.
            if (rtcServerList.startPingTime > 0) {
                // Integer division truncates to whole seconds before scaling, so a 2.7 s ping is
                // reported as 2000.
                long elapsed = ((System.nanoTime() - rtcServerList.startPingTime) / 1000000000L) * 1000L;
                rtcServerList.startPingTime = 0L;
                DTTracker.getInstance().sendEventV2("rtcping", "rtc_ping_result", "" + elapsed, 0L);
            }
        }
    }
}
