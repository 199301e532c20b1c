/*
 * Port-out details returned for a number: subscriber name, zip code, account number, pin, expiry
 * time and the number.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTApplyPortoutNumberResponse extends DTRestCallBase {
    public String subscriberName;
    public String zipCode;
    public String accountNumber;
    public String pin;
    public long portoutExpireTime;
    public String phoneNumber;
}
