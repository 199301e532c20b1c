/*
 * Routing record for one phone number: a primary and a backup gateway, each an id plus pids as
 * text, float SMS and MMS rates, and a private-number flag with that number.
 */
package me.syvovik.app.im.datatype;

public class SMSGatewayItem {
    public String phoneNumber;
    public long primaryGatewayId;
    public String primaryGatewayPids;
    public long backupGatewayId;
    public String backupGatewayPids;
    public float smsRate;
    public float mmsRate;
    public boolean isPrivateNumber;
    public String privatePhoneNumber;
}
