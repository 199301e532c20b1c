/*
 * Holds a user id, a device id and a client version, all as strings.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class LocationCheckRskCmd extends DTRestCallBase {
    public String userId;
    public String deviceId;
    public String clientVersion;
}
