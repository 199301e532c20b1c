/*
 * Defines int codes for network kinds and maps each code back to the name of its constant.
 */
package me.syvovik.app.im.util;

public class PingNetworkType {
    public static final int NOT_REACHABLE = 0;
    /**
     * Codes are grouped: 16 for WIFI, 32 to 41 for CELLAR and its subtypes, 48 for CELLAR_CABLE;
     * values such as 36 and 40 have no constant.
     */
    public static final int WIFI = 16;
    public static final int CELLAR = 32;
    public static final int CELLAR_2G = 33;
    public static final int CELLAR_EDGE = 34;
    public static final int CELLAR_GPRS = 35;
    public static final int CELLAR_3G = 37;
    public static final int CELLAR_4G = 38;
    public static final int CELLAR_5G = 39;
    public static final int CELLAR_CABLE = 48;
    public static final int CELLAR_UNSURE = 41;
    /**
     * Every constant has its own case; any other value, such as 36 or 40, falls through to null.
     */
    public static String getNameofNetwork(int status) {
        switch(status) {
            case PingNetworkType.NOT_REACHABLE:
                return "NOT_REACHABLE";
            case PingNetworkType.CELLAR:
                return "CELLAR";
            case PingNetworkType.CELLAR_2G:
                return "CELLAR_2G";
            case PingNetworkType.CELLAR_3G:
                return "CELLAR_3G";
            case PingNetworkType.CELLAR_4G:
                return "CELLAR_4G";
            case PingNetworkType.CELLAR_5G:
                return "CELLAR_5G";
            case PingNetworkType.CELLAR_EDGE:
                return "CELLAR_EDGE";
            case PingNetworkType.CELLAR_GPRS:
                return "CELLAR_GPRS";
            case PingNetworkType.WIFI:
                return "WIFI";
            case PingNetworkType.CELLAR_UNSURE:
                return "CELLAR_UNSURE";
            case PingNetworkType.CELLAR_CABLE:
                return "CELLAR_CABLE";
        }
        return null;
    }
}
