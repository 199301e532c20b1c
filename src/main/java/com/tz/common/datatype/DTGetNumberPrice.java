/*
 * Number price request: country and area codes, number, pay flag, special number and package
 * service id.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetNumberPrice extends DTRestCallBase {
    public int countryCode;
    public int areaCode;
    public String phoneNumber;
    public int payFlag;
    public String specialNumber;
    public long packageServiceId;
}
