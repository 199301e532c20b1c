/*
 * Reply carrying the device config in one string field, jsonDeviceConfig.
 */
package me.syvovik.app.im.datatype;

public class DTGetDeviceConfigResponse extends DTRestCallBase {
    public String jsonDeviceConfig;
}
