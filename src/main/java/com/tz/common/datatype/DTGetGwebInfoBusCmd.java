/*
 * Info request for an app and store, with country, client version, ISO code and ad position.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetGwebInfoBusCmd extends DTRestCallBase {
    public String appId;
    public int storeId;
    public int countryCode;
    public int clientVersion;
    public String isoCC;
    public int adpostion;
}
