/*
 * Reply with a raw, untyped ArrayList of devices already activated.
 */
package me.syvovik.app.im.datatype;

import java.util.ArrayList;

public class DTGetDeviceListResponse extends DTRestCallBase {
    public ArrayList aDevicesAlreadyActived;
}
