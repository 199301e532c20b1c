/*
 * One SIP provider: id, server address and phone prefix, location from continent to state, an int
 * codec and a PstnPhoneNumber.
 */
package me.syvovik.app.im.datatype;

public class SipProvider {
    public long sipId;
    public String sipServerAddress;
    public String phonePrefix;
    public String continent;
    public String continentRegion;
    public String countryCode;
    public String state;
    public int codec;
    public PstnPhoneNumber phoneNumber;
}
