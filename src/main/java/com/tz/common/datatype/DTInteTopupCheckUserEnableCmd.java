/*
 * Top-up user check command with a numeric country code. toString prints countryCode=<value>,
 * giving countryCode=0 when unset.
 */
package com.tz.common.datatype;

import app.billing.StringUtils;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTInteTopupCheckUserEnableCmd extends DTRestCallBase {
    public int countryCode;

    public DTInteTopupCheckUserEnableCmd() {

    }

    public String toString() {
        String ret = "";
        ret = ret + StringUtils.newBuilder ( "countryCode=").append(countryCode).toString();
        return ret;
    }
}
