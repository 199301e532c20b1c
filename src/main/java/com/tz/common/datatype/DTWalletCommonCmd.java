/*
 * Holds a long user id and four strings: device id, version, isoCC and ipCC.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTWalletCommonCmd extends DTRestCallBase {
    public long userId;
    public String deviceId;
    public String version;
    public String isoCC;
    public String ipCC;
}
