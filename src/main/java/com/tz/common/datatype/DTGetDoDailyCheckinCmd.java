/*
 * Daily check-in request: time zone, auto flag, mode, lottery switch, new-user flag and country
 * code.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetDoDailyCheckinCmd extends DTRestCallBase {
    public String timeZone;
    public int autoFlag;
    public int mode;
    public String lotteryEnable;
    public boolean isNewUser;
    public int countryCode;
}
