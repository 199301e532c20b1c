/*
 * SMS gateway request: the target numbers, the sender's ISO country code and private number, its
 * country and area codes, the provider id, and the package service id as text.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.SmsTargetPhoneNumber;

import java.util.ArrayList;
import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetSMSGatewayExCmd extends DTRestCallBase {
    public ArrayList<SmsTargetPhoneNumber> targetPhoneNumberList;
    public String fromISOCC;
    public String privatePhoneNumber;
    public int countryCode;
    public int areaCode;
    public int providerId;
    public String packageServiceId;
}
