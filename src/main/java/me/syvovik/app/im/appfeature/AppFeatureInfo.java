package me.syvovik.app.im.appfeature;

/**
 * One feature the server lists in DTGetAppFeatureListResponse: the OS type and feature flag it is
 * for, and the least app version that has it.
 */
public class AppFeatureInfo {
    public int osType;
    public long featureFlag;
    public String appVersion;

    public int getOsType() {
        return osType;
    }

    public long getFeatureFlag() {
        return featureFlag;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
