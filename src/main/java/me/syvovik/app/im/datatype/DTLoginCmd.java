/*
 * Login request fields: presence status and message, device identifiers, client info, check-in
 * coordinates as floats, and a login type with its string.
 */
package me.syvovik.app.im.datatype;

public class DTLoginCmd extends DTRestCallBase {
    public int presenceStatus;
    public String presenceMessage;
    public String androidId;
    public String macAddress;
    public String IMEI;
    public String clientInfo;
    public float checkInLatitude;
    public float checkInLongitude;
    public int loginType;
    public String loginStr;
}
