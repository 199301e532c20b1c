/*
 * One phone number kept whole and split into countryCode, destCode and remainNum, with an
 * international flag and int type.
 */
package me.syvovik.app.im.datatype;

public class PstnPhoneNumber {
    public String countryCode;
    public String destCode;
    public String remainNum;
    public String fullNumber;
    public boolean international;
    public int phoneType;
}
