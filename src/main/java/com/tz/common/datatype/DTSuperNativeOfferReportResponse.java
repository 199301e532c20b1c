/*
 * Holds a message string, set directly or through setMsg, which stores it unchanged.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTSuperNativeOfferReportResponse extends DTRestCallBase {
    public String msg;

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
