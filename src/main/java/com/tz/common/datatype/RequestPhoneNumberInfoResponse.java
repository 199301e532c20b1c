/*
 * Holds the phone number and country code as strings, plus three int flags: isNeedZero, isValid
 * and isFraud.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class RequestPhoneNumberInfoResponse extends DTRestCallBase {
    public String phoneNumber;
    public String countryCode;
    public int isNeedZero;
    public int isValid;
    public int isFraud;
}
