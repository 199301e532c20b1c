/*
 * Holds an int country code, a phone number string and an int query type.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class RequestPhoneNumberInfoCmd extends DTRestCallBase {
    public int countryCode;
    public String phoneNumber;
    public int queryType;
}
