package com.tz.common.datatype;

import android.os.Build;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetDeviceConfigCmd extends DTRestCallBase {
    public int registerCountryCode;
    public int locateCountryCode;
    public int osType;
    public String osVersion;
    public String deviceModal;
    public String manufacture;
    public String appVersion;
    public String module;
    public String hash;
    public String elraniaId;

    /**
     * osType is fixed at 2. OS and device fields come from android.os.Build. Country codes,
     * appVersion, module, hash and elraniaId stay unset until the caller assigns them.
     */
    public DTGetDeviceConfigCmd() {
        osType = 2;
        osVersion = Build.VERSION.RELEASE;
        deviceModal = Build.MODEL;
        manufacture = Build.MANUFACTURER;
    }

    @Override
    public String toString() {
        // Every field is logged, including hash and elraniaId.
        return " registerCountryCode = " + registerCountryCode +
                " locateCountryCode = " + locateCountryCode +
                " osType = " + osType +
                " osVersion = " + osVersion +
                " deviceModal = " + deviceModal +
                " manufacture = " + manufacture +
                " appVersion = " + appVersion +
                " module = " + module +
                " hash = " + hash +
                " ElraniaId = " + elraniaId;
    }
}
