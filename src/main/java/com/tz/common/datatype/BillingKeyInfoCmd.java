/*
 * Request data for billing key info, holding only a device id of its own.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class BillingKeyInfoCmd extends DTRestCallBase {
    public long deviceId;
}
