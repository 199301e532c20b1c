/*
 * Carries a timestamp and a country code for clearing clicked offers, with osType defaulting to 2;
 * toString prints the timestamp and the country code but not osType.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTCleanClickedOfferCmd extends DTRestCallBase {
    public long timestamp;
    public String countryCode;
    public int osType = 2;

    @Override
    public String  toString(){
        StringBuilder sb = new StringBuilder();
        sb.append(" timestamp ").append(timestamp);
        sb.append(" countryCode ").append(countryCode);

        return sb.toString();
    }

}
