/*
 * Lottery task status query: user, device, client and API versions, and the lottery id.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTLotteryUserTaskStatusCmd extends DTRestCallBase {
    public long userId;
    public long deviceId;
    public int clientversion;
    public int apiVersion;
    public long lotteryID;
}
