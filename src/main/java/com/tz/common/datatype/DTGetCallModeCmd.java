/*
 * Asks for the call mode of one user's device.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetCallModeCmd extends DTRestCallBase {
    public long userId;
    public long deviceId;
}
