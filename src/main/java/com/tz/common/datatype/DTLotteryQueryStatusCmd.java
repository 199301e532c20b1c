/*
 * Status query for one lottery, with the API version.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTLotteryQueryStatusCmd extends DTRestCallBase {
    public long lotteryID;
    public int apiVersion;
}
