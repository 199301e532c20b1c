/*
 * Product-list request whose public fields the caller sets directly.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetElraniaProductListCmd extends DTRestCallBase {
    public int productType;
    public String isoCountryCode;
    public int storeType;
    public String clientInfo;
    public String appVersion;
    public String bid;
    public String appId;

    @Override
    public String toString() {
        // Logs only productType, isoCountryCode and storeType. clientInfo, appVersion, bid and
        // appId do not appear.
        String ret = "";
        ret = ret + " productType = " + productType;
        ret = ret + " isoCountryCode = " + isoCountryCode;
        ret = ret + " storeType = " + storeType;
        return ret;
    }
}
