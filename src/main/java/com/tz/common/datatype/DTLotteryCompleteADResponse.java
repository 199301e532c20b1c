/*
 * Ad completion response carrying the lottery id, which can also be set through the setter.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTLotteryCompleteADResponse extends DTRestCallBase {
    public long lotteryID;

    public void setLotteryID(long lotteryID) {
        this.lotteryID = lotteryID;
    }
}
