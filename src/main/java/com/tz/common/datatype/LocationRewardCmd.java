/*
 * Holds two long ids, the ints adtype, countryCode and adflag, and the strings ordered and tz.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class LocationRewardCmd extends DTRestCallBase {
    public int adtype;
    public long userId;
    public long deviceId;
    public String ordered;
    public int countryCode;
    public String tz;
    public int adflag;
}
