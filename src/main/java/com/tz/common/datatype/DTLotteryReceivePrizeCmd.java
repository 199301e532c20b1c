/*
 * Prize receipt request: lottery id, status code and API version.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTLotteryReceivePrizeCmd extends DTRestCallBase {
    public long lotteryID;
    public int status;
    public int apiVersion;
}
