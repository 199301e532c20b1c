/*
 * Request carrying one client info string, also readable through a getter.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTAntiClientInfoCmd extends DTRestCallBase {
    public String clientInfo;

    public String getClientInfo() {
        return clientInfo;
    }
}
