/*
 * Plain data holder for an event that carries device, network and app details together with a
 * nested DataBean. Unlike DTEventBean, it has no table annotation, keeps the ISP and timestamp in
 * fields with those names, and holds userid as a String.
 */
package com.dt.client.android.analytics.bean;

public class EventBean {
    /**
     * osType is the only int field, and every other scalar is a String, including flags such as
     * isSimulator, connectedVPN and rooted, so their text form is whatever the caller sets.
     */
    private int osType;

    private String appName;
    private String appVersion;
    private String country;
    private String bid;
    private String osVersion;
    private String idfa;
    /**
     * Named fields here, while DTEventBean keeps the ISP in backup1 and the timestamp in backup2.
     */
    private String isp;
    private String deviceid;
    private String sessionid;
    private String timestamp;
    /**
     * Kept as a String, whereas DTEventBean stores the user id as a long.
     */
    private String userid;
    /**
     * The payload is held as a DataBean object, not as the JSON string DTEventBean stores.
     */
    private DataBean data;


    private String timezone;

    private String mobileNetworkCarrier;

    private String imei;
    private String mac;
    private String simCC;
    private String language;

    private String dataNetwork;

    private String isSimulator;
    private String connectedVPN;
    private String pushToken;

    private String rooted;
    private String deviceModel;
    private String profileName;

    /**
     * The accessors only store and return values, with no checks or defaults, so unset fields stay
     * null and osType stays 0.
     */
    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBid() {
        return bid;
    }

    public String getConnectedVPN() {
        return connectedVPN;
    }

    public String getCountry() {
        return country;
    }

    public DataBean getData() {
        return data;
    }

    public String getDataNetwork() {
        return dataNetwork;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getImei() {
        return imei;
    }

    public String getIsSimulator() {
        return isSimulator;
    }

    public String getIsp() {
        return isp;
    }

    public String getLanguage() {
        return language;
    }

    public String getMac() {
        return mac;
    }

    public String getMobileNetworkCarrier() {
        return mobileNetworkCarrier;
    }

    public int getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getRooted() {
        return rooted;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getSimCC() {
        return simCC;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUserid() {
        return userid;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setConnectedVPN(String connectedVPN) {
        this.connectedVPN = connectedVPN;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Stores the reference it is given, so later changes to that DataBean show through getData.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDataNetwork(String dataNetwork) {
        this.dataNetwork = dataNetwork;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setIsSimulator(String isSimulator) {
        this.isSimulator = isSimulator;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMobileNetworkCarrier(String mobileNetworkCarrier) {
        this.mobileNetworkCarrier = mobileNetworkCarrier;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setRooted(String rooted) {
        this.rooted = rooted;
    }

    public void setSessionid(String sessionid) {
        this.sessionid = sessionid;
    }

    public void setSimCC(String simCC) {
        this.simCC = simCC;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
