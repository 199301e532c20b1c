/*
 * Asks to switch a user's device to the given target call mode.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTChangeCallModeCmd extends DTRestCallBase {
    public long userId;
    public long deviceId;
    public int targetMode;
}
