/*
 * Port-out credit payment request: country and area codes, number, provider, package service,
 * device and client version.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTPayPortoutCreditsCmd extends DTRestCallBase {
    public int countryCode;
    public int areaCode;
    public String phoneNumber;
    public long providerId;
    public long packageServiceId;
    public long deviceId;
    public int clientversion;
}
