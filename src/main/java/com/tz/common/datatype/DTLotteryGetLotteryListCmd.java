/*
 * Lottery list request by appointed time, start and end day, and API version.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTLotteryGetLotteryListCmd extends DTRestCallBase {
    public long appointedTime;
    public String startDay;
    public String endDay;
    public int apiVersion;
}
