/*
 * Names the device to deactivate; toString appends the deviceId to the base class's own text.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTDeactivateSpecifiedDeviceCmd extends DTRestCallBase {
    @Override
    public String toString() {
        return super.toString() + " deviceId = " + deviceId;
    }

    public String deviceId;
}
