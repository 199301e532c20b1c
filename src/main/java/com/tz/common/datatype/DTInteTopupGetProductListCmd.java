/*
 * Top-up product list request for a country and a target number.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTInteTopupGetProductListCmd extends DTRestCallBase {
    public int countryCode;
    public int isoCountryCode;
    public String targetNumber;
}
