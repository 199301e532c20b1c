package me.syvovik.app.im.ping;

/**
 * The network a server list was fetched on: country, time zone, wifi (type 1, by BSSID) or mobile
 * data (type 2, by operator).
 */
public class LocalNetEnv {
    public String curIsoCountryCode;
    public String timeZone;
    public int dataConnectionType;
    public String wifiSSID;
    public int networkType;
    public String networkOperator;
    public String carrierName;

    /**
     * Same kind of connection, and the same wifi or the same mobile operator.
     */
    public boolean isNetMatched(LocalNetEnv other) {
        if (other == null || dataConnectionType != other.dataConnectionType) return false;
        if (dataConnectionType == 1) return wifiSSID != null && wifiSSID.equals(other.wifiSSID);
        if (dataConnectionType == 2) return networkOperator != null && networkOperator.equals(other.networkOperator);
        return false;
    }

    @Override
    public String toString() {
        return "LocalNetEnv{iso=" + curIsoCountryCode + ", timeZone=" + timeZone + ", type=" + dataConnectionType
                + ", wifi=" + wifiSSID + ", networkType=" + networkType + ", operator=" + networkOperator
                + ", carrier=" + carrierName + "}";
    }
}
