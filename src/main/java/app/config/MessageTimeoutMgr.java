/*
 * Keeps a ten-second one-shot timer per user-and-message key in a static map, removing the entry
 * when the timer fires.
 */
package app.config;


import java.util.HashMap;

import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.util.DTTimer;

/**
 * 消息发送超时管理器
 */
public final class MessageTimeoutMgr {

    public static HashMap timeoutTimers = new HashMap<>();

    /**
     * 添加超时信息
     *
     * @param userId        用户 ID
     * @param messageTxtIds 消息 ID
     */
    public static void addTimeout(final String userId, final String messageTxtIds) {
        // For user "42" and ids "7" the key is "42#7". Adding the same key again replaces the map
        // entry, and when the older timer fires its removal drops the newer entry.
        final String timeoutKey = userId + "#" + messageTxtIds;
        DTTimer timer = new DTTimer(10 * 1000, false, new DTTimer.DTTimerListener() {
            @Override
            public void onTimer(DTTimer timer) {
                TZLog.d("MessageSendTimeOutMgr", "AddTimeOutList timeout key = " + userId + "#" + messageTxtIds + "...Sending");
                timer.stopTimer();
                timeoutTimers.remove(timeoutKey);
            }
        });
        timer.startTimer();
        timeoutTimers.put(timeoutKey, timer);
        TZLog.d("MessageSendTimeOutMgr", "AddTimeOutList..." + userId + "#" + messageTxtIds);
    }
}
