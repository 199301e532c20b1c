/*
 * Carries one device's app details (device id, app version text, client version number, push
 * message token and token version) as a mutable bean; its accessors do no checking, so strings
 * never set stay null and numbers never set stay 0.
 */
package me.syvovik.app.im.appfeature;

public class DeviceAppInfo {

    private String deviceId;
    private String appVersion;
    private int clientVersion;
    private String pushMessageToken;
    private int tokenVersion;


    public String getAppVersion() {
        return appVersion;
    }

    public int getClientVersion() {
        return clientVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPushMessageToken() {
        return pushMessageToken;
    }

    public int getTokenVersion() {
        return tokenVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setClientVersion(int clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPushMessageToken(String pushMessageToken) {
        this.pushMessageToken = pushMessageToken;
    }

    public void setTokenVersion(int tokenVersion) {
        this.tokenVersion = tokenVersion;
    }

    @Override
    public String toString() {
        // Prints just deviceId and appVersion, e.g. "deviceId = abc appVersion = null"; the client
        // version, push token and token version never appear.
        StringBuilder string = new StringBuilder()
                .append("deviceId = ").append(deviceId)
                .append(" appVersion = ").append(appVersion);

        return string.toString();
    }
}
