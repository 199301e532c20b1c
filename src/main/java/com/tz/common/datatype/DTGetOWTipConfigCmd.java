/*
 * Request command for tip configuration. It describes the device's register and located countries,
 * OS, app version, time zone, language and an md5Key. The constructor fixes osType to
 * OS_TYPE.ANDROID.
 */
package com.tz.common.datatype;

import app.billing.StringUtils;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetOWTipConfigCmd extends DTRestCallBase {
    public int registerCountryCode;
    public int locateCountryCode;
    public int osType;
    public String osVersion;
    public String appVersion;
    public int timeZone;
    public String lang;
    public String md5Key;

    public DTGetOWTipConfigCmd(){
        osType = OS_TYPE.ANDROID;
    }

    @Override
    public String toString() {
        // Produces semicolon-separated key:value pairs and omits osType, for example
        // registerCountryCode:1; locateCountryCode:86;osVersion:10;...;md5Key:null;.
        StringBuilder sb = StringUtils.newBuilder("registerCountryCode:");
        sb.append(registerCountryCode)
        .append("; locateCountryCode:").append(locateCountryCode)
        .append(";osVersion:").append(osVersion)
        .append(";appVersion:").append(appVersion)
        .append(";timeZone:").append(timeZone)
        .append(";lang:").append(lang)
        .append(";md5Key:").append(md5Key)
        .append(";");
        return sb.toString();
    }
}
