/*
 * Virtual product list request. bundleId defaults to AppUtils.PACKAGE_NAME and requireGP defaults
 * to false.
 */
package com.tz.common.datatype;

import app.util2.AppUtils;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetVirtualProductListCmd extends DTRestCallBase {
    public int productType;
    public String isoCountryCode;
    public int virtualProductType;
    public String bundleId = AppUtils.PACKAGE_NAME;
    public boolean requireGP;
    public String clientInfo;


    @Override
    public String toString() {
        String ret = "";
        ret = ret + " productType = " + productType;
        ret = ret + " isoCountryCode = " + isoCountryCode;
        ret = ret + " virtualProductType = " + virtualProductType;
        ret = ret + " bundleId = " + bundleId;
        // The output ends like "bundleId = x+ requireGP = false". clientInfo is never printed.
        ret += "+ requireGP = " + requireGP;
        return ret;
    }
}
