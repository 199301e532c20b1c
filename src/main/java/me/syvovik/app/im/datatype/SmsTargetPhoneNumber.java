/*
 * One SMS target: an int country code and the number as text.
 */
package me.syvovik.app.im.datatype;

public class SmsTargetPhoneNumber {
    public int targetCountryCode;
    public String targetPhoneNumber;
}
