/*
 * Holds one server endpoint with its ping and expiry data. Both expiry checks subtract
 * PingConfig's local-to-server offset from the local clock before comparing the result with
 * expireTime.
 */
package me.syvovik.app.im.ping;

public class ServerEntity {
    public int role;
    public String ipType;
    public String ip;
    public String port;
    public int pw = 1;
    public int pingTime = 100000;
    public int failedCount;
    public int nodeId;
    public long expireTime;
    public int siteClusterId;

    public boolean isServerExpired() {
       // For example, with a local time of 100000 and an offset of 5000, the adjusted time is
       // 95000, and the server counts as expired when expireTime is below 95000.
       return (System.currentTimeMillis() - PingConfig.getInstance().getLocalToServerTimeOffset()) > expireTime;
    }

    // true if the server expires within the next 7 days
    public boolean willServerExpired() {
        return (System.currentTimeMillis() - PingConfig.getInstance().getLocalToServerTimeOffset()) + 604800000L > expireTime;
    }
}
