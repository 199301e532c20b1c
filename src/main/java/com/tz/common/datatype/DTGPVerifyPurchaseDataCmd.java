/*
 * Request command that carries one purchase receipt string. toString prints only that receipt, not
 * any DTRestCallBase fields.
 */
package com.tz.common.datatype;

import app.billing.StringUtils;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGPVerifyPurchaseDataCmd extends DTRestCallBase {

    public String receipt;

    public DTGPVerifyPurchaseDataCmd() {
        super();
    }


    public String toString() {
        String ret = StringUtils.newBuilder("receipt:").append(this.receipt).toString();
        return ret;
    }
}
