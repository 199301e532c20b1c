/*
 * Tracks the connection status as a small integer and, when its reconnect timer fires, reconnects
 * and then sends a login command. If the shared manager's status is 4 or 6 and the session is
 * activated, onTimer switches the status to 5 with a broadcast. It then builds a DTLoginCmd from
 * device and presence data, arms a 60-second connecting timer on TpClientManager, and hands the
 * command to the native client. The status predicates read the same field.
 */
package app.config;

import android.content.Intent;
import android.provider.Settings;


import app.base.BaseApplication;
import app.billing.AudioTypes;
import app.billing.StringUtils;
import app.chat.ui.CommonUtils;
import app.messaging.network.TpClientManager;
import app.util3.AppInfoUtil;
import app.util3.KeyboardUtils;
import app.util3.VariousStatusStore;
import broadcast.BroadcastActions;

import me.syvovik.app.im.datatype.DTLoginCmd;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.ping.PingConfig;
import me.syvovik.app.im.tp.TpClientForJNI;
import me.syvovik.app.im.tracker.DTTracker;
import me.syvovik.app.im.util.DTTimer;
import me.syvovik.im.core.connect.Connector;

/**
 * 连接管理类，负责连接和登录
 */
public final class ConnectionManager2 implements DTTimer.DTTimerListener {

    public DTTimer reconnectTimer;
    /**
     * Starts at 1, which every predicate below treats as false.
     */
    public int connectStatus = 1;
    /**
     * Written only in onTimer: in the foreground it is forced true, while in the background its
     * existing value decides whether to log in.
     */
    public boolean needLogin = true;

    public int reconnectCount = 0;

    /**
     * 设置连接状态并发送广播
     */
    public final void setStatusAndBroadcast() {
        // Status 5 makes the next timer tick skip login, because login requires status 4 or 6.
        connectStatus = 5;
        Intent intent = new Intent(BroadcastActions.appLogin);
        BaseApplication.instance.sendBroadcast(intent);
    }

    /**
     * 判断当前连接状态是否处于登录相关状态
     *
     * @return 是否登录
     */
    public final Boolean isLoggedInState() {
        // True for statuses 4, 5, 6 and 7; 1 and any other value give false.
        switch (connectStatus) {
            case (4):
            case (6):
            case (7):
            case (5):
                return true;
        }
        return false;
    }

    /**
     * 判断是否已登录
     *
     * @return 是否已登录
     */
    public final Boolean isLoggedIn() {
        // Stricter than isLoggedInState: only status 7 counts.
        switch (connectStatus) {

            case (7): {
                return true;
            }
        }
        return false;
    }

    public final Boolean isStatusDisconnected() {
        // True only for status 5, the value setStatusAndBroadcast assigns.
        switch (connectStatus) {
            case (5):
                return true;
        }
        return false;
    }

    @Override
    public final void onTimer(DTTimer timer) {
        //重登
        if (reconnectTimer != null) {
            // Stops and clears the timer so each tick acts as a one-shot trigger; another
            // reconnect needs a new timer.
            reconnectTimer.stopTimer();
            reconnectTimer = null;
        }

        reconnectCount++;
        TZLog.i("AppConnectionManager", String.format("reconnect to server total times(%d)", reconnectCount));

        boolean isActive = KeyboardUtils.isAppActive(false);
        if (isActive) {
            isActive = AppConfig.ConfigHolder.instance.newPingEnabled;
            if (isActive) {
                PingConfig.getInstance().isNewPingEnabled();
            }
        }
        Connector connector = Connector.INSTANCE;
        // Connects before the login check, so a reconnect happens even when the status blocks
        // login.
        connector.startConnect(null, null, true);

        // Status and needLogin are read from the shared ConnectionHolder instance, not from this.
        ConnectionManager2 manager = ConnectionHolder.instance;
        if (manager.connectStatus == 6 ||
                manager.connectStatus == 4) {
            TZLog.i("AppConnectionManager", "login connectStatus " + AudioTypes.statusName(manager.connectStatus));

            if (UserSessionState.SessionHolder.instance.activated == false) {
                TZLog.e("AppConnectionManager", "Call login() when is not activated");
            } else if ((manager.connectStatus == 4) ||
                    (manager.connectStatus == 6)) {
                TZLog.i("AppConnectionManager", StringUtils.newBuilder("Login isApp in background ")
                        .append(BaseApplication.instance.activityWatcher.getInBackground())
                        .append(" needLogin ").append(manager.needLogin).toString());

                if (BaseApplication.instance.activityWatcher.getInBackground() == false) {
                    manager.needLogin = true;
                }

                if (manager.needLogin) {
                    // Setting status 5 first means a repeated tick before the server answers does
                    // not send a second login.
                    manager.setStatusAndBroadcast();

                    DTLoginCmd cmd = new DTLoginCmd();
                    cmd.checkInLatitude = 30.279305F;
                    cmd.checkInLongitude = 120.12606F;
                    // With no stored preference, online status is shared: presence 2 with
                    // statusOffJson(true). Otherwise presence 6.
                    if (VariousStatusStore.statusStore.getBoolean("share_online_status", true)) {
                        cmd.presenceStatus = 2;
                        cmd.presenceMessage = CommonUtils.statusOffJson(true);
                    } else {
                        cmd.presenceStatus = 6;
                        cmd.presenceMessage = CommonUtils.statusOffJson(false);
                    }
                    cmd.androidId = Settings.Secure.getString(BaseApplication.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
                    cmd.macAddress = AppInfoUtil.getMacAddress();
                    cmd.IMEI = AppInfoUtil.getImei();
                    cmd.clientInfo = AppInfoUtil.getClientInfo();
                    TpClientManager clientManager = TpClientManager.getInstance();
                    DTTracker.getInstance().sendActionWithProgramAction2("dt_login", "user_login",
                            "connectingServerAddr:" + connector.currentConnectServerIp());
                    // Any earlier connecting timer is stopped before a new 60-second one-shot
                    // timer is armed with TpClientManager as its listener, so only one runs at a
                    // time.
                    if (clientManager.connectingTimer != null) {
                        TZLog.d("TpClient", "destoryConnectingTimer");
                        clientManager.connectingTimer.stopTimer();
                        clientManager.connectingTimer = null;
                    }
                    TZLog.d("TpClient", "scheduleConnectingTimer");
                    clientManager.connectingTimer = new DTTimer(60000L, false, clientManager);
                    clientManager.connectingTimer.startTimer();
                    TpClientForJNI tpClient = clientManager.tpClient;
                    // Hands the command to the native client referenced by getmPtr().
                    tpClient.nativeRestCall(tpClient.getmPtr(), 258, cmd);
                }
            }
        }
    }

    /**
     * Holder class whose instance the JVM builds on first access and shares afterwards.
     */
    public static final class ConnectionHolder {
        public final static ConnectionManager2 instance = new ConnectionManager2();
    }
}
