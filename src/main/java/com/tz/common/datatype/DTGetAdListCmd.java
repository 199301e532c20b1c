/*
 * Ad-list request that sends a country code, an OS type, the client version and a VPN state.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetAdListCmd extends DTRestCallBase {
    /**
     * vpnConnected takes one of these values: 0 for disconnected, 1 for a third-party VPN and 2
     * for DINGVPN connected.
     */
    public static final int VPN_STATE_DINGVPN_CONNECTED = 2;
    public static final int VPN_STATE_DISCONNECTED = 0;
    public static final int VPN_STATE_THIRDPARTYVPN_CONNECTED = 1;
    public String countryCode;
    public int osType = OS_TYPE.ANDROID;
    public String clientVersion = "";
    public int vpnConnected = 0;

    public DTGetAdListCmd() {
    }

    /**
     * Only countryCode is added to the base output, so osType, clientVersion and vpnConnected are
     * not logged.
     */
    public String toString() {
        String ret = super.toString();
        ret = ret + " countryCode=" + this.countryCode;
        return ret;
    }
}
