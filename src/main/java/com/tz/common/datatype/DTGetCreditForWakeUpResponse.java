/*
 * Wake-up credit response; here the op tag is an int, and there is also a server time.
 */
package com.tz.common.datatype;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTGetCreditForWakeUpResponse extends DTRestCallBase {
    public int opTag;
    public long serverTime;
}
