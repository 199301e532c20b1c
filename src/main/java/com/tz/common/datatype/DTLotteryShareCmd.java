/*
 * Lottery share request holding its payload as JSON text.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTLotteryShareCmd extends DTRestCallBase {
    public String json;
}
