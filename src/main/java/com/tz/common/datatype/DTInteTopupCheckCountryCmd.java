/*
 * Top-up country check command that carries one ISO country code. toString prints
 * isoCountryCode=<value>, or isoCountryCode=null when unset.
 */
package com.tz.common.datatype;

import app.billing.StringUtils;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTInteTopupCheckCountryCmd extends DTRestCallBase {
    public String isoCountryCode;

    public DTInteTopupCheckCountryCmd() {

    }

    public String toString() {
        String ret = "";
        ret = ret + StringUtils.newBuilder ( "isoCountryCode=").append(isoCountryCode).toString();
        return ret;
    }
}
