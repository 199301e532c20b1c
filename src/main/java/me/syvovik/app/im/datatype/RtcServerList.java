package me.syvovik.app.im.datatype;

import java.util.ArrayList;

/**
 * The RTC servers of one session type, as parallel lists of server ips and server ids.
 */
public class RtcServerList {
    public int sessionType;
    public ArrayList<String> serverIpList;
    public ArrayList<Long> serverIdList;
    public long startPingTime;
    public boolean isHostRole;
    public String isoCountryCode;

    /**
     * The id listed at the same position as ip, or 0 when the ip is not in the list.
     */
    public long getServerIdByIp(String ip) {
        int index = serverIpList == null ? -1 : serverIpList.indexOf(ip);
        if (index < 0 || serverIdList == null || index >= serverIdList.size()) {
            return 0;
        }
        return serverIdList.get(index);
    }
}
